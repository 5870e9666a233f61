package com.hb.browser.ui.browser

// The combined value is received but not used.
internal suspend fun BrowserActivity.onSubscribeFlow11Value(value: Boolean) {
}
