/*
 * Suspends collecting web-view configs until cancelled, applying each to the fragment's current
 * web view.
 */
package com.hb.browser.ui.browser

import com.hb.android.utils.LogUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectWebConfig(fragment: BrowserFragment) {
    fragment.viewModel.webViewConfigFlow.collectLatest { config ->
        val webView = fragment.webView
        // Unlike the other collectors, a config that arrives with no web view is neither logged
        // nor applied.
        if (webView != null) {
            LogUtils.d("BrowserFragment", "webConfig update $config")
            webView.setConfig(config)
        }
    }
}
