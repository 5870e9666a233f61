/*
 * Makes the hot-search pager loop by treating its first and last pages as padding around the real
 * pages. currentPage records each selection, and once scrolling settles on a padding page the
 * pager jumps there without animation.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2

class HotSearchPageCallback(
    private val pager: ViewPager2,
    private val fragment: BrowserFragment,
    private val fragments: ArrayList<HotSearchFragment>
) : ViewPager2.OnPageChangeCallback() {

    var currentPage: Int = pager.currentItem

    // Jumps back into the real pages when the padded first or last page is reached
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (currentPage == 0)
                // With five pages, settling on page 0 jumps to page 3 and settling on page 4 jumps
                // to page 1.
                pager.setCurrentItem(fragments.size - 2, false)
            else if (currentPage == fragments.size - 1)
                pager.setCurrentItem(1, false)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        // Every position above 0 is reported shifted down by one.
        if (position > 0) fragment.onHotSearchPageSelected(position - 1)
    }
}
