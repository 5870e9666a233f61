/*
 * Decides when an interstitial ad may be shown by combining a load counter, a request counter and
 * the ad state into one Accept or Denied stream. Callers bump the counters, mark Loading and Show,
 * and reset all three with onAdClose.
 */
package com.hb.browser.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hb.android.utils.LogUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InterstitialAdViewModel : ViewModel() {
    //广告加载次数
    private val loadCount = MutableStateFlow(0)
    private val adState: MutableStateFlow<AdState> = MutableStateFlow(AdState.Idle)
    private val requestCount = MutableStateFlow(0)

    sealed interface AdState {
        data object Idle : AdState
        data object Loading : AdState
        data object Show : AdState
    }

    sealed interface ConsentResult {
        data object Accept : ConsentResult
        data object Denied : ConsentResult
    }

    /**
     * Accept only while Idle and either loads are a positive multiple of 5 or a request is
     * pending; loadCount 5, requestCount 0 and Idle gives Accept, but Loading gives Denied.
     */
    val consent: Flow<ConsentResult> = combine(
        loadCount,
        adState,
        requestCount
    ) { loadCount, adState, requestCount ->
        LogUtils.d("InterstitialAd", "state change loadCount $loadCount , adState $adState , requestCount $requestCount")
        (loadCount > 0 && loadCount % 5 == 0 || requestCount > 0) && adState == AdState.Idle
    }
        .flatMapLatest {
            if (it) {
                flowOf(ConsentResult.Accept)
            } else {
                flowOf(ConsentResult.Denied)
            }
        }

    fun incrementLoadCount() {
        loadCount.update { it + 1 }
    }

    fun requestLoadAd(load: Boolean = true) {
        requestCount.update { it + 1 }
        if (load) {
            viewModelScope.launch {
                // Restarts the every-fifth-load cycle from this request.
                loadCount.emit(0)
            }
        }
    }


    fun markAdStateLoading() {
        viewModelScope.launch {
            adState.emit(AdState.Loading)
        }
    }

    fun markAdStateShow() {
        viewModelScope.launch {
            adState.emit(AdState.Show)
        }
    }

    fun onAdClose() {
        viewModelScope.launch {
            // Counters are zeroed before Idle so returning to Idle cannot briefly emit Accept from
            // stale counts.
            requestCount.emit(0)
            loadCount.emit(0)
            adState.emit(AdState.Idle)
        }
    }


}
