/*
 * Shows one directory's media files in a grid, using a Koin-injected view model built from the
 * media type and directory in the launch intent. While the activity is at least started, the view
 * model's item flow is collected and each list is submitted to a file item adapter. The base
 * editable activity reports edit mode and selection changes, and these are passed on to the same
 * adapter. Clicking an image opens a preview of the view model's loaded images, and other files
 * open through the item itself. collectFlow writes to the lateinit adapter, so it must not deliver
 * a list before initView has assigned it.
 */
package com.hb.browser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.hb.browser.databinding.ActivityEditableRecyclerViewBinding
import com.hb.browser.ui.explorer.BaseExplorerEditableActivity
import com.hb.browser.ui.explorer.ImagePreviewActivity
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.ui.explorer.list.FileItemAdapter
import com.hb.browser.ui.explorer.list.FileItemDecoration
import com.hb.browser.utils.clicks
import com.hb.browser.utils.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MediaFileActivity : BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {

    companion object {
        const val EXTRA_MEDIA_TYPE = "mediaType"
        const val EXTRA_DIR = "dir"

        /**
         * The directory and type set here are the same extras the view model factory below reads
         * back.
         */
        fun start(context: Context, dir: String, mediaType: Int) {
            context.startActivity(Intent(context, MediaFileActivity::class.java).apply {
                putExtra(EXTRA_DIR, dir)
                putExtra(EXTRA_MEDIA_TYPE, mediaType)
            })
        }

        const val SPAN_COUNT = 4
    }

    /**
     * Missing extras fall back to MediaDirectoryActivity.TYPE_IMAGE and an empty directory.
     */
    private val viewModel by viewModel<MediaFileViewModel> {
        parametersOf(
            intent.getIntExtra(EXTRA_MEDIA_TYPE, MediaDirectoryActivity.TYPE_IMAGE),
            intent.getStringExtra(EXTRA_DIR) ?: ""
        )
    }
    private lateinit var adapter: FileItemAdapter

    /**
     * The adapter only shows the mode; entering and leaving it is decided by the base activity.
     */
    override fun onEditModeChanged(enabled: Boolean) {
        if (enabled) {
            adapter.enterEditMode()
        } else {
            adapter.exitEditMode()
        }
    }

    override fun onSelectionChanged(selectedItems: Set<FileItem>) {
        adapter.setSelectedItems(selectedItems)
    }

    override fun refreshList() {
        viewModel.refresh()
    }

    override fun initView() {
        binding.topBar.setTitle(viewModel.getTitle())
        binding.topBar.addLeftBackImageButton().clicks { finish() }
        adapter = FileItemAdapter(fileItemListener)
        binding.recyclerView.setAdapter(adapter)
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        // With SPAN_COUNT 4, four image items share a row, while any other item takes all four
        // spans and sits alone.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 11 fill a single cell, every other type spans the whole row
                return if (adapter.getItemViewType(position) == BaseFileItemAdapter.TYPE_IMAGE) {
                    1
                } else {
                    SPAN_COUNT
                }
            }
        }.apply {
            // The caches spare GridLayoutManager from walking back through earlier positions each
            // time it needs a span or row index.
            isSpanIndexCacheEnabled = true
            isSpanGroupIndexCacheEnabled = true
        }
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.addItemDecoration(FileItemDecoration(this, SPAN_COUNT, adapter))
    }

    override fun onFileItemClick(fileItem: FileItem) {
        if (fileItem.isImage()) {
            lifecycleScope.launch {
                // The preview gets the full image list from the view model, with the clicked item
                // marking the starting image.
                ImagePreviewActivity.open(this@MediaFileActivity, viewModel.loadImages(), fileItem)
            }
        } else {
            fileItem.open(this) {
                toast("无法打开该文件类型")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectFlow()
    }

    fun collectFlow() {

        lifecycleScope.launch {
            // Collection stops when the activity stops and starts again on start, and
            // collectLatest drops a submission in progress once a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.itemsFlow().collectLatest {
                        adapter.submitList(it)
                    }
                }

            }
        }

    }

    override fun createBinding(): ActivityEditableRecyclerViewBinding {
        return ActivityEditableRecyclerViewBinding.inflate(layoutInflater)
    }
}
