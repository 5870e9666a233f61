/*
 * On click, smoothly scrolls the pager to page 1, then calls updateHotSearchTabs with
 * secondSelected set to true.
 */
package com.hb.browser.ui.browser

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ToutiaoHotSearchTabClick(
    private val hotSearchVp: ViewPager2,
    private val fragment: BrowserFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        hotSearchVp.setCurrentItem(1)
        fragment.updateHotSearchTabs(secondSelected = true)
    }
}
