package com.hb.browser.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.hb.browser.databinding.ActivityLauncherBinding
import com.hb.browser.dialog.PrivacyDialog
import com.hb.browser.ui.browser.BrowserActivity

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Launch screen showing load progress from LauncherViewModel before moving on to the browser.
 */
class ColdLauncherActivity : BaseActivity() {

    private val viewModel: LauncherViewModel by viewModel()
    lateinit var binding: ActivityLauncherBinding
    var privacyDialog: PrivacyDialog? = null

    private fun navigateToBrowser() {
        val intent = Intent(this, BrowserActivity::class.java)
        startActivity(intent)
        finish()
        // Called after finish() so the fade replaces the slide-out animation set in
        // BaseActivity.finish().
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 使用 ViewBinding
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            // Collection runs from CREATED, so progress still updates while the screen is only
            // partly visible, and stops on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.progress.collect {
                        binding.progressBar.setProgress(it, true)
                    }
                }
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // 清理广告容器中的View
        binding.splashAdContainer.removeAllViews()
    }

    fun scheduleMain() {
        launchMain()
    }

    fun launchMain() {
        // Navigation touches the UI, so it is posted to the main thread whatever thread calls
        // this.
        runOnUiThread { navigateToBrowser() }
    }

}
