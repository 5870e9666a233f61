/*
 * Enables the back button exactly when the current tab can go back.
 */
package com.hb.browser.ui.browser

internal suspend fun BrowserActivity.onCanGoBack(value: Boolean) {
    binding.btnBack.isEnabled = value
}
