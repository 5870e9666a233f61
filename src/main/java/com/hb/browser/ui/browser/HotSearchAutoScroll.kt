/*
 * Moves the hot-search pager forward one page every five seconds, wrapping from the last page to
 * the first, until the calling coroutine is cancelled.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HotSearchAutoScroll(
    private val hotSearchVp: ViewPager2?,
    private val fragments: ArrayList<HotSearchFragment>
) {
    suspend fun scroll() {
        while (true) {
            delay(5000)

            // A null pager counts as page 0.
            val currentPage = hotSearchVp?.currentItem ?: 0
            val nextPage = if (currentPage == fragments.size - 1) 0 else currentPage + 1
            withContext(Dispatchers.Main) {
                hotSearchVp?.setCurrentItem(nextPage, true)
            }
        }
    }
}
