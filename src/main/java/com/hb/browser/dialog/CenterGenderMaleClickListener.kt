/*
 * Checks the man toggle and unchecks the woman toggle so only one stays selected, and stores code
 * 1 in the gender ref for a later confirm.
 */
package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.DialogCenterGenderPickBinding
import kotlin.jvm.internal.Ref

internal class CenterGenderMaleClickListener(
    private val binding: DialogCenterGenderPickBinding,
    private val gender: Ref.IntRef,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.tbMan.isChecked = true
        binding.tbWoman.isChecked = false
        gender.element = 1
    }
}
