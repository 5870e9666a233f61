package com.hb.browser.ui.browser

/**
 * Calling this does nothing; it only fills a no-argument callback slot.
 */
internal object KbrowserHotSearchFragment1 : () -> Unit {
    override fun invoke() {
    }
}
