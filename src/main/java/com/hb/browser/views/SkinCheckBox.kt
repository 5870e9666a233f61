/*
 * Check box that takes part in QMUI skinning. The skin manager calls handle with key-to-attribute
 * pairs; the "button" key swaps the check drawable, and every other key goes to the manager's
 * default handling. getDefaultSkinAttrs gives the manager a one-entry map that binds "button" to
 * the blue check box icon attribute.
 */
package com.hb.browser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.collection.SimpleArrayMap

import theme.ThemeHelper
import com.hb.browser.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper

import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider

import com.qmuiteam.qmui.skin.IQMUISkinHandlerView

class SkinCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatCheckBox(context, attrs, defStyleAttr), IQMUISkinHandlerView, IQMUISkinDefaultAttrProvider {

    override fun handle(
        manager: QMUISkinManager, type: Int, theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        if (attrs == null || attrs.isEmpty) {
            return
        }
        val n = attrs.size()
        var i = 0
        while (i < n) {
            val key = attrs.keyAt(i)
            val value = attrs.valueAt(i)
            if (KeyButton == key) {
                // The drawable is resolved against ThemeHelper's skin theme for this context, not
                // against the theme passed into handle.
                buttonDrawable =
                    QMUIResHelper.getAttrDrawable(context, ThemeHelper.getSkinTheme(context), value)
            } else {
                manager.defaultHandleSkinAttr(this, theme, key, value)
            }
            i++
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int>? {
        return DefaultAttrs
    }

    companion object {
        const val KeyButton = "button"
        /**
         * Shared by all instances and filled once when the companion object is initialised.
         */
        private val DefaultAttrs = SimpleArrayMap<String, Int>(1)

        init {
            DefaultAttrs.put(KeyButton, R.attr.app_skin_icon_check_box_blue)
        }
    }
}
