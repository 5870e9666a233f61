/*
 * Passes each user value from the view model's userInfo flow to showUserInfo.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserActivity.collectUserInfo() {
    viewModel.userInfo.collectLatest { user ->
        showUserInfo(user)
    }
}
