/*
 * Fills a QMUI skin value builder by mapping the selected tab text color and tab background keys
 * to theme attributes.
 */
package com.hb.browser.ui.browser

import com.hb.browser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

internal object VbrowserHotSearchSkin : (QMUISkinValueBuilder) -> Unit {
    override fun invoke(skin: QMUISkinValueBuilder) {
        skin.custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
        skin.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
    }
}
