/*
 * Stand-in for zxing-lite's DecodeFormatManager (see BarcodeCameraScanActivity): zxing decode hints.
 */
package com.king.zxing

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType

object DecodeFormatManager {
    @JvmField
    val QR_CODE_HINTS: Map<DecodeHintType, Any> = hints(listOf(BarcodeFormat.QR_CODE))

    @JvmField
    val DEFAULT_HINTS: Map<DecodeHintType, Any> = hints(BarcodeFormat.values().toList())

    private fun hints(formats: List<BarcodeFormat>): Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to formats,
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8"
    )
}
