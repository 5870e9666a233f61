/*
 * Forwards each homeUrlAdded emission to onHomeUrlAdded, cancelling any unfinished earlier call.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserActivity.collectHomeUrlAdded() {
    viewModel.homeUrlAdded.collectLatest { added ->
        onHomeUrlAdded(added)
    }
}
