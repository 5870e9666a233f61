package com.hb.browser.ui.browser

// The combined value is received but not used.
internal suspend fun BrowserActivity.onNoBackWithTabs(value: Boolean) {
}
