/*
 * Suspends collecting dark-mode values until cancelled, logging each and applying it to the
 * fragment's web view.
 */
package com.hb.browser.ui.browser

import com.hb.android.utils.LogUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectDarkMode(fragment: BrowserFragment) {
    fragment.viewModel.darkModeFlow.collectLatest {
        LogUtils.d("RocketBrowser", "dark mode change to $it")
        val webView = fragment.webView
        // The web view is re-read per value; while null, the value is dropped.
        if (webView != null) {
            webView.setDarkMode(it)
        }
    }
}
