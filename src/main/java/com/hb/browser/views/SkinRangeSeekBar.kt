/*
 * Range seek bar that applies QMUI skin changes to its progress, step, thumb and tick-mark text
 * colours. The skin manager passes key-to-attribute pairs to handle. The four known keys are
 * resolved against ThemeHelper's skin theme rather than the theme argument, and any other key goes
 * to the manager's default handling. getDefaultSkinAttrs gives the manager a map that binds all
 * four keys to the app's range seek bar attributes.
 */
package com.hb.browser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue

import androidx.collection.SimpleArrayMap

import theme.ThemeHelper
import com.hb.browser.R
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper

import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider

import com.qmuiteam.qmui.skin.IQMUISkinHandlerView

class SkinRangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RangeSeekBar(
    context, attrs
), IQMUISkinHandlerView, IQMUISkinDefaultAttrProvider {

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
            when (key) {
                KeyProgressColor -> {
                    val progressColor =
                        QMUIResHelper.getAttrColor(ThemeHelper.getSkinTheme(context), value)
                    // Both arguments receive the same resolved colour.
                    setProgressColor(progressColor, progressColor)
                }
                KeyStepColor -> setStepsColor(QMUIResHelper.getAttrColor(ThemeHelper.getSkinTheme(context), value))
                KeyThumbDrawable -> {
                    // 从当前皮肤主题中解析出图片资源id
                    val skinTheme = ThemeHelper.getSkinTheme(context)
                    val typedValue = TypedValue()
                    // resolveAttribute follows references down to a resource id. If the skin theme
                    // is null, or the attribute does not resolve to a resource, resourceId stays 0
                    // and the thumb is left unchanged.
                    skinTheme?.resolveAttribute(value, typedValue, true)
                    val enableResId = typedValue.resourceId
                    if (enableResId != 0) {
                        // Only the left thumb is changed.
                        leftSeekBar.setThumbDrawableId(enableResId)
                    }
                }
                KeyMarkTextColor -> {
                    val markTextColor =
                        QMUIResHelper.getAttrColor(ThemeHelper.getSkinTheme(context), value)
                    // Tick mark text gets one colour, whether or not the mark lies inside the
                    // selected range.
                    setTickMarkTextColor(markTextColor)
                    setTickMarkInRangeTextColor(markTextColor)
                }
                else -> manager.defaultHandleSkinAttr(this, theme, key, value)
            }
            i++
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int>? {
        return DefaultAttrs
    }

    companion object {
        const val KeyProgressColor = "progressColor"
        const val KeyStepColor = "stepColor"
        const val KeyThumbDrawable = "thumbDrawable"
        const val KeyMarkTextColor = "markTextColor"
        /**
         * Shared by all instances and filled once in the companion's init block.
         */
        private val DefaultAttrs = SimpleArrayMap<String, Int>(4)

        init {
            DefaultAttrs.put(KeyProgressColor, R.attr.app_skin_range_seek_bar_progress_color)
            DefaultAttrs.put(KeyStepColor, R.attr.app_skin_range_seek_bar_step_color)
            DefaultAttrs.put(KeyThumbDrawable, R.attr.app_skin_range_seek_bar_thumb_drawable)
            DefaultAttrs.put(KeyMarkTextColor, R.attr.app_skin_range_seek_bar_mark_text_color)
        }
    }
}
