package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.DialogImgBlockCenterBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * Reports the chosen image mode from the root tag, then closes the dialog.
 */
class ImageBlockCenterConfirm(
    private val binding: DialogImgBlockCenterBinding,
    private val onImageModeSelected: (Int) -> Unit,
    private val dialog: QMUIBaseDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Elvis binds tighter than ==, so a missing or non-Int tag counts as 0: tag 1 gives 2,
        // anything else gives 1.
        val mode = if (binding.root.tag as? Int ?: 0 == 1) 2 else 1
        onImageModeSelected(mode)
        dialog.dismiss()
    }
}
