package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

private suspend fun BrowserFragment.collectToutiaoHotSearch() {
    // Only the most recent data is delivered; a slower earlier update is cancelled rather than
    // queued.
    viewModel.toutiaoHotSearch.collectLatest {
        toutiaoMarqueeAdapter.e(it)
    }
}
