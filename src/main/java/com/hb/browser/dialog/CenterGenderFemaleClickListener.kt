/*
 * Checks the woman toggle and unchecks the man toggle so only one stays selected, and stores code
 * 2 in the gender ref for a later confirm.
 */
package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.DialogCenterGenderPickBinding
import kotlin.jvm.internal.Ref

internal class CenterGenderFemaleClickListener(
    private val binding: DialogCenterGenderPickBinding,
    private val gender: Ref.IntRef,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.tbMan.isChecked = false
        binding.tbWoman.isChecked = true
        gender.element = 2
    }
}
