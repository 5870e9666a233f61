package com.hb.browser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each collector runs in its own coroutine, so one suspending forever never blocks the others; all
 * stop when scope is cancelled.
 */
internal fun BrowserActivity.subscribeFlowChildren(scope: CoroutineScope) {
    scope.launch { subscribeStep4() }
    scope.launch { collectSubscribeFlow2() }
    scope.launch { collectSubscribeFlow3() }
    scope.launch { collectSubscribeFlow4() }
    scope.launch { subscribeStep5() }
    scope.launch { subscribeStep6() }
    scope.launch { subscribeStep7() }
    scope.launch { subscribeStep8() }
    scope.launch {
        // collectLatest cancels any unfinished handling when a new value arrives; false returns to
        // UNSPECIFIED so the system and sensor decide orientation again.
        viewModel.lockPortraitFlow.collectLatest { lockPortrait ->
            requestedOrientation =
                if (lockPortrait) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
    scope.launch { collectSubscribeFlow10() }
    scope.launch { collectSubscribeFlow11() }
}
