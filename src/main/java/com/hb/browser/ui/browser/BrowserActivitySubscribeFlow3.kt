package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

/**
 * Each canGoBack emission replaces any unfinished update from the previous one.
 */
private suspend fun BrowserActivity.collectSubscribeFlow3() {
    webViewManager.canGoBack.collectLatest { onSubscribeFlow3Value(it) }
}
