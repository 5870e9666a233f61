package com.hb.browser.ui.favorites

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hb.browser.R
import com.hb.browser.ui.BaseActivity
import com.hb.browser.ui.browser.BrowserActivity
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * The favourites (page 0) and history (page 1) manager.
 */
class FavoritesActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TAB = "tab"

        /** Opens the manager on the given page: 0 favourites, 1 history. */
        fun start(context: Context, tab: Int) {
            val intent = Intent(context, FavoritesActivity::class.java)
            intent.putExtra(EXTRA_TAB, tab)
            context.startActivity(intent)
        }

        /**
         * Opens a saved or visited page in the browser's current tab: the browser under this
         * screen comes back to the top and takes the url through onNewIntent.
         */
        internal fun openInBrowser(fragment: Fragment, url: String?) {
            val intent = Intent(fragment.activity, BrowserActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            // CLEAR_TOP with SINGLE_TOP finishes the activities above the running BrowserActivity.
            // The browser gets the intent in onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.data = Uri.parse(url)
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().clicks { finish() }

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = FavoritesPagerAdapter(this)
        // Position 0 is favourites and every other position is history. The tab titles must follow
        // the pager adapter's page order.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.tab_favorites else R.string.tab_history)
        }.attach()
        // With no extra the manager opens on page 0. false jumps to the page without a scroll
        // animation.
        viewPager.setCurrentItem(intent.getIntExtra(EXTRA_TAB, 0), false)
    }
}
