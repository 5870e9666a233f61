/*
 * Flips the wrapped skin checkbox's checked state each time a view click is delivered.
 */
package com.hb.browser.ui.setting

import android.view.View
import com.hb.browser.views.SkinCheckBox

/**
 * 点击切换复选框点击监听器
 */
class CheckBoxToggleClickListener(private val checkBox: SkinCheckBox) :
    (View) -> Unit {
    override fun invoke(v: View) {
        checkBox.toggle()
    }
}
