/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.hb.browser.ui.search

import kotlin.jvm.internal.Lambda

internal object SearchEngineDialogDismissListener : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { }
}
