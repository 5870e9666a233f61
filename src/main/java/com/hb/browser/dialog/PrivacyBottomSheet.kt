package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.LayoutBottomSheetPrivacyBinding
import com.hb.browser.utils.DimenConverter
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * Bottom sheet whose only action is the try button, which just dismisses it.
 */
class PrivacyBottomSheet(context: Context) : QMUIBottomSheet(context) {
    val binding = LayoutBottomSheetPrivacyBinding.inflate(layoutInflater)
    init {
        h(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        // Sixteen dp is converted to pixels for the current display before it is passed on.
        o(DimenConverter().toPx(context, 16f))
        m(true)
        j().d(true)
        binding.tryButton.clicks {
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
