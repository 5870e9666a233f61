package com.hb.browser.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Load progress of the launch screen, 0 to 100 in steps over about two seconds.
 */
class LauncherViewModel : ViewModel() {
    val progress: Flow<Int> = flow {
        // 0, 5, ..., 100 is 21 values 100 ms apart, so about two seconds.
        for (value in 0..100 step 5) {
            emit(value)
            delay(100)
        }
    }
}
