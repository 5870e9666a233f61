/*
 * Reports gender code 1 to onGenderPick, then dismisses the bottom sheet, so the callback runs
 * before dismissal.
 */
package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class GenderPickMaleClickListener(
    private val onGenderPick: (Int) -> Unit,
    private val dialog: QMUIBottomSheet,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onGenderPick(1)
        dialog.dismiss()
    }
}
