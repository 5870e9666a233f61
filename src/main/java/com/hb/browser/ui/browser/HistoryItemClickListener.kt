/*
 * Opens a clicked recent-history entry by starting BrowserActivity from the fragment with a view
 * intent that carries the entry's url.
 */
package com.hb.browser.ui.browser

import android.content.Intent
import android.net.Uri
import com.hb.browser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel

class HistoryItemClickListener(private val fragment: BrowserFragment) :
    HomeRecentHistoryAdapter.HistoryItemListener {
    override fun onItemClick(item: BrowserHistoryViewModel.BrowserHistoryState.EntryItem) {
        val intent = Intent(fragment.activity, BrowserActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // The browser on top takes the url in its current tab (onNewIntent).
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Uri.parse does not check the url, so a malformed history url still produces an intent.
        intent.data = Uri.parse(item.entry.url)
        fragment.startActivity(intent)
    }
}
