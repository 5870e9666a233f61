/*
 * Binds each dark mode label to a grid cell. A cell is marked selected when its adapter position
 * equals the mode given at construction, and its icon is picked by position from drawables defined
 * as attributes of the current skin theme.
 */
package com.hb.browser.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.browser.R
import theme.ThemeHelper
import com.qmuiteam.qmui.util.QMUIResHelper

class DarkModeBottomSheetDialogAdapter(private var darkMode: Int) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_dark_mode_bottom_sheet) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // These lookups return null when a view is absent, and each use of that view below is then
        // skipped.
        val root = holder.getViewOrNull<View>(R.id.cl_item_dark_mode_container)
        val icon = holder.getViewOrNull<ImageView>(R.id.iv_item_dark_mode_icon)
        val title = holder.getViewOrNull<TextView>(R.id.tv_item_dark_mode_title)

        // Selection is by position, so darkMode 2 selects only the third cell, and a value outside
        // 0..2 selects none.
        root?.isSelected = darkMode == holder.bindingAdapterPosition
        title?.text = item
        // Position 0 gets the light icon, position 1 the dark icon, and any later position the
        // system icon.
        when(holder.bindingAdapterPosition + 1) {
            1 -> icon?.let {
                it.load(QMUIResHelper.getAttrDrawable( context, ThemeHelper.getSkinTheme(context), R.attr.app_skin_dark_mode_light_mode))
            }
            2 -> {
                icon?.let {
                    it.load(QMUIResHelper.getAttrDrawable( context, ThemeHelper.getSkinTheme(context), R.attr.app_skin_dark_mode_dark_mode))
                }
            }
            else -> {
                icon?.let {
                    it.load(QMUIResHelper.getAttrDrawable( context, ThemeHelper.getSkinTheme(context), R.attr.app_skin_dark_mode_system_mode))
                }
            }
        }
    }
}
