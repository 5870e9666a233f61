/*
 * Stand-in for camera-scan's AnalyzeResult (see CameraScan): the analysed frame and what the
 * analyzer found in it.
 */
package com.king.camera.scan

import android.graphics.Bitmap

class AnalyzeResult<T>(val bitmap: Bitmap, val result: T)
