package com.hb.browser.ui.explorer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.hb.browser.databinding.ActivityImagePreviewBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlin.math.max
import model.FileItem

class ImagePreviewActivity : BaseActivity() {

    companion object {

        /**
         * Held in the companion because open passes the list without putting it in the Intent; it
         * lives for the process, not the activity.
         */
        private val files = mutableListOf<FileItem>()
        private var currentFile: FileItem? = null

        private fun clearFiles() {
            files.clear()
            currentFile = null
        }

        // Position of the current file in the list, or -1 if it is not there
        private fun indexOfCurrent() = files.indexOfFirst { f -> f.path == currentFile?.path }

        /**
         * Copies the given list before starting the activity, so later changes to the caller's
         * list are not seen.
         */
        fun open(context: Context, files: List<FileItem>, current: FileItem) {
            Companion.files.clear()
            Companion.files.addAll(files)
            currentFile = current
            val intent = Intent(context, ImagePreviewActivity::class.java)
            context.startActivity(intent)
        }

    }

    override val isSkinEnabled: Boolean get() = false

    private lateinit var binding: ActivityImagePreviewBinding

    private lateinit var adapter: ImagePreviewAdapter

    /**
     * A missing current file gives -1, so the pager falls back to page 0 while the title still
     * reads 0/size.
     */
    private fun showPage(index: Int) {
        binding.viewPager.setCurrentItem(max(index, 0), false)
        binding.topBar.setTitle("${index + 1}/${files.size}")
    }

    private fun initView() {
        val currentIndex = indexOfCurrent()
        binding.topBar.addLeftBackImageButton().clicks {
            finish()
        }
        adapter = ImagePreviewAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.topBar.setTitle("${position + 1}/${files.size}")
            }
        })
        // Posted so the jump runs after the pager has laid out and received the submitted list.
        binding.viewPager.post {
            showPage(currentIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Runs after initView so the adapter exists; the posted page jump runs later still.
        adapter.submitList(files)
    }

    /**
     * Clears the shared list when any instance is destroyed, including on rotation, after which
     * the recreated screen shows nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFiles()
    }

}
