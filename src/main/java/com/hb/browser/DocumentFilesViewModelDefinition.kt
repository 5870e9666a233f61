/*
 * Koin definition creating a DocumentFilesViewModel from nothing, so no parameters need to be
 * supplied when it is resolved.
 */
package com.hb.browser

import com.hb.browser.ui.explorer.list.doc.DocumentFilesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentFilesViewModelDefinition : (Scope, ParametersHolder) -> DocumentFilesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DocumentFilesViewModel {
        return DocumentFilesViewModel()
    }
}
