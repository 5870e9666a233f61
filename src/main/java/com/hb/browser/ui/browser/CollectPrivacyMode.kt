/*
 * Applies every privacy mode the view model emits through setPrivacyMode, suspending while
 * collecting.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserActivity.collectPrivacyMode() {
    viewModel.privacyModeFlow.collectLatest { privacyMode ->
        setPrivacyMode(privacyMode)
    }
}
