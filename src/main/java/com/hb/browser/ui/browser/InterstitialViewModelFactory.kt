/*
 * Obtains the InterstitialAdViewModel via Koin whenever invoked. It reads the ViewModelStore of
 * the owner returned by ownerProducer at that time, so the same owner keeps returning the same
 * view model instance.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.hb.browser.ui.InterstitialAdViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InterstitialViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> InterstitialAdViewModel {
    override fun invoke(): InterstitialAdViewModel {
        val storeOwner = ownerProducer()
        // Passes no custom key. Creation extras default to the fragment's own when extrasProducer
        // is null or produces null. Koin resolves dependencies from the fragment's scope.
        return resolveViewModel(
            InterstitialAdViewModel::class,
            storeOwner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
