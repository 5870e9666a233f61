package com.hb.browser.dialog

import android.view.View
import com.hb.browser.databinding.DialogImgBlockCenterBinding
import com.hb.browser.utils.ViewUtils

class ImageBlockCenterSelectBlock(
    private val binding: DialogImgBlockCenterBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Tag 1 marks the block option; the confirm handler reads this tag to pick mode 2.
        binding.root.tag = 1
        ViewUtils.show(binding.ivImgBlock)
        ViewUtils.hide(binding.ivImgBlockAuto)
    }
}
