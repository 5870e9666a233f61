/*
 * Returns a new LauncherViewModel each time; the scope and parameters play no part.
 */
package com.hb.browser

import com.hb.browser.ui.LauncherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LauncherViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = LauncherViewModel()
}
