/*
 * Produces a fresh BrowserSettingViewModel per call, ignoring the given Koin scope and parameters.
 */
package com.hb.browser

import com.hb.browser.ui.setting.BrowserSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrowserSettingViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder) = BrowserSettingViewModel()
}
