/*
 * Shows a tabbed document browser: a ViewPager2 is filled by DocumentFilesPagerAdapter, and
 * TabLayoutMediator labels each tab by asking that adapter for the title at the same position.
 * initView must assign pagerAdapter before attaching the mediator, because the tab lambda reads
 * it. Taps on directories are ignored, and refreshList hands off to the view model.
 */
package com.hb.browser.ui.explorer.list.doc

import com.google.android.material.tabs.TabLayoutMediator
import com.hb.browser.databinding.ActivityFileListBinding
import com.hb.browser.ui.explorer.BaseExplorerEditableActivity
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.hb.browser.utils.showToast
import com.hb.browser.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import skin.skin
import model.FileItem

class DocumentFilesActivity(
) : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    override fun onFileItemClick(fileItem: FileItem) {
        // Directories return early, so only files reach open.
        if (fileItem.isDirectory()) {
            return
        }
        // The lambda shows a toast; FileItem.open decides whether it runs.
        fileItem.open(this) {
            showToast(this, "无法打开该文件类型")
        }
    }

    val viewModel: DocumentFilesViewModel by viewModel()
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: DocumentFilesPagerAdapter

    override fun initView() {
        binding.topBar.setTitle("文档")
        val backView = binding.topBar.addLeftBackImageButton()
        backView.clicks {
            finish()
        }

        pagerAdapter = DocumentFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        // Keeps three pages on each side of the current one alive instead of recreating them on
        // swipe.
        binding.viewPager.offscreenPageLimit = 3

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()

        binding.tabLayout.skin {
            // Both branches set tabBackground; only large screens also override the selected tab
            // text colour.
            if (DeviceUtils.isLargeScreen()) {
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
                custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
            } else {
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
        }
    }

    override fun refreshList() {
        viewModel.refresh()
    }

    override fun createBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

}
