/*
 * Builds the browser settings screen: onCreate inflates the binding, initView wires each row to
 * the view model or a dialog, and collectFlow then keeps the setting flows collected for the
 * activity's lifetime. The font-size and user-agent rows read the current value on every click and
 * hand it to a new dialog, while the block-intent switch writes through to the view model on each
 * change.
 */
package com.hb.browser.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hb.browser.R
import com.hb.browser.databinding.ActivityBrowserSettingBinding
import com.hb.browser.dialog.BottomSheetDialogHelper
import com.hb.browser.dialog.FontSizeBottomSheet
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.clicks
import kotlinx.coroutines.launch
import skin.skin

class BrowserSettingActivity : BaseActivity() {
    /**
     * Created on first access, which in initView is the isBlockIntent read when the switch state
     * is restored.
     */
    val viewModel: BrowserSettingViewModel by lazy(SettingViewModelLazy(this, null, null, null))

    val secondaryViewModel: BrowserSettingViewModel by lazy(SecondarySettingViewModelLazy(this, null, null, null))

    lateinit var binding: ActivityBrowserSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and collectFlow, since binding is lateinit and reading it
        // earlier throws.
        binding = ActivityBrowserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        collectFlow()
    }

    private fun initView() {
        binding.topBar.setTitle(R.string.text_browser_setting)
        binding.topBar.addLeftBackImageButton().clicks {
            finish()
        }
        binding.itemFontSize.clicks {
            // Read before the sheet is built: its start reports 100 to the callback.
            val fontSize = viewModel.getFontSize()
            FontSizeBottomSheet(this, FontSizeChangeListener(this)).apply {
                setSeekProgress(fontSize)
                show()
            }
        }
        binding.itemUaSetting.clicks {
            BottomSheetDialogHelper.createUaDialog(this, viewModel.getCurrentUa(), UserAgentSelectListener(this)).show()
        }
        binding.itemBlockIntent.clicks(CheckBoxToggleClickListener(binding.switchBlockIntent))
        // Restored before the listener is attached, so applying the saved state does not call
        // setBlockIntent back.
        binding.switchBlockIntent.isChecked = viewModel.isBlockIntent()
        binding.switchBlockIntent.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setBlockIntent(isChecked)
        }
        binding.switchBlockIntent.skin {
            custom("button", R.attr.app_skin_state_switch_checkbox)
        }
        findViewById<View>(R.id.cl_setting_about_us).clicks { startActivity(Intent(this, AboutUsActivity::class.java)) }
        findViewById<View>(R.id.cl_setting_feedback).clicks { startActivity(Intent(this, FeedbackActivity::class.java)) }
    }

    private fun collectFlow() {
        lifecycleScope.launch {
            // With CREATED, collection keeps running while the screen is stopped and is cancelled
            // only when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectSettingFlows(this@BrowserSettingActivity)
            }
        }
    }
}
