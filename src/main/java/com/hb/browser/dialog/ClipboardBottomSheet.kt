package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.DialogClipboardBinding
import com.hb.browser.utils.DimenConverter
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * Cancel just dismisses; no disagree callback is offered, unlike ClipBottomSheet.
 */
class ClipboardBottomSheet constructor(
    context: Context,
    onAgree: () -> Unit = {},
) : QMUIBottomSheet(context) {
    private val binding = DialogClipboardBinding.inflate(layoutInflater)
    init {
        h(binding.root)
        m(true)
        o(DimenConverter().dpToPx(context, 15f))
        c(QMUISkinManager.j(context))
        binding.btnCancel.clicks {
            dismiss()
        }
        // Dismiss runs first so the sheet is closed before onAgree acts.
        binding.btnSure.clicks {
            dismiss()
            onAgree()
        }
    }
}
