/*
 * Feeds each canGoBack emission of the current tab to onCanGoBack, cancelling any unfinished
 * earlier update.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserActivity.collectCanGoBack() {
    tabViewModel.canGoBackFlow.collectLatest { onCanGoBack(it) }
}
