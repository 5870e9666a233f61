package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * The HBrowser carousel's auto-advance, as initHotSearchVp21: every 5 seconds one page on, the
 * last page wrapping to 0.
 */
suspend fun initHBrowserHotSearchVp31(hotSearchVp: ViewPager2, fragments: ArrayList<HotSearchFragment>) {
    while (true) {
        Thread.sleep(5000)

        val index = Ref.IntRef()
        index.element = if (hotSearchVp.currentItem == fragments.size - 1) 0 else hotSearchVp.currentItem + 1
        initHotSearchVp211(hotSearchVp, index)
    }
}
