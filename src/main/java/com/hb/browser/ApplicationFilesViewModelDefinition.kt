package com.hb.browser

import com.hb.browser.ui.explorer.list.app.ApplicationFilesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationFilesViewModelDefinition : (Scope, ParametersHolder) -> ApplicationFilesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ApplicationFilesViewModel {
        // The caller must supply the dirs argument in the parameters, or Koin fails to resolve
        // it.
        return ApplicationFilesViewModel(dirs = params.get())
    }
}
