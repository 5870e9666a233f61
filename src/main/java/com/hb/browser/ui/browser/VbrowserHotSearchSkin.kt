package com.hb.browser.ui.browser

import com.hb.browser.R
import skin.SkinBuilder

/**
 * Maps the skin attribute names of the tab layout to theme attributes, so tabs restyle when the
 * skin changes.
 */
internal object VbrowserHotSearchSkin : (SkinBuilder) -> Unit {
    override fun invoke(skin: SkinBuilder) {
        skin.addAttr("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
        skin.addAttr("tabBackground", R.attr.app_skin_favorites_tab_background)
    }
}
