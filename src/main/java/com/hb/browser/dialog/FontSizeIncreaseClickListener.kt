/*
 * Moves the font-size seek bar up one step of 20 from its left thumb's progress, so 120 becomes
 * 140.
 */
package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.LayoutMenuFontSizeBinding

internal class FontSizeIncreaseClickListener(
    private val binding: LayoutMenuFontSizeBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val progress = binding.fontSizeSeekBar.leftSeekBar.getProgress()
        binding.fontSizeSeekBar.setProgress(progress + 20)
    }
}
