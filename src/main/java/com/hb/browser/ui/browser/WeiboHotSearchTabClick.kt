/*
 * On click, smoothly scrolls the pager to page 2, then calls updateHotSearchTabs with
 * thirdSelected set to true.
 */
package com.hb.browser.ui.browser

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class WeiboHotSearchTabClick(
    private val hotSearchVp: ViewPager2,
    private val fragment: BrowserFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        hotSearchVp.setCurrentItem(2)
        fragment.updateHotSearchTabs(thirdSelected = true)
    }
}
