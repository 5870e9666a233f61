package com.hb.browser.ui.browser

/**
 * Back button enabled state mirrors the latest canGoBack value directly.
 */
internal suspend fun BrowserActivity.onSubscribeFlow3Value(value: Boolean) {
    binding.btnBack.isEnabled = value
}
