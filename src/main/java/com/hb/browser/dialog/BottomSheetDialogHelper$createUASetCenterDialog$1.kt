package com.hb.browser.dialog

/**
 * UA callback that does nothing when invoked.
 */
object UASetCenterNoOp : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
