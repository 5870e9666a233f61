/*
 * Recomputes the no-back-with-tabs flag whenever canGoBack or showTabs changes. Nothing is emitted
 * until both flows have emitted once, because combine waits for a value from each.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun BrowserActivity.collectNoBackWithTabs() {
    combine(
        tabViewModel.canGoBackFlow,
        viewModel.showTabs
    ) { canGoBack, showTabs -> combineNoBackWithTabs(canGoBack, showTabs) }
        .collectLatest { onNoBackWithTabs(it) }
}
