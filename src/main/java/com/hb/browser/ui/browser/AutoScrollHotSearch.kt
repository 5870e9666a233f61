package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//热搜轮播图轮询
suspend fun autoScrollHotSearch(hotSearchVp: ViewPager2, fragments: ArrayList<HotSearchFragment>) {
    // The loop waits between pages on IO. This call never returns normally.
    withContext(Dispatchers.IO) {
        // The caller's cancellation reaches the loop through withContext.
        loopHotSearchPages(hotSearchVp,fragments)
    }
}
