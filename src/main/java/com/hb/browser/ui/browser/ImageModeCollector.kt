/*
 * Suspends collecting image-mode values until cancelled, logging each and applying it to the
 * fragment's web view.
 */
package com.hb.browser.ui.browser

import com.hb.android.utils.LogUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectImageMode(fragment: BrowserFragment) {
    fragment.viewModel.imageModeFlow.collectLatest {
        LogUtils.d("RocketBrowser", "image mode change to $it")
        val webView = fragment.webView
        // The web view is re-read per value; while null, the value is dropped.
        if (webView != null) {
            webView.setImageMode(it)
        }
    }
}
