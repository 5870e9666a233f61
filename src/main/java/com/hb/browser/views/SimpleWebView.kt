package com.hb.browser.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.hb.android.repository.repo.config.WebViewConfig
import com.qmuiteam.qmui.widget.webview.QMUIWebView

/**
 * Web view for single pages (policies, help) and the browser's tabs: JavaScript and DOM storage
 * on, pages fit the width. The browser applies its web settings through the setters below.
 */
@SuppressLint("SetJavaScriptEnabled")
class SimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QMUIWebView(context, attrs) {
    /**
     * JavaScript starts on here, but setConfig can turn it off later, so the last call wins.
     */
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }

    /**
     * 0 the page's own colours, 1 forced dark, 2 dark when the system is in night mode.
     */
    @Suppress("DEPRECATION")
    fun setDarkMode(darkMode: Int) {
        // WebSettings.forceDark exists only from API 29. Below that the call does nothing and
        // pages keep their own colours.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        // Night mode is read when this is called. A later system switch takes effect only when
        // setDarkMode runs again.
        val nightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        settings.forceDark = when (darkMode) {
            1 -> WebSettings.FORCE_DARK_ON
            2 -> if (nightMode) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
            else -> WebSettings.FORCE_DARK_OFF
        }
    }

    /** Text size in percent (100 is the page's own). */
    fun setFontSize(fontSize: Int) {
        settings.textZoom = fontSize
    }

    /**
     * 0 loads images, 1 loads them only on an unmetered network, 2 never loads network images.
     */
    fun setImageMode(imageMode: Int) {
        // The metered state is read once per call, so a later network change is not applied.
        // Without a ConnectivityManager the network counts as unmetered, and mode 1 then loads
        // images.
        val metered = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.isActiveNetworkMetered ?: false
        settings.blockNetworkImage = imageMode == 2 || (imageMode == 1 && metered)
    }

    fun setUserAgent(userAgent: String) {
        settings.userAgentString = userAgent
    }

    /** Scripts, zoom and cookies; dark mode, font size, images and UA have collectors of their own. */
    fun setConfig(config: WebViewConfig) {
        settings.javaScriptEnabled = config.enableJavascript
        settings.setSupportZoom(config.enableZoom)
        settings.builtInZoomControls = config.enableZoom
        // Pinch zoom uses the built-in controls, but their on-screen buttons stay hidden.
        settings.displayZoomControls = false
        // CookieManager is process-wide, so this reaches every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(config.enableCookie)
    }
}
