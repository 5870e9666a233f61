/*
 * Tab layout that applies QMUI skin changes to its own background, to each tab's background and to
 * the tab text colours. handle walks the key-to-attribute pairs from the skin manager. It applies
 * backgrounds at once but holds the two text colour attributes until the loop ends, because
 * setTabTextColors needs both together. Unknown keys go to the manager's default handling, and
 * every lookup uses ThemeHelper's skin theme rather than the theme argument.
 */
package com.hb.browser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.collection.SimpleArrayMap

import com.google.android.material.tabs.TabLayout
import com.hb.android.utils.LogUtils
import com.hb.browser.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper

import theme.ThemeHelper

import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider

import com.qmuiteam.qmui.skin.IQMUISkinHandlerView

class SkinTabLayout @JvmOverloads constructor(context:Context,attrs: AttributeSet?=null,defStyleAttr:Int=0): TabLayout(context, attrs, defStyleAttr), IQMUISkinHandlerView, IQMUISkinDefaultAttrProvider {
    private fun updateBackground(value: Int) {
        background = QMUIResHelper.getAttrDrawable(context, ThemeHelper.getSkinTheme(context), value)
    }

    private fun updateSelectedTextColor(
        @AttrRes textColorNormal: Int,
        @AttrRes textColorSelected: Int
    ) {
        setTabTextColors(
            QMUIResHelper.getAttrColor(
                ThemeHelper.getSkinTheme(context),
                textColorNormal
            ),
            QMUIResHelper.getAttrColor(
                ThemeHelper.getSkinTheme(context),
                textColorSelected
            )
        )
    }

    /**
     * Only tabs that exist at the time of the call get the drawable, and it is resolved once per
     * tab.
     */
    private fun updateTabBackground(@AttrRes value: Int) {
        for (i in 0 until tabCount) {
            (getTabAt(i)?.view)?.background = QMUIResHelper.getAttrDrawable(context, ThemeHelper.getSkinTheme(context), value)
        }
    }

    override fun handle(manager: QMUISkinManager, type: Int, theme: Resources.Theme,
        attrs: SimpleArrayMap<String,Int>?) {
        if (attrs == null || attrs.isEmpty) {
            return
        }
        // A value of 0 marks a colour attribute not seen in this pass.
        var textColorNormal = 0
        var textColorSelected = 0

        val n = attrs.size()
        for (i in 0 until n) {
            val key = attrs.keyAt(i)
            val value = attrs.valueAt(i)
            when (key) {
                KeyLayoutBackground -> updateBackground(value)
                KeyTabTextColor -> textColorNormal = value
                KeyTabSelectedTextColor -> textColorSelected = value
                KeyTabBackground -> updateTabBackground(value)
                else -> manager.defaultHandleSkinAttr(this, theme, key, value)
            }
            // Logs every pair, whether it was handled here or passed on.
            LogUtils.d("SkinTabLayout", "attrs key ${attrs.keyAt(i)}, value ${attrs.valueAt(i)}")
        }
        // Text colours change only when both attributes arrive in the same call; if either is
        // missing, the current colours stay.
        if (textColorSelected != 0 && textColorNormal != 0) {
            updateSelectedTextColor(textColorNormal, textColorSelected)
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int>? {
        return DefaultAttrs
    }

    companion object {

        const val KeyLayoutBackground = "layoutBackground"
        const val KeyTabBackground = "tabBackground"
        const val KeyTabTextColor = "tabTextColor"
        const val KeyTabSelectedTextColor = "tabSelectedTextColor"

        /**
         * Holds three entries. layoutBackground has no default, so the layout's own background
         * changes only when a skin supplies that key.
         */
        private val DefaultAttrs = SimpleArrayMap<String, Int>(3)

        init {
            DefaultAttrs.put(KeyTabBackground, R.attr.app_skin_state_bg_short_cut_tab)
            DefaultAttrs.put(KeyTabSelectedTextColor, R.attr.app_skin_tab_selected_text_color)
            DefaultAttrs.put(KeyTabTextColor, R.attr.app_skin_tab_text_color)

        }
    }
}
