/*
 * Offers a font size seek bar in a bottom sheet. Minus and plus buttons move its left thumb by 20,
 * and a listener forwards to the caller only the values 80, 100, 120, 140 or 160. The bar starts
 * at 100, and setSeekProgress lets the caller move it to another value.
 */
package com.hb.browser.dialog

import android.content.Context
import com.hb.browser.databinding.LayoutMenuFontSizeBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import util.dpToPx

class FontSizeBottomSheet(context: Context, onProgressChanged: (Int) -> Unit = {}) : QMUIBottomSheet(context) {
    private val binding = LayoutMenuFontSizeBinding.inflate(layoutInflater)

    init {
        addContentView(binding.root)
        setFitNav(true)
        // Corners are 15dp on phones and 24dp on other devices.
        setRadius(dpToPx(context, if(DeviceUtils.isPhone()) 15 else 24))
        setSkinManager(QMUISkinManager.defaultInstance(context))

        binding.btnFontDecrease.clicks {
            // Steps from the current left thumb value, so 100 becomes 80; the plus button does the
            // reverse, turning 100 into 120.
            val progress = binding.fontSizeSeekBar.getLeftSeekBar().getProgress()
            binding.fontSizeSeekBar.setProgress(progress - 20)
        }
        binding.btnFontIncrease.clicks {
            val progress = binding.fontSizeSeekBar.getLeftSeekBar().getProgress()
            binding.fontSizeSeekBar.setProgress(progress + 20)
        }
        binding.fontSizeSeekBar.setOnRangeChangedListener(RangeChangeListener(onProgressChanged))
        binding.fontSizeSeekBar.setProgress(100f)
    }

    fun setSeekProgress(progress: Int) {
        binding.fontSizeSeekBar.setProgress(progress.toFloat())
    }

    // Start and stop touch events are ignored, and isFromUser is not checked, so every value that
    // arrives goes through the same filter.
    class RangeChangeListener(val onProgressChanged: (Int) -> Unit) : OnRangeChangedListener {
        override fun onStartTrackingTouch(bar: RangeSeekBar?, isLeft: Boolean) {

        }

        override fun onRangeChanged(bar: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            // toInt truncates, so 119.6 becomes 119 and is dropped, while exactly 120.0 passes.
            val progress = leftValue.toInt()
            // Only report values on the 80..160 scale in steps of 20
            if(progress in 80..160 step 20) {
                onProgressChanged(progress)
            }
        }

        override fun onStopTrackingTouch(bar: RangeSeekBar?, isLeft: Boolean) {

        }
    }
}
