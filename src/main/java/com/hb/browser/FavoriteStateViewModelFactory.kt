/*
 * Instantiates a new FavoriteStateViewModel for every call, disregarding the supplied Koin scope
 * and parameters.
 */
package com.hb.browser

import com.hb.browser.ui.browser.viewmodel.FavoriteStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoriteStateViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = FavoriteStateViewModel()
}
