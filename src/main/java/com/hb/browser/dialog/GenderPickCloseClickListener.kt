/*
 * Click handler that only dismisses the bottom sheet it was built with, ignoring the view.
 */
package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class GenderPickCloseClickListener(
    private val dialog: QMUIBottomSheet,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
