/*
 * Keeps a SkinTabLayout in step with a ViewPager2 by selecting the tab at the same position
 * whenever a page becomes selected.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import com.hb.browser.views.SkinTabLayout

class HotSearchPageChangeCallback(private val skinTabLayout: SkinTabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val tab = skinTabLayout.getTabAt(position)
        skinTabLayout.selectTab(tab, true)
    }
}
