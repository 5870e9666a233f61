/*
 * Supplies a two-page ViewPager2: position 0 creates a FavoritesFragment and position 1 a
 * HistoryFragment; any other position throws, which getItemCount returning 2 prevents.
 */
package com.hb.browser.ui.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FavoritesPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FavoritesFragment()
            1 -> HistoryFragment()
            else -> throw UnsupportedOperationException("")
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
