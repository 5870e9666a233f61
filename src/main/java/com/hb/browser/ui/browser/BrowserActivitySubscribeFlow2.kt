package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

/**
 * A new tabs list cancels any still-running handling of the previous list.
 */
internal suspend fun BrowserActivity.collectSubscribeFlow2() {
    tabViewModel.tabPreviewFlow.collectLatest { list -> onSubscribeFlow2Value(list) }
}
