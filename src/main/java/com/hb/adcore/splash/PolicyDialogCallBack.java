package com.hb.adcore.splash;

/**
 * The user's answer to the privacy policy dialog.
 */
public interface PolicyDialogCallBack {

    void onAgree();

    /**
     * The user turned the policy down instead of agreeing.
     */
    void onCancel();
}
