package com.hb.browser.ui.browser

import history.PageHistory

internal suspend fun BrowserActivity.onSubscribeFlow2Value(list: List<PageHistory.Page>) {
    // Needs at least two entries; a lone start page yields false.
    val showTabsVal = list.size > 1 && list.last() == PageHistory.Page.StartPage.instance
    setShowTabs(showTabsVal)
}
