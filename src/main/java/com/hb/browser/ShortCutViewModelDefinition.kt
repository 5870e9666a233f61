/*
 * Koin definition that builds a ShortCutViewModel with no arguments, ignoring the scope and the
 * parameters it is given.
 */
package com.hb.browser

import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShortCutViewModelDefinition : (Scope, ParametersHolder) -> ShortCutViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ShortCutViewModel {
        return ShortCutViewModel()
    }
}
