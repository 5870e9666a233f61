/*
 * Feeds each hotSearchSource4 emission to baiduMarqueeAdapter, suspending while the flow stays
 * active.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserFragment.collectBaiduHotSearch() {
    viewModel.hotSearchSource4.collectLatest { data ->
        baiduMarqueeAdapter.setData(data)
    }
}
