/*
 * Builds a draggable bottom sheet from the privacy layout, with 16dp rounded corners and fitted to
 * the navigation bar; its button only dismisses the sheet. The binding is public, so callers can
 * reach the other views before showing it.
 */
package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.LayoutBottomSheetPrivacyBinding
import util.dpToPx
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class PrivacyBottomSheet(context: Context) : QMUIBottomSheet(context) {
    val binding = LayoutBottomSheetPrivacyBinding.inflate(layoutInflater)
    init {
        addContentView(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setRadius(dpToPx(context, 16f))
        setFitNav(true)
        getBehavior().setAllowDrag(true)
        binding.tryButton.clicks {
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
