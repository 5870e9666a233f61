/*
 * Passes each tab history list to onTabHistory, replacing any unfinished earlier handling.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserActivity.collectTabHistory() {
    tabViewModel.tabHistoryFlow.collectLatest { list -> onTabHistory(list) }
}
