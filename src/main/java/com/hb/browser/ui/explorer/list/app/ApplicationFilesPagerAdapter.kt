/*
 * Gives the activity's pager one page for each title in TAB_TITLES, six in all, from all files to
 * other. Each page is an ApplicationFilesFragment created with its position, and the page count
 * and labels both come from that array.
 */
package com.hb.browser.ui.explorer.list.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ApplicationFilesPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return TAB_TITLES.size
    }

    override fun createFragment(position: Int): Fragment {
        return ApplicationFilesFragment.newInstance(position)
    }

    fun getPageTitle(position: Int): String {
        // A position outside 0..5 throws, as array indexing does.
        return TAB_TITLES[position]
    }

    companion object {
        /**
         * These indexes follow the order of TAB_TITLES; for example, TAB_VIDEO is 2 and its title
         * is the third entry.
         */
        private const val TAB_ALL = 0
        private const val TAB_IMAGE = 1
        private const val TAB_VIDEO = 2
        private const val TAB_AUDIO = 3
        private const val TAB_DOCUMENT = 4
        private const val TAB_OTHER = 5
        private val TAB_TITLES = arrayOf("全部", "图片", "视频", "音频", "文档", "其他")
    }
}
