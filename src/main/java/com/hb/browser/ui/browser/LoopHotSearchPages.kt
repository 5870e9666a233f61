/*
 * Every five seconds, advances the hot-search pager one page, wrapping from the last fragment back
 * to 0; the loop runs until cancelled.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun loopHotSearchPages(hotSearchVp: ViewPager2?, fragments: ArrayList<HotSearchFragment>) {
    //热搜轮播图轮询
    while (true) {
        // 暂停
        delay(5000)

        val index = Ref.IntRef()
        // A null pager reads as page 0, and the move then does nothing.
        index.element = hotSearchVp?.currentItem ?: 0
        if (index.element==fragments.size-1){
            index.element = 0
        }else{
            index.element+=1
        }
        showHotSearchPage(hotSearchVp, index)

    }
}
