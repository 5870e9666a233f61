/*
 * Runs a callback on a fragment or activity after a short delay, once its lifecycle reaches the
 * resumed state; both functions share one delay constant.
 */
package com.hb.browser.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val SPLASH_AD_DELAY_MS = 100L

fun Fragment.awaitSplashAd(onResumeFromSplashAd: () -> Unit) {
    lifecycle.coroutineScope.launch {
        delay(SPLASH_AD_DELAY_MS)
        // Waits for the resumed state; if the lifecycle is destroyed first, the callback never
        // runs.
        lifecycle.withResumed(onResumeFromSplashAd)
    }
}

fun FragmentActivity.awaitSplashAd(onResumeFromSplashAd: () -> Unit) {
    lifecycle.coroutineScope.launch {
        delay(SPLASH_AD_DELAY_MS)
        lifecycle.withResumed(onResumeFromSplashAd)
    }
}
