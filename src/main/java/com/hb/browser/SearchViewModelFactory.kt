/*
 * Creates a fresh SearchViewModel on every call, ignoring the scope and parameters.
 */
package com.hb.browser

import com.hb.browser.ui.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = SearchViewModel()
}
