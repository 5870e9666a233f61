package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * Closes the image mode sheet without reporting a selection.
 */
class ImageModeDismiss(
    private val dialog: QMUIBottomSheet
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
