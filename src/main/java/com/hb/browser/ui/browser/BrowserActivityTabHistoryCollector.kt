/*
 * Decides whether tabs are shown from the history's length and its last destination.
 */
package com.hb.browser.ui.browser

import app.browser.BrowserTab

internal suspend fun BrowserActivity.onTabHistory(list: List<BrowserTab.Destination>) {
    // For example, [Page, Home] shows tabs, while [Home] or an empty list does not; the size check
    // runs first, so last() is never called on an empty list.
    setShowTabs(list.size > 1 && list.last() == BrowserTab.Destination.Home)
}
