package com.hb.browser.ui.setting

import com.hb.browser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

/**
 * Takes a QMUISkinValueBuilder and binds the checkbox "button" drawable to the app's switch checkbox skin
 * attribute.
 */
object SwitchCheckBoxSkinOne : (QMUISkinValueBuilder) -> Unit {
    override fun invoke(skin: QMUISkinValueBuilder) {
        skin.custom("button", R.attr.app_skin_state_switch_checkbox)
    }
}
