/*
 * Supplies the activity's BrowserViewModel on demand, usable anywhere a () -> BrowserViewModel is
 * expected, such as a lazy delegate.
 */
package com.hb.browser.ui.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.hb.browser.ui.browser.viewmodel.BrowserViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserViewModelProvider(private val activity: ComponentActivity,
                                  private val qualifier: Qualifier?,
                                  private val extrasProducer: (() -> CreationExtras)?,
                                  private val parameters: (() -> ParametersHolder)?
) : () -> BrowserViewModel {
    override fun invoke(): BrowserViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultExtras = extrasProducer?.invoke() ?:activity.defaultViewModelCreationExtras
        val viewModelScope = activity.getKoinScope()
        // A null key lets the store use its default key for the class, giving one BrowserViewModel
        // per activity store; the parameters lambda is handed to Koin as is, not evaluated here.
        return resolveViewModel(BrowserViewModel::class, viewModelStore, null, defaultExtras, qualifier, viewModelScope, parameters)
    }
}
