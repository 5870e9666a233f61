package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.LayoutBottomSheetConfirmBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * Passes the sheet to the callback, which decides whether to dismiss it.
 */
class ImageModeConfirm(
    private val binding: LayoutBottomSheetConfirmBinding,
    private val onImageModeSelected: (QMUIBottomSheet, Int) -> Unit,
    private val dialog: QMUIBottomSheet
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A null or non-Int tag falls back to 0, giving mode 1; tag 1 gives 2.
        val mode = if (binding.root.tag as? Int ?: 0 == 1) 2 else 1
        onImageModeSelected(dialog, mode)
    }
}
