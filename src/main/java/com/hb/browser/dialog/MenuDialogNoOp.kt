/*
 * Index callback that ignores its argument and does nothing when invoked.
 */
package com.hb.browser.dialog

object MenuDialogNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
        // No-op.
    }
}
