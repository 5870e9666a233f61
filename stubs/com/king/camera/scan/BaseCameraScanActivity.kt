/*
 * Stand-in for camera-scan's BaseCameraScanActivity (see CameraScan): shows the layout, builds the
 * CameraScan with the subclass's analyzer, and takes the image the intent's data points at (if
 * any) as the camera's frame.
 */
package com.king.camera.scan

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.king.camera.scan.analyze.Analyzer

abstract class BaseCameraScanActivity<T> : AppCompatActivity() {
    private lateinit var cameraScan: CameraScan<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initUI()
    }

    open fun initUI() {
        cameraScan = CameraScan(createAnalyzer()) { onScanResultCallback(it) }
        initCameraScan(cameraScan)
        intent?.data?.let { uri ->
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }?.let { cameraScan.analyzeFrame(it) }
    }

    open fun initCameraScan(cameraScan: CameraScan<T>) = Unit

    fun getCameraScan(): CameraScan<T> = cameraScan

    abstract fun getLayoutId(): Int

    abstract fun createAnalyzer(): Analyzer<T>?

    abstract fun onScanResultCallback(result: AnalyzeResult<T>)
}
