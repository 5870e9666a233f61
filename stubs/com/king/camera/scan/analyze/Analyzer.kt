/*
 * Stand-in for camera-scan's Analyzer (see CameraScan): analyses one frame, an image here.
 */
package com.king.camera.scan.analyze

import android.graphics.Bitmap
import com.king.camera.scan.AnalyzeResult

interface Analyzer<T> {
    fun analyze(frame: Bitmap, listener: OnAnalyzeListener<T>)

    interface OnAnalyzeListener<T> {
        fun onSuccess(result: AnalyzeResult<T>)

        fun onFailure(e: Exception?)
    }
}
