/*
 * Fetches HotSplashAdState from the given component's Koin scope on each call; unlike the
 * ViewModel providers it bypasses any ViewModelStore, so its lifetime follows its Koin definition.
 */
package com.hb.browser.ui.browser

import android.content.ComponentCallbacks
import com.hb.browser.HotSplashAdState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HotSplashAdStateProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HotSplashAdState {
    override fun invoke(): HotSplashAdState = component.getKoinScope().get(qualifier, parameters)
}
