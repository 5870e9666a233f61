/*
 * Constructs a CustomSearchEngineViewModel per call without reading the Koin scope or parameter
 * holder.
 */
package com.hb.browser

import com.hb.browser.ui.search.CustomSearchEngineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomSearchEngineViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = CustomSearchEngineViewModel()
}
