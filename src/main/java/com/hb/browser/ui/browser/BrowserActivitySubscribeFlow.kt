/*
 * Launches eleven child coroutines in the given scope, each running one collector, so no collector
 * waits for another to finish; all but one delegate to other BrowserActivity extension functions.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun BrowserActivity.subscribeFlowChildren(scope: CoroutineScope) {
    scope.launch { collectActiveTabIndex() }
    scope.launch { collectTabHistory() }
    scope.launch { collectCanGoBack() }
    scope.launch { collectCanGoForward() }
    scope.launch { collectPrivacyMode() }
    scope.launch { closeTabPanelOnTabsChange() }
    scope.launch { collectTabCount() }
    scope.launch { collectUserInfo() }
    scope.launch {
        // Maps true to a forced portrait orientation and false back to unspecified; collectLatest
        // drops any unfinished handling of an older value.
        viewModel.lockPortraitFlow.collectLatest { lockPortrait ->
            requestedOrientation =
                if (lockPortrait) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
    scope.launch { collectHomeUrlAdded() }
    scope.launch { collectNoBackWithTabs() }
}
