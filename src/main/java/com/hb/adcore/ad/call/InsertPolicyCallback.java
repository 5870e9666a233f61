/*
 * Callback pair: showPolicy receives a PolicyDialogCallBack, onAgree takes no arguments.
 */
package com.hb.adcore.ad.call;

import com.hb.adcore.splash.PolicyDialogCallBack;

public interface InsertPolicyCallback {

    void showPolicy(PolicyDialogCallBack policyDialogCallBack);

    void onAgree();
}
