/*
 * Shows a draggable, rounded bottom sheet with two buttons. Each button closes the sheet and then
 * runs its own callback, and both callbacks default to doing nothing.
 */
package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.LayoutBottomSheetClipBinding
import util.dpToPx
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ClipBottomSheet constructor(context: Context, onAgree: () -> Unit = {}, onDisagree: () -> Unit = {}) : QMUIBottomSheet(context) {
    private val binding: LayoutBottomSheetClipBinding
    init {
        binding = LayoutBottomSheetClipBinding.inflate(layoutInflater)
        addContentView(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setRadius(dpToPx(context, 16f))
        setFitNav(true)
        getBehavior().setAllowDrag(true)
        binding.sureButton.clicks {
            // Dismissing first means the sheet is already closing when the callback runs.
            dismiss()
            onAgree()
        }
        binding.cancelButton.clicks {
            dismiss()
            onDisagree()
        }
    }

    override fun show() {
        // Adds nothing beyond the base behaviour.
        super.show()
    }
}
