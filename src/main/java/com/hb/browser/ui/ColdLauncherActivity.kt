package com.hb.browser.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.hb.adcore.splash.AdSplashActivity
import com.hb.adcore.splash.PolicyDialogCallBack
import com.hb.adcore.splash.SplashAdView
import com.hb.browser.databinding.ActivityLauncherBinding
import com.hb.browser.dialog.PrivacyDialog
import com.hb.browser.ui.browser.BrowserActivity

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Launch screen showing load progress from LauncherViewModel before moving on to the browser. As
 * the app's AdSplashActivity it decides between the splash ad and the privacy consent; its screen
 * comes from the app's SplashAdView (LauncherSplashAdView).
 */
class ColdLauncherActivity : AdSplashActivity() {

    private val viewModel: LauncherViewModel by viewModel()
    lateinit var binding: ActivityLauncherBinding
    var privacyDialog: PrivacyDialog? = null

    private fun navigateToBrowser() {
        val intent = Intent(this, BrowserActivity::class.java)
        startActivity(intent)
        finish()
        // Called after finish() so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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

    override fun launchMain() {
        // Navigation touches the UI, so it is posted to the main thread whatever thread calls
        // this.
        runOnUiThread { navigateToBrowser() }
    }

    // 使用 ViewBinding: the content view built by the SplashAdView
    override fun getView(): View? = super.getView()?.also { binding = ActivityLauncherBinding.bind(it) }

    override fun initDataApp() {
    }

    override fun initViewApp() {
    }

    override fun showPolicyDialog(callBack: PolicyDialogCallBack) {
        privacyDialog = PrivacyDialog(this, onAgree = { callBack.onAgree() }, onDisagree = { callBack.onCancel() })
            .also { it.showPolicyDialog() }
    }

}

/**
 * The app's splash screen for the ad core (cold and warm start): the launcher layout, its ad
 * container, and its progress bar run up to full while the splash waits.
 */
class LauncherSplashAdView : SplashAdView {
    private var binding: ActivityLauncherBinding? = null
    private var animator: ValueAnimator? = null

    override fun createContentView(activity: Activity): View =
        ActivityLauncherBinding.inflate(activity.layoutInflater).also { binding = it }.root

    override fun findSplashContainer(): FrameLayout? = binding?.splashAdContainer

    override fun startProgressAnimation(activity: Activity) {
        val progressBar = binding?.progressBar ?: return
        animator?.cancel()
        animator = ValueAnimator.ofInt(progressBar.progress, 100).apply {
            duration = PROGRESS_DURATION_MS
            addUpdateListener { progressBar.setProgress(it.animatedValue as Int, false) }
            start()
        }
    }

    override fun cancelProgressAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun removeAllViewsInContainer() {
        binding?.splashAdContainer?.removeAllViews()
    }

    companion object {
        /** The consent path moves on to the browser 2 s after it starts the progress. */
        const val PROGRESS_DURATION_MS = 2000L
    }
}
