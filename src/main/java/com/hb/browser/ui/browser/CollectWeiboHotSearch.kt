/*
 * Sends each hotSearchSource1 list to weiboMarqueeAdapter; the call suspends for as long as
 * collection runs.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserFragment.collectWeiboHotSearch() {
    viewModel.hotSearchSource1.collectLatest {
        weiboMarqueeAdapter.setData(it)
    }
}
