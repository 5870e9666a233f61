package com.hb.browser.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * A plain centred dialog for DialogHelper's layouts: no title, a transparent window so the layout's
 * own background shows, and the layout's width across the screen.
 */
class CustomDialog(activity: Activity) : Dialog(activity) {
    init {
        // A window feature must be requested before content is set, so this runs in init ahead of
        // any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs when the dialog is first created on show, overriding the window's default width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
