/*
 * Maps each FileRepository.DocumentType entry to one ViewPager2 page, with page count, fragment
 * and tab title all indexed by the enum's declaration order. So position n always means
 * entries[n], and adding or reordering entries changes the tabs to match.
 */
package com.hb.browser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hb.android.filemanager.repository.FileRepository

class DocumentFilesPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    fun getTitle(position: Int): String {
        // A position outside 0 until the entry count throws IndexOutOfBoundsException.
        val item = FileRepository.DocumentType.entries[position]
        // Any entry not named here falls to else and gets a generic label.
        return when (item) {
            FileRepository.DocumentType.All -> "全部"
            FileRepository.DocumentType.Pdf -> "PDF"
            FileRepository.DocumentType.Word -> "Word"
            FileRepository.DocumentType.Ppt -> "PPT"
            FileRepository.DocumentType.Excel -> "Excel"
            else -> "其他"
        }
    }

    override fun createFragment(position: Int): Fragment {
        return DocumentFilesFragment.newInstance(FileRepository.DocumentType.entries[position])
    }

    override fun getItemCount(): Int = FileRepository.DocumentType.entries.size
}
