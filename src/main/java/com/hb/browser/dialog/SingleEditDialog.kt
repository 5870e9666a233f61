/*
 * Shows a one-field edit dialog that is prefilled with content and hands the entered text to
 * onSure. show copies the title and content into the views, selects the part before the first dot,
 * then focuses the field and opens the keyboard. The confirm button does not dismiss: onSure
 * receives the dialog itself, the original content and the new text, and decides when to close.
 */
package com.hb.browser.dialog

import android.content.Context
import android.view.ViewGroup
import com.hb.browser.R
import com.hb.browser.databinding.DialogSingleEditBinding
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

class SingleEditDialog(context: Context, private val onSure:(SingleEditDialog,content:String?,text:String)->Unit) :
    QMUIBaseDialog(context, R.style.MessageDialogStyle) {
    private val binding = DialogSingleEditBinding.inflate(layoutInflater)
    var title: String? = null
    var content: String? = null
    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.refreshButton.clicks {
            binding.contentEdit.text?.clear()
        }
        // Null, empty or blank input is ignored, so onSure is not called and the dialog stays
        // open.
        binding.sureButton.clicks {
            val text = binding.contentEdit.text?.toString()
            if (!text.isNullOrBlank()) {
                onSure(this,content,text)
            }
        }
        binding.cancelButton.clicks {
            dismiss()
        }
    }

    fun setContent(content: String): SingleEditDialog {
        this.content = content
        return this
    }
    fun setDialogTitle(title: String): SingleEditDialog {
        this.title = title
        return this
    }
    override fun show() {
        binding.titleText.text = title
        binding.contentEdit.setText(content)
        if (!content.isNullOrEmpty()) {
            // Preselect the text before the "." separator
            val dotIndex = content!!.indexOf(".")
            // indexOf finds the first dot. For "photo.jpg" dotIndex is 5 and "photo" is selected,
            // and for "a.tar.gz" only "a" is selected. With no dot, nothing is preselected.
            if (dotIndex >= 0) {
                binding.contentEdit.setSelection(0, dotIndex)
            }
        }
        super.show()
        // Focus and the keyboard are requested after super.show, once the dialog's window is
        // showing.
        binding.contentEdit.requestFocus()
        QMUIKeyboardHelper.showKeyboard(binding.contentEdit,true)
    }
}
