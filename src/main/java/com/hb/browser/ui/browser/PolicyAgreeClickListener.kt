/*
 * On agreement, closes the policy dialog, reports onAgree to the callback, then starts an AdCore
 * insertLoad for the activity with no result callback.
 */
package com.hb.browser.ui.browser

import android.app.Dialog
import android.view.View
import com.hb.adcore.AdCore
import com.hb.adcore.splash.PolicyDialogCallBack

class PolicyAgreeClickListener(
    val dialog: Dialog,
    val callBack: PolicyDialogCallBack,
    val activity: BrowserActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callBack.onAgree()
        AdCore.getInstance().insertLoad(activity)
    }
}
