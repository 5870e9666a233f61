/*
 * View callback that dismisses the bottom sheet given at construction, ignoring the view passed
 * in.
 */
package com.hb.browser.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class SearchEngineDismiss(
    private val dialog: QMUIBottomSheet
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
