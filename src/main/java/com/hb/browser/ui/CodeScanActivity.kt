/*
 * Runs a camera scan for QR codes and hands the decoded text back to the caller. A successful scan
 * is returned as the "scannedText" extra with RESULT_OK, and the activity finishes.
 */
package com.hb.browser.ui

import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager

import android.content.Intent

import com.king.zxing.analyze.MultiFormatAnalyzer

import com.google.zxing.Result
import com.hb.browser.R
import com.king.zxing.BarcodeCameraScanActivity

import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer

class CodeScanActivity : BarcodeCameraScanActivity() {
    override fun getLayoutId() = R.layout.activity_code_scan
    override fun createAnalyzer(): Analyzer<Result>? {
        // 扫码解码配置
        return MultiFormatAnalyzer(DecodeConfig().apply {
            // Decodes with QR code hints only, within a centred area sized at 0.8 of the preview
            // with no offset.
            setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0)
        })
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // Plays a beep when a code is decoded.
        cameraScan.setPlayBeep(true)
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Stops further frame analysis so that a later frame cannot deliver a second result while
        // the activity finishes.
        getCameraScan().setAnalyzeImage(false)
        val intent = Intent().apply {
            putExtra("scannedText", result.result.text)
        }
        setResult(android.app.Activity.RESULT_OK, intent)
        finish()
    }
}
