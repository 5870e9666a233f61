/*
 * Creates a new BrowserHistoryViewModel on every call; the Koin scope and parameters go unused.
 */
package com.hb.browser

import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrowserHistoryViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = BrowserHistoryViewModel()
}
