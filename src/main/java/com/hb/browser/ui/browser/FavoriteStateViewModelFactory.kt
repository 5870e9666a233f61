/*
 * Produces the FavoriteStateViewModel through Koin when invoked. The ViewModelStore is taken from
 * whichever owner ownerProducer yields at that moment, so calls sharing an owner get one shared
 * instance.
 */
package com.hb.browser.ui.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.hb.browser.ui.browser.viewmodel.FavoriteStateViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FavoriteStateViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FavoriteStateViewModel {
    override fun invoke(): FavoriteStateViewModel {
        val storeOwner = ownerProducer()
        // A null key means the default key for the class. If extrasProducer is missing or yields
        // null, the fragment's default creation extras are used instead. Injection uses the
        // fragment's Koin scope.
        return resolveViewModel(
            FavoriteStateViewModel::class,
            storeOwner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
