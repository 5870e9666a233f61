package com.hb.browser.ui.browser

import app.browser.BrowserTab

internal suspend fun BrowserActivity.onTabHistory(list: List<BrowserTab.Destination>) {
    // Needs at least two entries; a lone start page yields false.
    val showTabsVal = list.size > 1 && list.last() == BrowserTab.Destination.Home
    setShowTabs(showTabsVal)
}
