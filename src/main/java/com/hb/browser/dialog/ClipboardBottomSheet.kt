/*
 * Shows a rounded bottom sheet whose cancel button only closes it. Its confirm button closes it
 * and then runs onAgree.
 */
package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.DialogClipboardBinding
import util.dpToPx
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ClipboardBottomSheet constructor(
    context: Context,
    onAgree: () -> Unit = {},
) : QMUIBottomSheet(context) {
    private val binding = DialogClipboardBinding.inflate(layoutInflater)
    init {
        addContentView(binding.root)
        setFitNav(true)
        setRadius(dpToPx(context, 15f))
        setSkinManager(QMUISkinManager.defaultInstance(context))
        binding.btnCancel.clicks {
            dismiss()
        }
        binding.btnSure.clicks {
            dismiss()
            onAgree()
        }
    }
}
