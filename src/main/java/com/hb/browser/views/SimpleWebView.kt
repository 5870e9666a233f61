package com.hb.browser.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.webview.QMUIWebView

/**
 * Web view for single pages (policies, help): JavaScript and DOM storage on, pages fit the width.
 */
@SuppressLint("SetJavaScriptEnabled")
class SimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QMUIWebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }
}
