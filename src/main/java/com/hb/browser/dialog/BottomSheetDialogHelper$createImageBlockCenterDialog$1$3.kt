package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * Closes the image block dialog without reporting any selection.
 */
class ImageBlockCenterDismiss(
    private val dialog: QMUIBaseDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
