/*
 * Builds the account page and drives UserInfoViewModel. onCreate wires the clickable sections and
 * starts collecting the user details and messages. It then either refreshes the details or, when
 * signed out, opens a chain of sign-in dialogs. Edits go to the view model, and the page redraws
 * only when mineInfo emits again. Failures reach the user as toasts from messages, and log out and
 * unregister finish the page right after handing their work over.
 */
package com.hb.browser.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.hb.android.repository.network.api.model.UserInfoResponse
import com.hb.browser.R
import com.hb.browser.databinding.ActivityUserInfoBinding
import com.hb.browser.dialog.BottomSheetDialogHelper
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.toast
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in user's page (opened from the menu's user header): avatar, nickname, gender and
 * birthday, each edited on the server, log out and unregister. Opened while signed out it first
 * offers sign-in, by mobile and verification code or as a guest.
 */
class UserInfoActivity : BaseActivity() {
    /**
     * Koin's delegate keeps one instance across configuration changes, but onCreate still runs its
     * login check again after each recreation.
     */
    private val viewModel: UserInfoViewModel by viewModel()

    private lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Collecting starts before the login check so that details and messages from the requests
        // it triggers are not missed.
        collectFlow()
        if (viewModel.isLoggedIn()) viewModel.refresh() else showSignIn()
    }

    private fun initView() {
        binding.topBar.setTitle(R.string.activity_user_info)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.sectionNickname.setOnClickListener {
            val builder = QMUIDialog.EditTextDialogBuilder(this)
            builder.setTitle("修改昵称")
                .setDefaultText(binding.textUserName.text)
                .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .addAction(R.string.sure) { dialog, _ ->
                    val nickname = builder.editText.text.toString().trim()
                    // An empty nickname leaves the dialog open and sends nothing.
                    if (nickname.isNotEmpty()) {
                        viewModel.updateNickname(nickname)
                        dialog.dismiss()
                    }
                }
                .show()
        }
        binding.sectionGender.setOnClickListener {
            // The dialog starts on the current gender, or on 0 when no details are loaded.
            BottomSheetDialogHelper.createCenterGenderDialog(this, viewModel.mineInfo.value?.gender ?: 0) {
                viewModel.updateGender(it)
            }.show()
        }
        binding.sectionBirth.setOnClickListener {
            BottomSheetDialogHelper.createCenterBirthDialog(this) { viewModel.updateBirth(it) }.show()
        }
        binding.btnLogout.setOnClickListener {
            // Logging out runs in the application scope, so finishing right away does not cancel
            // it.
            viewModel.logout()
            finish()
        }
        binding.btnUnregister.setOnClickListener {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle("注销账号")
                .setMessage("注销后账号信息将被删除，确定注销吗？")
                .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .addAction(R.string.sure) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.unregister()
                    finish()
                }
                .show()
        }
    }

    private fun collectFlow() {
        lifecycleScope.launch {
            // CREATED keeps collecting while the page is stopped but not destroyed. collectLatest
            // drops the handling of a value when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { viewModel.mineInfo.collectLatest { showUser(it) } }
                launch { viewModel.messages.collectLatest { toast(it) } }
            }
        }
    }

    private fun showUser(user: UserInfoResponse?) {
        binding.textUserName.text = user?.nickname
        // Genders other than MALE and FEMALE, and a null user, clear the text.
        binding.textGender.text = when (user?.gender) {
            UserInfoResponse.MALE -> "男"
            UserInfoResponse.FEMALE -> "女"
            else -> null
        }
        binding.textBirth.text = user?.birth
        // A null user, for example after logout, clears every field and loads a null avatar.
        binding.userAvatar.load(user?.avatar)
    }

    /** Sign-in choice: mobile and code, or guest; leaving it signed out closes the page. */
    private fun showSignIn() {
        QMUIDialog.MenuDialogBuilder(this)
            .setTitle(R.string.text_login_title)
            .addItems(arrayOf(getString(R.string.phone_login), "游客登录")) { dialog, which ->
                dialog.dismiss()
                // Item 0 is mobile sign-in; any other index signs in as a guest.
                if (which == 0) showPhoneSignIn() else viewModel.guestLogin()
            }
            .create()
            .apply { setOnCancelListener { finish() } }
            .show()
    }

    private fun showPhoneSignIn() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(R.string.phone_login)
            .setPlaceholder(R.string.hint_input_phone)
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss(); finish() }
            .addAction(R.string.text_send_code) { dialog, _ ->
                val mobile = builder.editText.text.toString().trim()
                // An empty number keeps the dialog open. Otherwise the code is requested and the
                // code dialog opens at once, without waiting for the request's result.
                if (mobile.isNotEmpty()) {
                    dialog.dismiss()
                    viewModel.sendVerifyCode(mobile)
                    showVerifyCode(mobile)
                }
            }
            .show()
    }

    private fun showVerifyCode(mobile: String) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(R.string.phone_login)
            .setPlaceholder(R.string.hint_input_verify_code)
            .setInputType(InputType.TYPE_CLASS_NUMBER)
            .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss(); finish() }
            .addAction(R.string.action_login) { dialog, _ ->
                val verifyCode = builder.editText.text.toString().trim()
                if (verifyCode.isNotEmpty()) {
                    dialog.dismiss()
                    // If sign-in fails, the error arrives as a toast and the page stays open with
                    // empty details.
                    viewModel.phoneLogin(mobile, verifyCode)
                }
            }
            .show()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }
}
