/*
 * Stand-in for zxing-lite's BarcodeCameraScanActivity (com.github.jenly1314:zxing-lite, whose
 * camera dependencies the registry doesn't serve): the scan screen over the stand-in camera,
 * analysing frames for barcodes with the real zxing core.
 */
package com.king.zxing

import com.google.zxing.Result
import com.king.camera.scan.BaseCameraScanActivity
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.analyze.MultiFormatAnalyzer

abstract class BarcodeCameraScanActivity : BaseCameraScanActivity<Result>() {
    override fun createAnalyzer(): Analyzer<Result>? = MultiFormatAnalyzer(DecodeConfig())
}
