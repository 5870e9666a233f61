package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun BrowserActivity.closeTabPanelOnTabsChange() {
    // Values are not deduplicated, so every emission with a positive size closes the panel again.
    tabViewModel.previewItemFlow.map { it.size }.collectLatest { count ->
        if (count > 0) {
            // Only a positive count closes the tab panel; a count of zero or less leaves the panel as it
            // is.
            showTabPanel(false)
        }
    }
}
