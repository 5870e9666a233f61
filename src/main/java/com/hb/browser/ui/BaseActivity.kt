/*
 * Pins the activity's font scale to 100%, slides it out to the right on finish, and keeps the
 * status bar mode in step with the QMUI skin. onCreate attaches the default skin manager and
 * applies the current skin once. After that, the listener gets skin changes only between onStart
 * and onStop. Subclasses can return false from isSkinEnabled to skip all skin steps.
 */
package com.hb.browser.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import com.hb.browser.BrowserApplication
import com.qmuiteam.qmui.arch.QMUIActivity
import com.qmuiteam.qmui.arch.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

open class BaseActivity : QMUIActivity() {
    /**
     * Held in a field so that onStop removes the same instance that onStart added.
     */
    private val skinChangeListener = QMUISkinManager.OnSkinChangeListener { skinManager, oldSkin, newSkin ->
        updateStatusBarStyle(skinManager, oldSkin, newSkin)
    }

    private fun updateStatusBarStyle(skinManager: QMUISkinManager, oldSkin: Int, newSkin: Int) {
        // The dark skin gets one status bar mode, every other skin gets the other.
        if (newSkin == BrowserApplication.SKIN_DARK) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // 强制不跟随系统字体大小调整
        val configuration: Configuration? = newBase?.resources?.configuration
        // Copies the base configuration so that only fontScale differs from what the system
        // supplies.
        val override = Configuration(configuration)
        override.fontScale = 1.0f  // 恒定为 1.0，即 100% 缩放
        // Applied before super.attachBaseContext, while no resources exist yet, because
        // ContextThemeWrapper rejects an override after its resources are created.
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }


    override fun finish() {
        super.finish()
        // Called after finish() so that the closing activity slides out to the right while the one
        // beneath stays still.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSkinEnabled) {
            setSkinManager(QMUISkinManager.defaultInstance(this))
            // Calls the listener directly, with -1 standing for "no previous skin", so the status
            // bar matches the current skin from creation on.
            skinChangeListener.onSkinChange(skinManager, -1, skinManager.currentSkin)
        }
    }


    override fun onStart() {
        super.onStart()
        if (isSkinEnabled) {
            skinManager?.addSkinChangeListener(skinChangeListener)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isSkinEnabled) {
            skinManager?.removeSkinChangeListener(skinChangeListener)
        }
    }

    /**
     * 子类可以重写这个属性，以控制是否需要换肤
     */
    open val isSkinEnabled: Boolean
        get() = true
}
