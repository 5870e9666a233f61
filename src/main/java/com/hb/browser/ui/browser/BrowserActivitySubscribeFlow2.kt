package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

/**
 * A new tabs list cancels any still-running handling of the previous list.
 */
private suspend fun BrowserActivity.collectSubscribeFlow2() {
    webViewManager.tabs.collectLatest { list -> onSubscribeFlow2Value(list) }
}
