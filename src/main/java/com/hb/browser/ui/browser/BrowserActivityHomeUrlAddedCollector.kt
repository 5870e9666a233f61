package com.hb.browser.ui.browser

// The emitted value is received but not used.
internal suspend fun BrowserActivity.onHomeUrlAdded(value: Boolean) {
}
