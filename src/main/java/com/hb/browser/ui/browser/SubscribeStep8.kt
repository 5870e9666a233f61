package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

private suspend fun BrowserActivity.subscribeStep8() {
    // Each newer user value cancels an unfinished showUserInfo call.
    accountViewModel.M().collectLatest { user ->
        showUserInfo(user)
    }
}
