/*
 * Shows a full-screen confirm dialog with a title, a message and a checkbox, set through chainable
 * with* calls and bound to the views only in show(). Confirm passes the checkbox state to onSure
 * and then dismisses. Cancelling calls onDismiss, but confirming does not.
 */
package com.hb.browser.dialog

import android.content.Context
import android.view.ViewGroup
import com.hb.browser.R
import com.hb.browser.databinding.DialogConfirmWithCheckboxBinding
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

class ConfirmWithCheckboxDialog(context: Context, private val onSure: (Boolean) -> Unit = {}, private val onDismiss: () -> Unit = {}) : QMUIBaseDialog(
    context,
    R.style.MessageDialogStyle
){

    private val binding = DialogConfirmWithCheckboxBinding.inflate(layoutInflater)

    // These stay null until the matching with* call. A null value leaves its view empty.
    private var title: String? = null
    private var content: String? = null
    private var text: String? = null


    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(binding.root, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度保持匹配父容器
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        binding.btnSure.clicks {
            // The checkbox state is read before the dialog closes.
            onSure(binding.checkbox.isChecked)
            dismiss()
        }
        binding.btnCancel.clicks {
            // cancel() runs the cancel listener below, then dismisses.
            cancel()
        }
        // Runs on every cancel, including from the cancel button.
        setOnCancelListener { onDismiss() }
    }

    fun withText(text: String): ConfirmWithCheckboxDialog{
        this.text = text
        return this
    }

    fun withContent(content: String): ConfirmWithCheckboxDialog {
        this.content = content
        return this
    }

    fun withTitle(title: String): ConfirmWithCheckboxDialog {
        this.title = title
        return this
    }

    override fun show() {
        // Inside apply, the bare names refer to the binding's views, and the qualified names refer
        // to this dialog's fields. Text set after show() appears only on the next show().
        binding.apply {
            title.text = this@ConfirmWithCheckboxDialog.title
            content.text = this@ConfirmWithCheckboxDialog.content
            checkbox.text = this@ConfirmWithCheckboxDialog.text
            super.show()
        }
    }
}
