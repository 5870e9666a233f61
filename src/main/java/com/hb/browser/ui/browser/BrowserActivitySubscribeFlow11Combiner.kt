package com.hb.browser.ui.browser

/**
 * True only when back navigation is impossible and tabs are shown.
 */
internal fun combineSubscribeFlow11(
    canGoBack: Boolean,
    showTabs: Boolean
): Boolean = !canGoBack && showTabs
