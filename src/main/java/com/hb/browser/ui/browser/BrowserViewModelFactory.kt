/*
 * Resolves the BrowserViewModel through Koin on each call. The store owner is fetched from
 * ownerProducer at call time rather than captured at construction. Because lookup goes through
 * that owner's ViewModelStore, repeated calls against the same owner return the same instance.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.hb.browser.ui.browser.viewmodel.BrowserViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BrowserViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BrowserViewModel {
    override fun invoke(): BrowserViewModel {
        val storeOwner = ownerProducer()
        // No custom key is passed. Extras come from extrasProducer and fall back to the fragment's
        // defaults when that producer is absent or returns null. Dependencies come from the
        // fragment's Koin scope.
        return resolveViewModel(
            BrowserViewModel::class,
            storeOwner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
