/*
 * Supplies Koin with a fresh FavoritesViewModel per call; the scope and parameters are ignored.
 */
package com.hb.browser

import com.hb.browser.ui.favorites.vm.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoritesViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = FavoritesViewModel()
}
