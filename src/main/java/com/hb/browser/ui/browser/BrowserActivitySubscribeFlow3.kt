package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

/**
 * Each canGoBack emission replaces any unfinished update from the previous one.
 */
internal suspend fun BrowserActivity.collectSubscribeFlow3() {
    tabViewModel.canGoBackFlow.collectLatest { onSubscribeFlow3Value(it) }
}
