package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished handler call when a newer value arrives.
 */
internal suspend fun BrowserActivity.collectSubscribeFlow10() {
    viewModel.homeUrlAdded.collectLatest { added ->
        onSubscribeFlow10Value(added)
    }
}
