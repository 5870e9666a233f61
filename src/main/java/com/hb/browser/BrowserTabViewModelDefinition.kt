/*
 * Koin definition that builds a fresh BrowserTabViewModel with no arguments, ignoring both the
 * scope and any passed parameters.
 */
package com.hb.browser

import com.hb.browser.ui.browser.viewmodel.BrowserTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrowserTabViewModelDefinition : (Scope, ParametersHolder) -> BrowserTabViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): BrowserTabViewModel {
        return BrowserTabViewModel()
    }
}
