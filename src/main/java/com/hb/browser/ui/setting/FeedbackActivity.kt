/*
 * Runs a feedback form in which the user types a message and a contact line, and a submit button
 * sends the two joined together. Every edit to either field, and every change to the K2
 * problem-type checkboxes, goes through updateSubmitState. That method recomputes the character
 * counter, whether the button is enabled and, in dark theme, its text colour. DeviceUtils flags
 * decide which extra controls are wired up and which checks a submit click runs. onCreate must
 * inflate binding before initView, and initView calls initK2View last.
 */
package com.hb.browser.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.hb.adcore.AdCore
import com.hb.android.utils.SpanUtils
import com.hb.browser.R
import com.hb.browser.databinding.ActivityFeedbackBinding
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.showToast
import com.hb.browser.utils.clicks

class FeedbackActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so every helper below can read it; reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFeedbackBinding


    // 初始化k2按钮绑定逻辑
    private fun initK2View(){
        if(!DeviceUtils.isK2Device()){
            return
        }

        // 获取三个checkbox
        val checkbox1 = binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox1)
        val checkbox2 = binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox2)
        val checkbox3 = binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox3)

        val checkboxLabel1 = binding.root.findViewById<AppCompatTextView>(R.id.c1)
        val checkboxLabel2 = binding.root.findViewById<AppCompatTextView>(R.id.c2)
        val checkboxLabel3 = binding.root.findViewById<AppCompatTextView>(R.id.c3)

        // checkbox增加选中变化的监听
        checkbox1.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                setCheckedStates(true, false, false)
            }
        }
        checkbox2.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                setCheckedStates(false, true, false)
            }
        }
        checkbox3.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                setCheckedStates(false, false, true)
            }
        }

        // Tapping a label toggles its checkbox, and the checkbox listener above then clears the
        // other two.
        checkboxLabel1?.clicks {
            checkbox1.toggle()
        }

        checkboxLabel2?.clicks {
            checkbox2.toggle()
        }

        // Unlike the two labels above, this one is called without a null-safe call, so R.id.c3
        // must exist in the K2 layout.
        checkboxLabel3.clicks {
            checkbox3.toggle()
        }

        // 初始化设置第一个为默认选中
        setCheckedStates(true, false, false)
    }

    /**
     * With every argument defaulting to false, a call that omits an argument unchecks that box.
     */
    private fun setCheckedStates(
        checkBox1Checked: Boolean = false,
        checkBox2Checked: Boolean = false,
        checkBox3Checked: Boolean = false
    ) {
        binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox1)?.isChecked = checkBox1Checked
        binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox2)?.isChecked = checkBox2Checked
        binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox3)?.isChecked = checkBox3Checked
        // 更新提交按钮状态
        updateSubmitState()
    }

    /**
     * 检查是否可以提交
     */
    private fun updateSubmitState() {
        // The counter reads, for example, "12/200" on a K2 device with 12 characters typed;
        // maxLength only feeds this text.
        val contentLength = binding.content.text?.length ?: 0
        val maxLength = if(DeviceUtils.isK2Device()) 200 else 500
        binding.inputHint.text = "$contentLength/$maxLength"
        val inputLength = binding.editWechat.text?.length ?: 0
        // By default the button needs both a message and a contact line.
        var enabled = contentLength > 0 && inputLength > 0
        // The dark-theme branch is tested first, so a K1 device in dark theme still needs a
        // contact line. For example, 5 message characters and no contact leave the button disabled
        // with #99FFFFFF text.
        if(DeviceUtils.isDarkTheme()){
            if(enabled){
                // dark模式下送单按钮是否可点击影响的是文字颜色
                binding.btnSubmit.setTextColor("#FFFFFF".toColorInt())
            }else{
                binding.btnSubmit.setTextColor("#99FFFFFF".toColorInt())
            }
        }else if (DeviceUtils.isK1Device()){
            // K1 outside dark theme relaxes the rule to a non-empty message, so 5 characters and
            // no contact enable the button.
            enabled = contentLength > 0
        }
        binding.btnSubmit.isEnabled = enabled
    }

    private fun initView() {
        binding.topBar.setTitle(R.string.title_feedback)
        binding.topBar.addLeftBackImageButton().clicks { finish() }
        // back_any is looked up only in these modes; in any other mode backAny is null and no
        // extra back handler is set.
        val backAny = if (DeviceUtils.isDarkTheme() || DeviceUtils.isK1Device() || DeviceUtils.isEngineMode() ){
            binding.root.findViewById<View?>(R.id.back_any)
        }else{
            null
        }
        backAny?.setOnClickListener {
            finish()
        }
        if (DeviceUtils.isEngineMode()){
            // 引擎模式的反馈类型点击事件
            val markSelectedIcon = ContextCompat.getDrawable(this, R.drawable.icon_engine_mark)
            val markUnselectedIcon = ContextCompat.getDrawable(this, R.drawable.icon_engine_mark_unselected)
            val loginTypeView = binding.root.findViewById<AppCompatTextView>(R.id.tv_feedback_login_correlation_type)
            val contentTypeView = binding.root.findViewById<AppCompatTextView>(R.id.tv_feedback_content_dependent_type)
            val otherTypeView = binding.root.findViewById<AppCompatTextView>(R.id.tv_feedback_other_type)
            // Selecting one feedback type marks it and clears the other two, so the icons show a
            // single choice; contentTypeView and otherTypeView are assumed present whenever
            // loginTypeView is clicked.
            loginTypeView?.setOnClickListener {
                loginTypeView.setCompoundDrawablesWithIntrinsicBounds(markSelectedIcon, null, null, null)
                contentTypeView.setCompoundDrawablesWithIntrinsicBounds(markUnselectedIcon, null, null, null)
                otherTypeView.setCompoundDrawablesWithIntrinsicBounds(markUnselectedIcon, null, null, null)
            }
            contentTypeView?.setOnClickListener {
                loginTypeView.setCompoundDrawablesWithIntrinsicBounds(markUnselectedIcon, null, null, null)
                contentTypeView.setCompoundDrawablesWithIntrinsicBounds(markSelectedIcon, null, null, null)
                otherTypeView.setCompoundDrawablesWithIntrinsicBounds(markUnselectedIcon, null, null, null)
            }
            otherTypeView?.setOnClickListener {
                loginTypeView.setCompoundDrawablesWithIntrinsicBounds(markUnselectedIcon, null, null, null)
                contentTypeView.setCompoundDrawablesWithIntrinsicBounds(markUnselectedIcon, null, null, null)
                otherTypeView.setCompoundDrawablesWithIntrinsicBounds(markSelectedIcon, null, null, null)
            }
        }

        binding.content.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSubmitState()
            }
            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.editWechat.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSubmitState()
            }
            override fun afterTextChanged(p0: Editable?) {}
        })
        // The bracketed part is set to 14 dip because the second AbsoluteSizeSpan argument is
        // true; the first sentence keeps the view's own text size.
        binding.feedbackHint.text = SpannedString(
            SpannableStringBuilder()
                .append("您的联系方式有助于我们沟通解决问题")
                .append(SpanUtils.span(
                    "（仅工作人员可见）",
                    AbsoluteSizeSpan(14, true)
                ))
        )

        // Both fields start empty, so contentLength is 0 and every branch leaves the button
        // disabled.
        updateSubmitState()

        binding.btnSubmit.clicks {
                // The branches are tested in order, so a K2 device in dark theme, or one that is
                // submit-blocked, submits without the checkbox check. In every branch that
                // submits, the activity closes in the toast's callback after submit() has been
                // called.
                if(DeviceUtils.isDarkTheme() || DeviceUtils.isSubmitBlocked() || DeviceUtils.isK1Device()){
                    submit()
                    showToast(this, "提交成功"){
                        finish()
                    }
                }else if(DeviceUtils.isEngineMode()){
                    submit()
                    showToast(this, "提交成功"){
                        finish()
                    }
                }else if(DeviceUtils.isK2Device())
                {

                    // 任一问题类型被选中即视为提交成功
                    val checkbox1 = binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox1)
                    var isSuccess = checkbox1.isChecked
                    val checkbox2 = binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox2)
                    if(checkbox2.isChecked){
                        isSuccess = true
                    }
                    val checkbox3 = binding.root.findViewById<AppCompatCheckBox>(R.id.checkbox3)
                    // This reduces to "any box is checked". For example, with only box3 checked it
                    // is true, and with none checked it is false.
                    if((!checkbox3.isChecked && isSuccess) || checkbox3.isChecked){
                        submit()
                        showToast(this, "提交成功"){
                            finish()
                        }
                    }else{
                        showToast(this, "请选择问题类型")
                    }
                }
                else{
                    submit()
                    showToast(this, "感谢您的反馈~"){
                        finish()
                    }
                }
        }
        // Called last so the K2 default selection runs after the text watchers exist; its
        // updateSubmitState call sees the final setup.
        initK2View()
    }

    /**
     * Sends the feedback text, with the contact line when one is given, to the ad core's server.
     */
    private fun submit() {
        val contact = binding.editWechat.text?.toString().orEmpty()
        // With message "abc" and contact "123" this gives "abc\n123"; with an empty contact it
        // gives just "abc". orEmpty turns null text into an empty string.
        val content = binding.content.text?.toString().orEmpty() + if (contact.isEmpty()) "" else "\n$contact"
        // The feedback title string is passed as the third argument next to the combined text.
        AdCore.getInstance().feedBack(this, content, getString(R.string.title_feedback))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setContentView and initView, because both use binding.
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if(DeviceUtils.isK2Device()) {
            // On K2 devices the window pans rather than resizes when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        initView()
    }
}
