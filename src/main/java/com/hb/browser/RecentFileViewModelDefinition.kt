/*
 * Koin definition that constructs a RecentFileViewModel with no arguments and leaves the scope and
 * parameters unused.
 */
package com.hb.browser

import com.hb.browser.ui.explorer.home.viewmodel.RecentFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecentFileViewModelDefinition : (Scope, ParametersHolder) -> RecentFileViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RecentFileViewModel {
        return RecentFileViewModel()
    }
}
