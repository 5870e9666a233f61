/*
 * Reports gender code 2 to onGenderPick, then dismisses the bottom sheet, so the callback runs
 * before dismissal.
 */
package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class GenderPickFemaleClickListener(
    private val onGenderPick: (Int) -> Unit,
    private val dialog: QMUIBottomSheet,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onGenderPick(2)
        dialog.dismiss()
    }
}
