package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.DialogImgBlockCenterBinding
import com.hb.browser.utils.ViewUtils

/**
 * Selects the auto option by tagging the root 0, which confirm maps to mode 1.
 */
class ImageBlockCenterSelectAuto(
    private val binding: DialogImgBlockCenterBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Any tag other than 1 yields mode 1 on confirm.
        binding.root.tag = 0
        ViewUtils.hide(binding.ivImgBlock)
        ViewUtils.show(binding.ivImgBlockAuto)
    }
}
