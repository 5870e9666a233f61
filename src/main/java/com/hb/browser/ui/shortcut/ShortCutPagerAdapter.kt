package com.hb.browser.ui.shortcut

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hb.browser.utils.DeviceUtils

/**
 * Page 0 picks its fragment from the shortcut style: new style first, then all-shortcut, else the
 * default link page. With three pages (the bottom sheet), page 1 adds from favourites and page 2
 * from history.
 */
class ShortCutPagerAdapter(activity: FragmentActivity, private val pageCount: Int = 1) :
    FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> if (DeviceUtils.isNewShortcutStyle()) {
                LinkShortCutNewFragment()
            } else {
                if (DeviceUtils.isAllShortcutStyle()) {
                    return LinkShortCutAllFragment()
                }
                return LinkShortCutFragment()
            }
            1 -> FavoritesShortCutFragment()
            2 -> HistoryShortCutFragment()
            else -> throw UnsupportedOperationException("")
        }
    }

    override fun getItemCount(): Int {
        return pageCount
    }

}
