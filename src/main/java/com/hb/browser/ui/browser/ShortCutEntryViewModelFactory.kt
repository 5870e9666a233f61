/*
 * Looks up the ShortCutEntryViewModel through Koin on each invocation. It uses the ViewModelStore
 * of the owner ownerProducer supplies at that point, so repeated calls with an unchanged owner
 * share one instance.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.hb.browser.ui.browser.viewmodel.ShortCutEntryViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ShortCutEntryViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ShortCutEntryViewModel {
    override fun invoke(): ShortCutEntryViewModel {
        val storeOwner = ownerProducer()
        // No key is supplied. Extras fall back to the fragment's defaults when extrasProducer is
        // absent or returns null. The fragment's Koin scope provides the dependencies.
        return resolveViewModel(
            ShortCutEntryViewModel::class,
            storeOwner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
