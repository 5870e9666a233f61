/*
 * Builds the file explorer home screen: one grid list that stacks a storage-category header, a
 * "recent" section header and the recent files. Each category tile opens its own browsing screen,
 * chosen by the tile's id. Recent files come from one view model and category statistics from
 * another. Both are collected as flows while the screen is started and pushed into their adapters.
 * Image items take one column of a four-column grid, and every other row fills the full width.
 */
package com.hb.browser.ui.explorer.home

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.hb.browser.R
import com.hb.browser.databinding.ActivityExplorerMainBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.ui.explorer.ImagePreviewActivity
import com.hb.browser.ui.explorer.StorageExplorerActivity
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import com.hb.browser.ui.explorer.home.adapter.RecentHeaderAdapter
import com.hb.browser.ui.explorer.home.adapter.RecentItemAdapter
import com.hb.browser.ui.explorer.home.adapter.StorageStatisticsAdapter
import com.hb.browser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.hb.browser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.hb.browser.ui.explorer.list.FileItemDecoration
import com.hb.browser.ui.explorer.list.app.ApplicationFilesActivity
import com.hb.browser.ui.explorer.list.doc.DocumentFilesActivity
import com.hb.browser.ui.explorer.list.media.MediaDirectoryActivity
import com.hb.browser.ui.explorer.list.single.SingleTypeFilesActivity
import com.hb.browser.utils.toast
import com.hb.browser.utils.clicks
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import splitties.activities.start

class ExplorerMainActivity : BaseActivity(), KoinComponent, BaseFileItemAdapter.AdapterCallback {
    /**
     * Both view models are resolved lazily through Koin, so they are first created when
     * collectFlow or onItemClicked touches them.
     */
    private val recentFileViewModel by viewModel<RecentFileViewModel>()
    private val fileStatisticsViewModel by viewModel<FileStatisticsViewModel>()

    private lateinit var binding: ActivityExplorerMainBinding
    private lateinit var headerAdapter: StorageStatisticsAdapter
    private lateinit var recentHeaderAdapter: RecentHeaderAdapter
    private lateinit var recentItemAdapter: RecentItemAdapter
    private lateinit var concatAdapter: ConcatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExplorerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before collectFlow, because the collectors write into the lateinit
        // adapters and would fail if a flow emitted before they were assigned.
        initView()
        collectFlow()
    }

    private fun initView() {
        binding.topBar.setTitle(R.string.menu_item_explorer)
        binding.topBar.addLeftBackImageButton().clicks { finish() }
        // Tiles are dispatched on their id. The two application tiles pass a one-element
        // folder-name array and the tile's display name, while the audio, APK, archive, download
        // and other tiles reuse one list screen with a type constant.
        headerAdapter = StorageStatisticsAdapter {
            when (it.id) {
                R.id.storage_type_video -> MediaDirectoryActivity.startVideoDirectory(this@ExplorerMainActivity)
                R.id.storage_type_image -> MediaDirectoryActivity.startImageDirectory(this@ExplorerMainActivity)
                R.id.storage_type_document -> start<DocumentFilesActivity>()
                R.id.storage_type_wechat -> ApplicationFilesActivity.start(
                    this@ExplorerMainActivity, it.displayName, arrayOf("WeiXin")
                )
                R.id.storage_type_tencent -> ApplicationFilesActivity.start(
                    this@ExplorerMainActivity, it.displayName, arrayOf("Tencent")
                )
                R.id.storage_type_audio -> SingleTypeFilesActivity.start(
                    this, it.displayName, SingleTypeFilesActivity.TYPE_AUDIO
                )
                R.id.storage_type_apk -> SingleTypeFilesActivity.start(
                    this, it.displayName, SingleTypeFilesActivity.TYPE_APK
                )
                R.id.storage_type_zip -> SingleTypeFilesActivity.start(
                    this, it.displayName, SingleTypeFilesActivity.TYPE_ARCHIVE
                )
                R.id.storage_type_download -> SingleTypeFilesActivity.start(
                    this, it.displayName, SingleTypeFilesActivity.TYPE_DOWNLOAD
                )
                R.id.storage_type_other -> SingleTypeFilesActivity.start(
                    this, it.displayName, SingleTypeFilesActivity.TYPE_OTHER
                )
                R.id.storage_type_external -> start<StorageExplorerActivity>()
            }
        }

        // The recent section header is given an empty click handler, so tapping it does nothing.
        recentHeaderAdapter = RecentHeaderAdapter { }


        recentItemAdapter = RecentItemAdapter(this)
        // Turning off view-type isolation makes the combined adapter report each child's own view
        // type. The span lookup below relies on this when it compares against
        // BaseFileItemAdapter.TYPE_IMAGE, which would not match remapped types.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            headerAdapter, recentHeaderAdapter, recentItemAdapter
        )
        binding.recyclerView.adapter = concatAdapter
        // 四格布局
        val gridLayoutManager = GridLayoutManager(this, SPAN_COUNT)
        // An image item takes one of the four columns, so four recent images share a row, while
        // the statistics header, the section header and non-image files each take all 4 spans.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = concatAdapter.getItemViewType(position)
                return if (viewType == BaseFileItemAdapter.TYPE_IMAGE) {
                    1
                } else {
                    SPAN_COUNT
                }
            }
        }.apply {
            // Span results are cached per position, which is valid because the span size depends
            // only on the item's view type.
            isSpanIndexCacheEnabled = true
            isSpanGroupIndexCacheEnabled = true
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        // The decoration receives the same span count and combined adapter that the layout manager
        // uses.
        val itemDecoration = FileItemDecoration(this, SPAN_COUNT, concatAdapter)
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Selection changes are ignored on this screen.
     */
    override fun onItemCheckChanged(item: ExplorerItem, isSelected: Boolean) {


    }

    companion object {
        const val SPAN_COUNT = 4
    }

    /**
     * Only content items react to a click. For an image, the recent list is loaded again in a
     * coroutine so the preview opens with every recent file and starts at the clicked one. Any
     * other file is opened directly, and a toast is shown if no handler can open it.
     */
    override fun onItemClicked(item: ExplorerItem) {
        when (item) {
            is ExplorerItem.ContentItem -> {
                val fileItem = item.item
                if (fileItem.isImage()) {
                    lifecycleScope.launch {
                        val fileItems = recentFileViewModel.loadRecent()
                        ImagePreviewActivity.open(this@ExplorerMainActivity, fileItems, fileItem)
                    }
                } else {
                    fileItem.open(this) {
                        toast("无法打开该文件类型")
                    }
                }
            }

            else -> {}
        }
    }

    override fun onItemLongClicked(item: ExplorerItem) {
    }

    /**
     * repeatOnLifecycle stops both collectors when the activity stops and restarts them on start.
     * The two child launches let the flows be collected at the same time, and collectLatest drops
     * an unfinished update when a newer value arrives.
     */
    private fun collectFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    recentFileViewModel.recentFlow.collectLatest {
                        recentItemAdapter.submitList(it)
                    }
                }
                launch {
                    fileStatisticsViewModel.statisticsFlow.collectLatest {
                        headerAdapter.setData(it)
                    }
                }
            }
        }
    }

}
