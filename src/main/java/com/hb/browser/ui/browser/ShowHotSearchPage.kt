/*
 * Switches to the main thread to smoothly scroll the pager to the index held in the ref; a null
 * pager is skipped.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showHotSearchPage(
    hotSearchVp: ViewPager2?,
    index: Ref.IntRef
) = withContext(Dispatchers.Main) {
    hotSearchVp?.setCurrentItem(index.element, true)
}
