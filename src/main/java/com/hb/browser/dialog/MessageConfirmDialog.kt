/*
 * Shows a confirm/cancel message dialog whose title and body are set through chained setters and
 * then copied into the bound views by showMessage. The setters only store fields, and nothing
 * reaches the layout until showMessage runs, so it must be called after them. Confirming runs
 * onSure and then dismisses, while cancelling only dismisses.
 */
package com.hb.browser.dialog

import android.content.Context
import android.view.ViewGroup
import com.hb.browser.R
import com.hb.browser.databinding.DialogMessageConfirmBinding
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

class MessageConfirmDialog(context: Context,private val onSure:()->Unit={}) :
    QMUIBaseDialog(context, R.style.MessageDialogStyle) {
    private val binding = DialogMessageConfirmBinding.inflate(layoutInflater)
    var title: String? = null
    var content: String? = null
    var contentText: CharSequence?=null
    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // onSure runs before dismiss, so the callback sees the dialog still showing; the default
        // callback does nothing.
        binding.btnSure.clicks {
            onSure()
            dismiss()
        }
        binding.btnCancel.clicks {
            dismiss()
        }
    }

    // Each setter stores its value and returns the dialog for chaining. A change made after
    // showMessage does not reach the views until showMessage is called again.
    fun setContent(content: String): MessageConfirmDialog {
        this.content = content
        return this
    }
    fun setContentText(contentText: CharSequence): MessageConfirmDialog {
        this.contentText = contentText
        return this
    }
    fun setDialogTitle(title: String): MessageConfirmDialog {
        this.title = title
        return this
    }
    fun showMessage(useContentText: Boolean = false){
        binding.titleText.text = title
        // useContentText picks contentText over content; the other field is ignored even if it is set.
        if (useContentText){
            binding.messageText.text = contentText
        }else{
            binding.messageText.text = content
        }
        show()
    }
    override fun show() {
        super.show()
    }
}
