/*
 * Resolves the main BrowserSettingViewModel through Koin when invoked, storing it in the given
 * activity's ViewModelStore so it follows that store's lifetime.
 */
package com.hb.browser.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SettingViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BrowserSettingViewModel {
    override fun invoke(): BrowserSettingViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller's producer take precedence; otherwise the activity's default
        // creation extras apply.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The view model definition and its dependencies come from the activity's Koin scope.
        val scope = activity.getKoinScope()
        return resolveViewModel(
            BrowserSettingViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
