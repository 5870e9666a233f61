/*
 * Returns a new BrowserViewModel each call; neither the scope nor the parameters affect the
 * result.
 */
package com.hb.browser

import com.hb.browser.ui.browser.viewmodel.BrowserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrowserViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = BrowserViewModel()
}
