/*
 * Pushes each non-null user agent from the browser view model into the fragment's web view.
 */
package com.hb.browser.ui.browser

import com.hb.android.utils.LogUtils

import kotlinx.coroutines.flow.collectLatest

internal suspend fun subscribeUserAgent(fragment: BrowserFragment) {
    fragment.browserViewModel.userAgentFlow.collectLatest {
        if (it != null) {
            LogUtils.d("RocketBrowser", "user agent change to ${it.name}")
            // A value that arrives while no web view exists is logged but not applied.
            if (fragment.webViewOrNull != null) {
                fragment.webView.setUserAgent(it.userAgent)
            }
        }
    }
}
