/*
 * Koin definition producing a new ShortCutEntryViewModel without dependencies, so callers pass no
 * parameters when resolving it.
 */
package com.hb.browser

import com.hb.browser.ui.browser.viewmodel.ShortCutEntryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShortCutEntryViewModelDefinition : (Scope, ParametersHolder) -> ShortCutEntryViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ShortCutEntryViewModel {
        return ShortCutEntryViewModel()
    }
}
