package com.hb.browser.dialog

import com.hb.browser.R
import skin.SkinBuilder

/**
 * Maps tab attributes to skin colours so tabs restyle when the skin changes.
 */
internal object GenderPickSkinInit : (SkinBuilder) -> Unit {
    override fun invoke(skin: SkinBuilder) {
        skin.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
        skin.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
    }
}
