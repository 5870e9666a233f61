package com.hb.browser

import com.hb.browser.ui.explorer.list.single.SingleTypeFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleTypeFileViewModelDefinition : (Scope, ParametersHolder) -> SingleTypeFileViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SingleTypeFileViewModel {
        // fileType must be passed as a parameter when resolving; Koin fails to resolve it
        // when absent.
        return SingleTypeFileViewModel(fileType = params.get())
    }
}
