/*
 * Shows one URL from the launching intent in a WebView under a top bar, with a progress bar and a
 * loading view. The WebView client and chrome client turn page events into messages for a
 * main-looper Handler, which animates the bar with ObjectAnimator. Page start pushes a quick 30%
 * over 500 ms, each higher reported progress animates over 100 ms, and page finish resets the bar.
 * The title comes from the intent, or else from the page. initView must run after the binding is
 * inflated, because the handler and the WebView both use its views.
 */
package com.hb.browser.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import com.hb.browser.databinding.ActivitySimpleBrowserBinding
import com.hb.browser.utils.hide
import com.hb.browser.utils.show
import com.hb.browser.views.SimpleWebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient

class SimpleBrowserActivity : BaseActivity() {
    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        /**
         * The title may be null; the page's own title then fills the top bar once it is read.
         */
        fun start(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, SimpleBrowserActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySimpleBrowserBinding

    private lateinit var webView: SimpleWebView
    private lateinit var progressHandler: ProgressHandler
    private var pageTitle: String? = null

    inner class BrowserWebViewClient : QMUIWebViewClient(false, true) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Once updateTitle accepts a non-empty title, pageTitle stays set, so later pages in
            // the same activity do not replace it.
            if (pageTitle.isNullOrEmpty()) {
                updateTitle(view?.title)
            }
            // The quick start runs only when the bar sits at 0, which is the case after a reset.
            // For example, a new navigation after the previous page finished animates 0 to 30 over
            // 500 ms.
            if (binding.progressBar.progress == 0) {
                // 快速开始
                sendProgressMessage(ProgressHandler.MSG_PROGRESS, 30, 500)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // 加载结束
            hideLoading()
            // The handler ignores the arguments of MSG_RESET; it zeroes and hides the bar at once,
            // without first animating to 100.
            sendProgressMessage(ProgressHandler.MSG_RESET, 100, 0)
            if (pageTitle.isNullOrEmpty()) {
                updateTitle(view?.title)
            }
        }
    }

    inner class BrowserChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // 网页加载进度
            if (newProgress > binding.progressBar.progress) {
                sendProgressMessage(ProgressHandler.MSG_PROGRESS, newProgress, 100)
            }
        }

        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            // 禁止全屏播放
            callback?.onCustomViewHidden()
        }
    }

    private fun sendProgressMessage(what: Int, arg1: Int, arg2: Int) {
        // Message.obtain(handler) sets the target, and sendMessage queues the message on the main
        // looper, so handling runs after the current callback returns rather than inline.
        progressHandler.sendMessage(Message.obtain(progressHandler).apply {
            this.what = what
            this.arg1 = arg1
            this.arg2 = arg2
        })
    }

    private fun updateTitle(title: String?) {
        // Null or empty titles are ignored so they never clear a title already shown.
        if (title.isNullOrEmpty()) return
        pageTitle = title
        binding.layoutTopBar.setTitle(title)
    }

    private fun initView() {
        // The handler is created before the WebView so that client callbacks can send messages
        // from the first event.
        progressHandler = ProgressHandler(binding.progressBar)
        webView = SimpleWebView(this).apply {
            webChromeClient = BrowserChromeClient()
            webViewClient = BrowserWebViewClient()
            requestFocus(View.FOCUS_DOWN)
        }
        binding.webViewContainer.addWebView(webView, false)
        binding.layoutTopBar.addLeftBackImageButton().setOnClickListener {
            // 返回
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleBrowserBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // A missing URL becomes empty and nothing loads. The loading view is still shown, and only
        // onPageFinished hides it.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        pageTitle = intent.getStringExtra(EXTRA_TITLE)
        updateTitle(pageTitle)
        initView()
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }
        showLoading()
    }

    override fun onDestroy() {
        webView.apply {
            // The WebView is first replaced with an empty document and its history cleared, then
            // detached from the container, and only then destroyed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
        }
        binding.webViewContainer.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    private fun hideLoading() {
        binding.loadingView.hide()
    }

    private fun showLoading() {
        binding.loadingView.show()
    }

    /**
     * It defaults to the main looper, so the ProgressBar is changed on the UI thread.
     */
    private class ProgressHandler(private val progressBar: ProgressBar, looper: Looper = Looper.getMainLooper()) : Handler(looper) {
        private var progress = 0
        private var duration = 0

        private var animator: ObjectAnimator? = null

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS -> {
                    this.progress = msg.arg1
                    this.duration = msg.arg2
                    progressBar.visibility = View.VISIBLE
                    // The running animation is cancelled first. A single-value ofInt starts from
                    // the bar's current value, so the new animation continues from wherever the
                    // old one stopped.
                    if (animator?.isRunning == true){
                        animator?.cancel()
                    }
                    val newAnimator = ObjectAnimator.ofInt(progressBar, "progress", this.progress).apply {
                        this.duration = this@ProgressHandler.duration.toLong()
                        addListener(object : Animator.AnimatorListener{
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The check uses the bar's actual value at the end, so only an
                                // animation that reached 100 schedules a reset 500 ms later.
                                if (progressBar.progress == 100) {
                                    sendEmptyMessageDelayed(MSG_RESET, 500)
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                    }
                    animator = newAnimator
                    newAnimator.start()

                }

                MSG_RESET -> {
                    progress = 0
                    duration = 0
                    progressBar.progress = 0
                    progressBar.visibility = View.GONE

                    // The animator is replaced with a zero-duration one that has no listeners and
                    // is never started, so nothing from before the reset can queue a further
                    // reset.
                    if (animator?.isRunning == true){
                        animator?.cancel()
                    }
                    animator = ObjectAnimator.ofInt(progressBar, "progress", 0).apply {
                        this.duration = 0
                        removeAllListeners()
                    }
                }
            }
        }

        companion object {
            const val MSG_PROGRESS = 1
            const val MSG_RESET = 2
        }
    }

}
