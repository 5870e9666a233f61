/*
 * Reports the gender code last stored in the IntRef, such as 1 or 2 from the male or female
 * listeners, then dismisses the dialog.
 */
package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import kotlin.jvm.internal.Ref

internal class CenterGenderConfirmClickListener(
    private val onGenderPick: (Int) -> Unit,
    private val gender: Ref.IntRef,
    private val dialog: QMUIBaseDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onGenderPick(gender.element)
        dialog.dismiss()
    }
}
