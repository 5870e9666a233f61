/*
 * On cancel, closes the policy dialog then reports onCancel; unlike the agree listener, no ad load
 * follows.
 */
package com.hb.browser.ui.browser

import android.app.Dialog
import android.view.View
import com.hb.adcore.splash.PolicyDialogCallBack

class PolicyCancelClickListener(
    val dialog: Dialog,
    val callBack: PolicyDialogCallBack
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callBack.onCancel()
    }
}
