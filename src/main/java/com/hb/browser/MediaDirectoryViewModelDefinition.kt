package com.hb.browser

import com.hb.browser.ui.explorer.list.media.MediaDirectoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaDirectoryViewModelDefinition : (Scope, ParametersHolder) -> MediaDirectoryViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaDirectoryViewModel {
        // mediaType must be passed as a parameter when resolving; Koin fails to resolve it
        // when absent.
        return MediaDirectoryViewModel(mediaType = params.get())
    }
}
