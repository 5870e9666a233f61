/*
 * Each call yields a new EditModeViewModel; the scope and parameters are accepted but unused.
 */
package com.hb.browser

import com.hb.browser.ui.explorer.EditModeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditModeViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = EditModeViewModel()
}
