package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

private suspend fun BrowserActivity.subscribeStep5() {
    // Only the latest privacy mode is applied, as a newer value cancels the running block.
    viewModel.i().collectLatest { privacyMode ->
        setPrivacyMode(privacyMode)
    }
}
