package com.hb.browser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each collector runs in its own coroutine, so one suspending forever never blocks the others; all
 * stop when scope is cancelled.
 */
internal fun BrowserActivity.subscribeFlowChildren(scope: CoroutineScope) {
    scope.launch { subscribeFlow1() }
    scope.launch { subscribeFlow2() }
    scope.launch { subscribeFlow3() }
    scope.launch { subscribeFlow4() }
    scope.launch { subscribeFlow5() }
    scope.launch { subscribeFlow6() }
    scope.launch { subscribeFlow7() }
    scope.launch { subscribeFlow8() }
    scope.launch {
        // collectLatest cancels any unfinished handling when a new value arrives; false returns to
        // UNSPECIFIED so the system and sensor decide orientation again.
        viewModel.portraitLocked.collectLatest { lockPortrait ->
            requestedOrientation =
                if (lockPortrait) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
    scope.launch { subscribeFlow10() }
    scope.launch { subscribeFlow11() }
}
