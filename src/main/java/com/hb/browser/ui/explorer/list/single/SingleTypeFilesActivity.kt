/*
 * Shows the files of one category, chosen by an integer type passed as an intent extra, in a
 * vertical list. The view model is built with that type, and its items flow drives both the list
 * and the empty view while the activity is at least started. Tapping an image loads the full item
 * list for a preview screen. Tapping any other file tries to open it with another app, and shows a
 * toast through the fallback callback. Edit-mode changes and selection changes from the base class
 * are passed straight to the adapter.
 */
package com.hb.browser.ui.explorer.list.single

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.ActivityEditableRecyclerViewBinding
import com.hb.browser.ui.explorer.BaseExplorerEditableActivity
import com.hb.browser.ui.explorer.ImagePreviewActivity
import com.hb.browser.ui.explorer.list.FileItemAdapter
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import com.hb.browser.utils.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.dpToPx
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SingleTypeFilesActivity : BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {
    companion object {
        const val FILE_TYPE_EXTRA = "fileType"
        const val TYPE_APK = 1
        const val TYPE_ARCHIVE = 2
        const val TYPE_AUDIO = 3
        const val TYPE_DOWNLOAD = 4
        const val TYPE_OTHER = 5

        const val TITLE_EXTRA = "title"

        /**
         * Stores the title and type as extras. The type is read back both when the view model is
         * created and when the empty text is chosen, so it should be one of the TYPE_ constants
         * above.
         */
        fun start(context: Context, title: String, fileType: Int) {
            val intent = Intent(context, SingleTypeFilesActivity::class.java)
            intent.putExtra(TITLE_EXTRA, title)
            intent.putExtra(FILE_TYPE_EXTRA, fileType)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: FileItemAdapter

    /**
     * Resolved lazily through Koin. If the type extra is missing, -1 is passed to the view model.
     */
    private val viewModel: SingleTypeFileViewModel by viewModel {
        parametersOf(intent.getIntExtra(FILE_TYPE_EXTRA, -1))
    }

    override fun onEditModeChanged(editMode: Boolean) {
        if (editMode) {
            adapter.enterEditMode()
        } else {
            adapter.exitEditMode()
        }
    }

    override fun onFileItemClick(fileItem: FileItem) {
        // Directories are ignored here, so nothing happens when one is tapped.
        if (fileItem.isDirectory()) return

        if (fileItem.isImage()) {
            // Runs in lifecycleScope, so the preview is not opened if the activity is destroyed
            // first. The preview receives the whole list plus the item that was tapped.
            lifecycleScope.launch {
                val items = viewModel.loadItems()
                ImagePreviewActivity.open(this@SingleTypeFilesActivity, items, fileItem)
            }
            return
        }
        fileItem.openWith(this) {
            toast("无法打开该文件类型")
        }
    }

    override fun onSelectionChanged(selectedItems: Set<FileItem>) {
        adapter.setSelectedItems(selectedItems)
    }

    override fun initView() {
        binding.topBar.setTitle(intent.getStringExtra(TITLE_EXTRA))
        binding.topBar.addLeftBackImageButton().clicks { finish() }
        adapter = FileItemAdapter(
            listener = fileItemListener,
            enableSelectorMask = false,
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Only the first row gets a 16dp top offset, and every row gets a 16dp bottom offset.
        // Neighbouring rows are therefore 16dp apart, not 32dp.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dpToPx(this@SingleTypeFilesActivity, 16)
                }
                outRect.bottom = dpToPx(this@SingleTypeFilesActivity, 16)
            }
        })
    }

    override fun createBinding(): ActivityEditableRecyclerViewBinding {
        return ActivityEditableRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeFlows()
    }

    override fun refreshList() {
        // Only asks the view model to reload. The new list reaches the screen through the
        // itemsFlow collector below.
        viewModel.refresh()
    }

    // 监听列表数据
    private fun observeFlows() {
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and restarts when it returns,
            // so the latest list is delivered again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest drops the handling of an older list as soon as a newer one
                    // arrives.
                    viewModel.itemsFlow().collectLatest { list ->
                        binding.emptyView.root.setVisible(list.isEmpty())
                        // On a pad with the TYPE_OTHER category, the empty title is replaced.
                        // Otherwise the layout's own text stays.
                        if (DeviceUtils.isPad() && intent.getIntExtra(FILE_TYPE_EXTRA, -1) == TYPE_OTHER) {
                            binding.emptyView.emptyTitle.text = "暂时没有其他内容哦~"
                        }
                        adapter.submitList(list)
                    }
                }
            }
        }
    }
}
