package com.hb.browser.ui.setting

import com.hb.browser.R
import skin.SkinBuilder

/**
 * Takes a SkinBuilder and binds the checkbox "button" drawable to the app's switch checkbox skin
 * attribute.
 */
object SwitchCheckBoxSkinTwo : (SkinBuilder) -> Unit {
    override fun invoke(skin: SkinBuilder) {
        skin.setAttr("button", R.attr.app_skin_state_switch_checkbox)
    }
}
