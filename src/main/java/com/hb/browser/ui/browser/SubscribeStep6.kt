package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

private suspend fun BrowserActivity.subscribeStep6() {
    tabsController.b().collectLatest { count ->
        if (count > 0) {
            // Only a positive count calls j(false); a count of zero or less leaves the panel as it
            // is.
            panelController.j(false)
        }
    }
}
