package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.LayoutBottomSheetClipBinding
import com.hb.browser.utils.DimenConverter
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * Both buttons dismiss before running their callback, so a callback that shows another dialog does
 * so after this one closes.
 */
class ClipBottomSheet constructor(context: Context, onAgree: () -> Unit = {}, onDisagree: () -> Unit = {}) : QMUIBottomSheet(context) {
    private val binding: LayoutBottomSheetClipBinding
    init {
        binding = LayoutBottomSheetClipBinding.inflate(layoutInflater)
        h(binding.root)
        c(QMUISkinManager.j(context))
        o(DimenConverter().dpToPx(context, 16f))
        m(true)
        j().d(true)
        binding.sureButton.clicks {
            dismiss()
            onAgree()
        }
        binding.cancelButton.clicks {
            dismiss()
            onDisagree()
        }
    }

    // Only defers to the base implementation.
    override fun show() {
        super.show()
    }
}
