/*
 * Forwards a click to the button group's sure button through performClick, so whatever handler
 * that button has runs.
 */
package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.DialogCenterBirthPickBinding

internal class CenterBirthSureClickListener(
    private val binding: DialogCenterBirthPickBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.buttonGroup.sureButton.performClick()
    }
}
