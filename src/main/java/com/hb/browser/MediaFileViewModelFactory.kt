/*
 * Builds a new MediaFileViewModel per call from caller-supplied Koin parameters; the scope goes
 * unused.
 */
package com.hb.browser

import com.hb.browser.ui.explorer.list.media.MediaFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaFileViewModelFactory {
    operator fun invoke(scope: Scope, params: ParametersHolder): MediaFileViewModel =
        with(params) {
            // The first constructor argument is the Int parameter, and the second is the String.
            MediaFileViewModel(
                get<Int>(),
                get<String>()
            )
        }
}
