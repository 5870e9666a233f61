/*
 * Click handler that only dismisses the dialog it was built with; the clicked view is ignored.
 */
package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

internal class CenterBirthCloseClickListener(private val dialog: QMUIBaseDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
