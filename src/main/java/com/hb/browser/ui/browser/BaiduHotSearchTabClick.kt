/*
 * On click, smoothly scrolls the pager to page 0, then calls updateHotSearchTabs with true as its
 * first argument.
 */
package com.hb.browser.ui.browser

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class BaiduHotSearchTabClick(
    private val hotSearchVp: ViewPager2,
    private val fragment: BrowserFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        hotSearchVp.setCurrentItem(0)
        fragment.updateHotSearchTabs(true)
    }
}
