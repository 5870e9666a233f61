/*
 * Callback with no arguments that does nothing when it is invoked.
 */
package com.hb.browser.dialog

object UASettingNoOp : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
