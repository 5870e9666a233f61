/*
 * Links a tab layout to a pager: selecting a tab moves the pager to the same position and stores a
 * number for that tab in a shared IntRef.
 */
package com.hb.browser.ui.browser

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.hb.browser.views.SkinTabLayout
import kotlin.jvm.internal.Ref

class TabSelectionListener(
    private val pager: ViewPager2,
    private val layout: SkinTabLayout,
    private val ref: Ref.IntRef
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Reads the layout's selected position instead of the passed tab, so a null tab does no
        // harm.
        pager.currentItem = layout.selectedTabPosition
        // Each tab stores its own value in the shared ref
        ref.element = when (layout.selectedTabPosition) {
            // Tab 1 stores 2, tab 2 stores 10, and tab 0 or any later tab stores 5.
            1 -> 2
            2 -> 10
            else -> 5
        }
    }

    /**
     * Reselecting or leaving a tab changes neither the pager nor the ref.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

}
