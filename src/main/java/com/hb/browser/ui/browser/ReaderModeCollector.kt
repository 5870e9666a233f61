/*
 * Runs until its coroutine is cancelled, logging each reader-mode value and applying it to the
 * fragment.
 */
package com.hb.browser.ui.browser

import com.hb.android.utils.LogUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectReaderMode(fragment: BrowserFragment) {
    fragment.viewModel.readerModeFlow.collectLatest {
        LogUtils.d("RocketBrowser", "reader mode change to $it")
        fragment.setReaderMode(it)
    }
}
