/*
 * Builds one new InterstitialAdViewModel per call, taking nothing from the scope or parameters.
 */
package com.hb.browser

import com.hb.browser.ui.InterstitialAdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterstitialAdViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = InterstitialAdViewModel()
}
