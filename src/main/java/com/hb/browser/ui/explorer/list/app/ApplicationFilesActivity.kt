/*
 * Shows the files found in a set of directories given by the caller, split into tabbed pages, and
 * opens the file the user taps. The start helper puts a title and a directory array into the
 * intent. The view model is built from that array and asked to load in onCreate. Refresh requests
 * from the base class are passed on to the view model.
 */
package com.hb.browser.ui.explorer.list.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.hb.browser.R
import com.hb.browser.databinding.ActivityFileListBinding
import com.hb.browser.ui.explorer.BaseExplorerEditableActivity
import com.hb.browser.ui.explorer.ImagePreviewActivity
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.hb.browser.utils.toast
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import skin.skin

class ApplicationFilesActivity : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    /**
     * The directory array is read from the intent only when the view model is first accessed, so
     * start must have set the Dirs extra; if it is absent, null is passed as the parameter.
     */
    private val viewModel: ApplicationFilesViewModel by viewModel {
        parametersOf(intent.getStringArrayExtra(EXTRA_DIRS))
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DIRS = "Dirs"
        fun start(context: Context, title: String, dirs: Array<String>) {
            val intent = Intent(context, ApplicationFilesActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_DIRS, dirs)
            context.startActivity(intent)
        }
    }

    lateinit var pagerAdapter: ApplicationFilesPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load()
    }

    override fun onFileItemClick(fileItem: FileItem) {
        // Taps on directories do nothing on this screen.
        if (fileItem.isDirectory()) return
        if (fileItem.isImage()) {
            // Images go to the previewer along with the view model's current directory.
            ImagePreviewActivity.open(this, viewModel.getDirectory(), fileItem)
        } else {
            // Any other file is handed to fileItem.open, and the lambda runs when it cannot be
            // opened, showing a toast that this file type cannot be opened.
            fileItem.open(this) {
                toast("无法打开该文件类型")
            }
        }
    }

    override fun createBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.topBar.setTitle(intent.getStringExtra(EXTRA_TITLE))
        binding.topBar.addLeftBackImageButton().clicks { finish() }

        pagerAdapter = ApplicationFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Each tab's label is looked up by position in the adapter, and both the labels and the
        // page count come from one array, so tabs and pages stay in step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.attach()

        // Both branches set the tab background, and only the home-tab style also sets the selected
        // text colour.
        binding.tabLayout.skin {
            if (DeviceUtils.useHomeTabStyle()) {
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
}
