package com.hb.browser.ui.browser

import com.hb.browser.ui.InterstitialAdViewModel.ConsentResult

class InterstitialStateCollector(private val activity: BrowserActivity) {
    suspend operator fun invoke(state: ConsentResult) {
        // Any result other than Accept is ignored.
        if (state == ConsentResult.Accept) {
            // Loading is marked before show, in that order.
            activity.mInterstitialAdViewModel.markAdStateLoading()
            activity.mInterstitialAdViewModel.markAdStateShow()
        }
    }
}
