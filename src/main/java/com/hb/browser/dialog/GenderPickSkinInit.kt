/*
 * Skin initializer that maps the custom keys tabSelectedTextColor and tabBackground to the app's
 * primary text color and favorites tab background attributes.
 */
package com.hb.browser.dialog

import com.hb.browser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

internal object GenderPickSkinInit : (QMUISkinValueBuilder) -> Unit {
    override fun invoke(skin: QMUISkinValueBuilder) {
        skin.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
        skin.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
    }
}
