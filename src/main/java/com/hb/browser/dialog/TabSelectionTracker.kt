/*
 * Keeps a 1-or-2 code in the IntRef in step with the referenced SkinTabLayout's selected tab.
 * Unselect and reselect events leave it unchanged.
 */
package com.hb.browser.dialog

import com.google.android.material.tabs.TabLayout
import com.hb.browser.views.SkinTabLayout
import kotlin.jvm.internal.Ref

class TabSelectionTracker(
    val selectedIndex: Ref.IntRef,
    val tabLayout: Ref.ObjectRef<SkinTabLayout>,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 1 maps to 2. Position 0 and every other position, including -1 when nothing is
        // selected, map to 1.
        selectedIndex.element = when (tabLayout.element.selectedTabPosition) {
            1 -> 2
            0 -> 1
            else -> 1
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
