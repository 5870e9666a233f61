/*
 * Koin definition returning a new FileStatisticsViewModel on each call, taking nothing from the
 * scope or the given parameters.
 */
package com.hb.browser

import com.hb.browser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileStatisticsViewModelDefinition : (Scope, ParametersHolder) -> FileStatisticsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FileStatisticsViewModel {
        return FileStatisticsViewModel()
    }
}
