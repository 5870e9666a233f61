/*
 * Gives QMUI fragment activities the same setup as BaseActivity: font scale fixed at 100%, a
 * slide-out exit, and a status bar that follows the skin. Unlike BaseActivity, it has no opt-out
 * switch, so every subclass gets the default skin manager in onCreate. The listener is registered
 * only while the activity is started.
 */
package com.hb.browser.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import com.hb.browser.BrowserApplication
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.arch.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

open class BaseFragmentActivity : QMUIFragmentActivity() {
    private val skinChangeListener = QMUISkinManager.OnSkinChangeListener { skinManager, oldSkin, newSkin ->
        updateStatusBarStyle(skinManager, oldSkin, newSkin)
    }

    private fun updateStatusBarStyle(skinManager: QMUISkinManager, oldSkin: Int, newSkin: Int) {
        // The dark skin selects dark status bar mode, and every other skin value selects light
        // mode.
        if (newSkin == BrowserApplication.SKIN_DARK) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // 强制不跟随系统字体大小调整
        val configuration: Configuration? = newBase?.resources?.configuration
        val override = Configuration(configuration)
        override.fontScale = 1.0f  // 恒定为 1.0，即 100% 缩放
        // Must come before super.attachBaseContext, since the override is refused once the
        // context's resources have been created.
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    override fun finish() {
        super.finish()
        // Sets the exit animation after finish(): the activity beneath stays still while this one
        // slides out to the right.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSkinManager(QMUISkinManager.defaultInstance(this))
        // Applies the current skin once at creation, with -1 as the old skin, because the listener
        // only receives later changes.
        skinChangeListener.onSkinChange(skinManager, -1, skinManager.currentSkin)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so skin changes reach this activity only while it is
        // started.
        skinManager?.addSkinChangeListener(skinChangeListener)
    }

    override fun onStop() {
        super.onStop()
        skinManager?.removeSkinChangeListener(skinChangeListener)
    }
}
