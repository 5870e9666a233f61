/*
 * Suspends while collecting the tab view model's active tab index flow.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserActivity.collectActiveTabIndex() {
    tabViewModel.activeTabIndexFlow.collectLatest { position ->
    }
}
