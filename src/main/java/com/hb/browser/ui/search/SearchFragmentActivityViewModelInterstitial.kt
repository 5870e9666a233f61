/*
 * Produces an InterstitialAdViewModel on demand by resolving it through Koin. Each invoke reads
 * the ViewModelStore from the owner that ownerProducer returns. Calls that reach the same store
 * share one instance.
 */
package com.hb.browser.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.hb.browser.ui.InterstitialAdViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchFragmentActivityViewModelInterstitial(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<CreationExtras?>?, private val parameters: Function0<ParametersHolder>?) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from extrasProducer are used when it exists and returns a non-null value.
        // Otherwise the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Resolution uses the fragment's Koin scope. The qualifier and parameters pass through
        // unchanged and may be null.
        return resolveViewModel(InterstitialAdViewModel::class, viewModelStore, extras = extras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
    }
}
