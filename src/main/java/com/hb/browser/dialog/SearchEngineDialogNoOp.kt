/*
 * Callback with no arguments that does nothing when it is invoked.
 */
package com.hb.browser.dialog

object SearchEngineDialogNoOp : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
