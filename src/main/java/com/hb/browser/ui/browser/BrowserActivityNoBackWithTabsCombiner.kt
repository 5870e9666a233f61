/*
 * True only when the tab cannot go back and tabs are shown; for example, canGoBack false with
 * showTabs true gives true, and any other pair gives false.
 */
package com.hb.browser.ui.browser

internal fun combineNoBackWithTabs(
    canGoBack: Boolean,
    showTabs: Boolean
): Boolean = !canGoBack && showTabs
