/*
 * Feeds each hotSearchSource5 emission to toutiaoMarqueeAdapter, suspending until the flow
 * completes or is cancelled.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserFragment.collectToutiaoHotSearch() {
    viewModel.hotSearchSource5.collectLatest {
        toutiaoMarqueeAdapter.setData(it)
    }
}
