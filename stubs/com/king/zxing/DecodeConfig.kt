/*
 * Stand-in for zxing-lite's DecodeConfig (see BarcodeCameraScanActivity): the hints, and the
 * centred square of the frame analysed unless the full area is scanned.
 */
package com.king.zxing

import com.google.zxing.DecodeHintType

class DecodeConfig {
    private var hints: Map<DecodeHintType, Any> = DecodeFormatManager.DEFAULT_HINTS
    private var fullAreaScan = false
    private var areaRectRatio = 0.8f
    private var areaRectVerticalOffset = 0
    private var areaRectHorizontalOffset = 0

    fun getHints() = hints

    fun setHints(hints: Map<DecodeHintType, Any>) = apply { this.hints = hints }

    fun isFullAreaScan() = fullAreaScan

    fun setFullAreaScan(fullAreaScan: Boolean) = apply { this.fullAreaScan = fullAreaScan }

    fun getAreaRectRatio() = areaRectRatio

    fun setAreaRectRatio(ratio: Float) = apply { areaRectRatio = ratio }

    fun getAreaRectVerticalOffset() = areaRectVerticalOffset

    fun setAreaRectVerticalOffset(offset: Int) = apply { areaRectVerticalOffset = offset }

    fun getAreaRectHorizontalOffset() = areaRectHorizontalOffset

    fun setAreaRectHorizontalOffset(offset: Int) = apply { areaRectHorizontalOffset = offset }
}
