/*
 * Keeps the hot-search pager looping: it records each selected page and, once scrolling settles on
 * either end page, jumps without animation to an inner page.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2

//轮播图拖动实现无限轮播
class InitHotSearchVpCallback(
    private val pager: ViewPager2,
    private val fragment: BrowserFragment,
    private val list: ArrayList<HotSearchFragment>,
) : ViewPager2.OnPageChangeCallback() {
    var currentPage = pager.currentItem

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (currentPage == 0) {
                // With 5 pages, settling on page 0 jumps to page 3.
                pager.setCurrentItem(list.size - 2, false)
            } else if (currentPage == list.size - 1) {
                pager.setCurrentItem(1, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        this.currentPage = position
        // Position 0 is never reported; position 3 reports index 2.
        if (position > 0) {
            fragment.onHotSearchPageSelected(position - 1)
        }
    }
}
