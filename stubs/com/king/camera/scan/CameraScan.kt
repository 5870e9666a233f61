/*
 * Stand-in for zxing-lite's camera side (com.github.jenly1314:camera-scan on CameraX), whose
 * dependencies the registry doesn't serve. There is no camera here: a frame is an image handed to
 * analyzeFrame, which passes it to the analyzer while analysing is on and reports each decoded
 * result. Called members only.
 */
package com.king.camera.scan

import android.graphics.Bitmap
import com.king.camera.scan.analyze.Analyzer

class CameraScan<T>(
    private val analyzer: Analyzer<T>?,
    private val onResult: (AnalyzeResult<T>) -> Unit
) {
    private var analyzeImage = true

    /** Ignored: there is no sound device here. */
    fun setPlayBeep(playBeep: Boolean): CameraScan<T> = this

    fun setAnalyzeImage(analyzeImage: Boolean): CameraScan<T> = apply { this.analyzeImage = analyzeImage }

    fun isAnalyzeImage(): Boolean = analyzeImage

    fun analyzeFrame(frame: Bitmap) {
        if (!analyzeImage) return
        analyzer?.analyze(frame, object : Analyzer.OnAnalyzeListener<T> {
            override fun onSuccess(result: AnalyzeResult<T>) {
                if (analyzeImage) onResult(result)
            }

            override fun onFailure(e: Exception?) = Unit
        })
    }
}
