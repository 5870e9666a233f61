package com.hb.browser.ui.browser

/**
 * Forward button enabled state follows the received value without transformation.
 */
internal suspend fun BrowserActivity.onSubscribeFlow4Value(value: Boolean) {
    binding.btnForward.isEnabled = value
}
