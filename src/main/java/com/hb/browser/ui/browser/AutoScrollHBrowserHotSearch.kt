/*
 * Runs the endless hot-search page loop on the IO dispatcher, so this suspend call never returns
 * normally.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun autoScrollHBrowserHotSearch(hotSearchVp: ViewPager2, fragments: ArrayList<HotSearchFragment>) {
    withContext(Dispatchers.IO) {
        loopHotSearchPages(hotSearchVp,fragments)
    }

}
