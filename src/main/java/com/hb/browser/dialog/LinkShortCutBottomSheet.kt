/*
 * Hosts a draggable bottom sheet, opened fully expanded, with a tab bar over a pager of shortcut
 * pages titled link, favorites and history. Each showShortcuts call gives the pager a fresh
 * adapter and swaps in a new tab mediator that titles tabs by position. It then shows the sheet.
 */
package com.hb.browser.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.hb.browser.R
import com.hb.browser.databinding.LayoutBottomSheetShortCutBinding
import com.hb.browser.ui.shortcut.ShortCutPagerAdapter
import util.dpToPx
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import skin.skin

class LinkShortCutBottomSheet(context: Context) : QMUIBottomSheet(context) {
    /**
     * Public so callers can reach the sheet's views directly.
     */
    val binding = LayoutBottomSheetShortCutBinding.inflate(layoutInflater)

    private var pagerAdapter: ShortCutPagerAdapter? = null
    private var mediator: TabLayoutMediator? = null

    init {
        addContentView(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setRadius(dpToPx(context, 16f))

        setFitNav(true)
        getBehavior().setAllowDrag(true)
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)

        // The tab bar's background is bound to a skin attribute, so it follows the current skin.
        binding.tabLayout.skin {
            custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Builds a new pager adapter on each call, bound to the given activity, then shows the sheet.
     * The previous call's tab mediator is detached first.
     */
    fun showShortcuts(activity: FragmentActivity) {
        pagerAdapter = ShortCutPagerAdapter(activity, 3).apply {
            binding.viewPager.adapter = this
        }
        // Detaching the old mediator stops it from driving the tab bar before a new one attaches;
        // on the first call nothing is stored yet, so this is skipped.
        mediator?.detach()
        // Created after the pager has its adapter, which attach needs in order to build tabs; any
        // position beyond 2 gets no title.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when(position) {
                0 -> {
                    tab.setText(R.string.tab_link)
                }
                1 -> {
                    tab.setText(R.string.tab_my_favorites)
                }
                2 -> {
                    tab.setText(R.string.tab_history)
                }
            }
        }.apply { attach() }
        show()
    }
}
