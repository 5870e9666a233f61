package com.hb.browser.ui.browser

import com.hb.browser.browser.web.RequestInterceptor

/**
 * Applies the prompt result: block = cancel, allow = proceed; the result is then passed on to the view model.
 */
internal class BlockIntentDecision(
    private val chain: RequestInterceptor.Chain,
    private val fragment: BrowserFragment,
) : (Boolean) -> Unit {
    /**
     * Exactly one of cancel or proceed runs per call, so the chain is settled once; the flag
     * passed on matches that outcome.
     */
    override fun invoke(blocked: Boolean) {
        if (blocked) chain.cancel() else chain.proceed()
        fragment.browserViewModel.updateBlockIntent(blocked)
    }
}
