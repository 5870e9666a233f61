/*
 * Stand-in for zxing-lite's MultiFormatAnalyzer (see BarcodeCameraScanActivity): decodes a frame
 * with the real zxing core's MultiFormatReader, within the config's analysis area.
 */
package com.king.zxing.analyze

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.DecodeConfig

class MultiFormatAnalyzer(private val config: DecodeConfig = DecodeConfig()) : Analyzer<Result> {
    private val reader = MultiFormatReader().apply { setHints(config.getHints()) }

    override fun analyze(frame: Bitmap, listener: Analyzer.OnAnalyzeListener<Result>) {
        val width = frame.width
        val height = frame.height
        val pixels = IntArray(width * height)
        frame.getPixels(pixels, 0, width, 0, 0, width, height)
        // This stub decodes the RGB pixels of a Bitmap, while zxing-lite's analyzer decodes the
        // luminance data of a CameraX ImageProxy frame.
        var source: com.google.zxing.LuminanceSource = RGBLuminanceSource(width, height, pixels)
        if (!config.isFullAreaScan()) {
            val size = (minOf(width, height) * config.getAreaRectRatio()).toInt()
            val left = ((width - size) / 2 + config.getAreaRectHorizontalOffset()).coerceIn(0, width - size)
            val top = ((height - size) / 2 + config.getAreaRectVerticalOffset()).coerceIn(0, height - size)
            source = source.crop(left, top, size, size)
        }
        try {
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            listener.onSuccess(AnalyzeResult(frame, result))
        } catch (e: Exception) {
            listener.onFailure(e)
        } finally {
            reader.reset()
        }
    }
}
