package com.hb.browser

import com.hb.browser.ui.explorer.StorageExplorerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageExplorerViewModelFactory {
    /**
     * Ignores the scope and parameters, building a fresh view model on each call.
     */
    operator fun invoke(viewModel: Scope, it: ParametersHolder) = StorageExplorerViewModel()
}
