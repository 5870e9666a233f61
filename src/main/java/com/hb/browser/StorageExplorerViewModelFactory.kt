package com.hb.browser

import com.hb.browser.ui.explorer.StorageExplorerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageExplorerViewModelFactory {
    /**
     * Builds a fresh view model on each call; the optional Boolean parameter is the picker mode.
     */
    operator fun invoke(scope: Scope, params: ParametersHolder) = StorageExplorerViewModel(params.getOrNull<Boolean>() ?: false)
}
