/*
 * Feeds each interstitial consent value to a new InterstitialStateCollector; collectLatest cancels
 * an unfinished handler once a newer value arrives.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

class InterstitialFlowCollector(private val activity: BrowserActivity) {
    suspend operator fun invoke() {
        activity.mInterstitialAdViewModel.consent.collectLatest{
            InterstitialStateCollector(activity).invoke(it)
        }
    }
}
