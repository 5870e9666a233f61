package com.hb.browser.ui

import a6.b_2
import a6.c_2

import android.content.Intent

import b6.d_2

import com.google.zxing.k
import com.hb.browser.R
import com.king.zxing.BarcodeCameraScanActivity

import v5.a_2

class CodeScanActivity : BarcodeCameraScanActivity() {
    override fun getLayoutId() = R.layout.activity_code_scan
    /**
     * Decoding setup for the scanner; the 0.8f argument is the only non-zero tuning value passed.
     */
    override fun createAnalyzer(): a_2<k>? {
        // 扫码解码配置
        return d_2(b_2().apply {
            q(c_2.c)
                .p(false)
                .n(0.8f)
                .o(0)
                .m(0)
        })
    }

    override fun initCameraScan(cameraScan: com.king.camera.scan.b_2<k>) {
        super.initCameraScan(cameraScan)
        cameraScan.w(true)
    }

    /**
     * Hands the scanned text back to the caller under the "scannedText" extra with RESULT_OK, then
     * closes.
     */
    override fun onScanResultCallback(result: u5.a_2<k>) {
        U().o(false)
        val intent = Intent().apply {
            putExtra("scannedText", result.i().g())
        }
        setResult(android.app.Activity.RESULT_OK, intent)
        finish()
    }
}
