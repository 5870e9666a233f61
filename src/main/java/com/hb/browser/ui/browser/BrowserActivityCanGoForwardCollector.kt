package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

/**
 * Forward button enabled state follows the received value without transformation.
 */
internal suspend fun BrowserActivity.onCanGoForward(value: Boolean) {
    // Touches a view, so it has to run on the main thread.
    binding.btnForward.isEnabled = value
}

/**
 * Each canGoForward emission of the current tab replaces any unfinished update from the previous one.
 */
internal suspend fun BrowserActivity.collectCanGoForward() {
    // Returns when the flow completes, not before; launch it on its own.
    tabViewModel.canGoForwardFlow.collectLatest { onCanGoForward(it) }
}
