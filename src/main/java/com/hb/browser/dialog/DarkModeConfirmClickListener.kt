/*
 * Reads the dark-mode choice kept as the confirm layout root's tag, narrows it to 0, 1 or 2, and
 * hands it with the sheet to onDarkModeSelected. The sheet is not dismissed here.
 */
package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.LayoutBottomSheetConfirmBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class DarkModeConfirmClickListener(
    private val confirmBinding: LayoutBottomSheetConfirmBinding,
    private val onDarkModeSelected: (QMUIBottomSheet, Int) -> Unit,
    private val dialog: QMUIBottomSheet,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null or non-Int tag also yields 0 through the safe cast.
        val mode = (confirmBinding.root.tag as? Int) ?: 0
        // Any tag other than 1 or 2 falls back to mode 0
        val requestedMode = when (mode) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        onDarkModeSelected(dialog, requestedMode)
    }
}
