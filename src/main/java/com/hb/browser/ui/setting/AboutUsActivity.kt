/*
 * Shows the about screen. onCreate must set the binding before initView runs, because initView
 * reads it. initView sets the title and back button, adds a second back handler in compact mode,
 * and fills the version text.
 */
package com.hb.browser.ui.setting

import android.os.Bundle
import android.view.View
import com.hb.browser.R
import com.hb.browser.databinding.ActivityAboutUsBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.AppUtils
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import org.koin.core.component.KoinComponent

class AboutUsActivity : BaseActivity(), KoinComponent {

    private lateinit var binding: ActivityAboutUsBinding

    fun initView() {
        binding.topBar.setTitle(R.string.title_about_us)
        binding.topBar.addLeftBackImageButton().clicks { finish() }

        if(DeviceUtils.isCompactMode()){
            // The safe call skips wiring when the layout has no such view.
            binding.root.findViewById<View>(R.id.back_any)?.setOnClickListener { finish() }
        }
        // The text is a fixed prefix followed by the build info string.
        binding.textVersion.text = "V 1.0.1:"+AppUtils.getBuildInfo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }
}
