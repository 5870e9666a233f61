/*
 * Koin definition creating a UserInfoViewModel with no constructor arguments, leaving scope and
 * parameters unused.
 */
package com.hb.browser

import com.hb.browser.ui.user.UserInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserInfoViewModelDefinition : (Scope, ParametersHolder) -> UserInfoViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): UserInfoViewModel {
        return UserInfoViewModel()
    }
}
