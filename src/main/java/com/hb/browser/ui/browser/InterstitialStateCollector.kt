/*
 * Reacts to an interstitial consent result: on Accept it advances the ad state and starts an ad
 * load through AdCore, and any other result is ignored.
 */
package com.hb.browser.ui.browser

import com.hb.adcore.AdCore
import com.hb.adcore.ad.admanager.InterstitialCallback
import com.hb.browser.ui.InterstitialAdViewModel.ConsentResult

class InterstitialStateCollector(private val activity: BrowserActivity) {
    suspend operator fun invoke(state: ConsentResult) {
        if (state == ConsentResult.Accept) {
            // Both marks are set before insertLoad is called, so the state already reads Show
            // while the load itself is running.
            activity.mInterstitialAdViewModel.markAdStateLoading()
            activity.mInterstitialAdViewModel.markAdStateShow()
            // The ad's end (closed, or failed to load) returns the state to Idle.
            AdCore.getInstance().insertLoad(activity, object : InterstitialCallback {
                override fun adLoadedFail() = activity.mInterstitialAdViewModel.onAdClose()
                // Loaded, shown and clicked events leave the state untouched.
                override fun adLoaded() = Unit
                override fun adShow() = Unit
                override fun adClick() = Unit
                override fun adClose() = activity.mInterstitialAdViewModel.onAdClose()
            })
        }
    }
}
