/*
 * Drives one InterstitialAdViewModel through page loads, ad state changes and a load request.
 * After each step it reads the first value of the consent flow to see whether an interstitial
 * would be allowed at that point.
 */
package com.hb.browser.ui

import com.hb.android.repository.AppKoinTest
import com.hb.browser.ui.InterstitialAdViewModel.ConsentResult.Accept
import com.hb.browser.ui.InterstitialAdViewModel.ConsentResult.Denied
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Interstitial pacing: an ad is allowed on every 5th load or a pending request, only while no ad
 * is loading or showing.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdViewModelTest : AppKoinTest() {

    @Test
    fun consentOnEveryFifthLoadOrRequestWhileIdle() = runBlocking {
        val viewModel = InterstitialAdViewModel()
        // Four loads give Denied and the fifth gives Accept.
        repeat(4) { viewModel.incrementLoadCount() }
        assertEquals(Denied, viewModel.consent.first())
        viewModel.incrementLoadCount()
        assertEquals(Accept, viewModel.consent.first())

        // While an ad is marked as loading, consent is Denied. Closing the ad does not bring
        // Accept back; only the later requestLoadAd(load = false) does.
        viewModel.markAdStateLoading()
        assertEquals(Denied, viewModel.consent.first())
        viewModel.onAdClose()
        assertEquals(Denied, viewModel.consent.first())

        viewModel.requestLoadAd(load = false)
        assertEquals(Accept, viewModel.consent.first())
    }
}
