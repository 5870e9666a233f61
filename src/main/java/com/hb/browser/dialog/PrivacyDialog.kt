/*
 * Builds two full-screen consent dialogs once, in the constructor: a main prompt and a follow-up
 * confirmation. The main prompt is shown only through showPolicyDialog. The init block fills the
 * main layout's texts according to which DeviceUtils style check passes first. It then inserts
 * either the strict or the default action layout into actionContainer and wires that layout's
 * buttons to onAgree and onDisagree. buildSummary and buildLinkText return styled text whose
 * LinkSpan pieces point at the two companion URLs; they test the same style checks in the same
 * order, so the first matching check decides the result. The callbacks run only from click
 * handlers, never while the constructor runs.
 */
package com.hb.browser.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString

import com.hb.android.utils.SpanUtils
import com.hb.browser.R
import com.hb.browser.databinding.DialogPrivacyBinding
import com.hb.browser.databinding.LayoutPrivacyActionDefaultBinding
import com.hb.browser.databinding.LayoutPrivacyActionStrictBinding
import com.hb.browser.databinding.LayoutPrivacyConfirmBinding
import com.hb.browser.utils.CheckBoxSpan
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.LinkSpan
import com.hb.browser.utils.cancel
import com.hb.browser.utils.clicks
import com.hb.browser.utils.showToast

import spans.SpaceSpan
import splitties.resources.color

/**
 * strict selects the action layout. With true, agreeing is gated by a checkbox and refusing
 * reports onDisagree at once. With false, refusing goes through confirmDialog first. Both
 * callbacks default to no-ops, so a caller that passes neither gets dialogs that only close
 * themselves.
 */
class PrivacyDialog constructor(
    val context: Context,
    strict: Boolean = false,
    onAgree: () -> Unit = {},
    onDisagree: () -> Unit = {}
) {

    // Both getters ignore their context argument and return fixed strings; placing them in the
    // companion lets other code read them without building a dialog.
    companion object {
        fun getPrivacyPolicyUrl(context: Context): String = "https://browser.example/static/privacy.html"
        fun getUserAgreementUrl(context: Context): String = "https://browser.example/static/user.html"
    }

    // Main prompt, assigned in init and opened by showPolicyDialog.
    private val policyDialog: AppCompatDialog
    // Follow-up prompt. In the default flow it replaces the main prompt when the user refuses, and
    // its own buttons make the final onAgree or onDisagree call.
    private val confirmDialog: AppCompatDialog

    init {

        // Inflated with no parent; setContentView below supplies MATCH_PARENT params for both
        // dimensions.
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))

        policyDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default).apply {
            setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Together with the next line, this stops back presses and outside taps from closing
            // the prompt, so only the wired buttons dismiss it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Header and content texts depend on the app variant
        if (DeviceUtils.isDetailStyle()) {
            // The style checks are tested in this order, so when several are true the earliest
            // wins. Each findViewById result is used through ?.apply, so the text is skipped when
            // the layout has no view with that id.
            binding.root.findViewById<TextView>(R.id.business_tv)
                ?.apply { text = "${context.resources.getString(R.string.app_name)}" + buildSummary() }
        } else if (DeviceUtils.isThanksStyle()) {
            // Same as the branch above, but with a greeting placed before the app name.
            binding.root.findViewById<TextView>(R.id.business_tv)
                ?.apply { text = "感谢你选择使用${context.resources.getString(R.string.app_name)}" + buildSummary() }
        } else if (DeviceUtils.isContentStyle()) {
            // The content style is the only branch that also rewrites tv_content1 and tv_content2,
            // both built around the app name from resources.
            binding.root.findViewById<TextView>(R.id.business_tv)
                ?.apply { text = "${context.resources.getString(R.string.app_name)}" + buildSummary() + "" }
            binding.root.findViewById<TextView>(R.id.tv_content1)
                ?.apply { text = "${context.resources.getString(R.string.app_name)}应用服务。阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。" }
            binding.root.findViewById<TextView>(R.id.tv_content2)
                ?.apply {
                    text =
                        "${context.resources.getString(R.string.app_name)}的基本功能，我们会收集、使用您的个人信息。\n2. 基于您的明示授权，我们可能会获取您的设备号信息（以保障您账号与交易安全）等信息，您有权选择拒绝或取消授权。\n3. 未经您同意，我们不会从第三方处获取共享或向其提供您的信息。\n4. 您可以查询、更正、删除您的个人信息。"
                }
        } else if (DeviceUtils.isPermissionStyle()) {
            // The header comes from getHeaderText instead of being built from the app name.
            binding.root.findViewById<TextView>(R.id.business_tv)
                ?.apply { text = getHeaderText() }

            // LinkMovementMethod passes taps to clickable spans in the TextView, so the summary's
            // link spans can respond.
            binding.summaryText.movementMethod = LinkMovementMethod.getInstance()
            binding.summaryText.text = buildSummary()

            // tv_content1 is cleared here and tv_content2 holds only an intro line; the permission
            // details go into tv_content3.
            binding.root.findViewById<TextView>(R.id.tv_content1)
                ?.apply { text = "" }
            binding.root.findViewById<TextView>(R.id.tv_content2)
                ?.apply {
                    text =
                        "\n在使用过程中，为了向您提供更好的服务我们需要获取以下权限和信息\n"
                }

            binding.root.findViewById<TextView>(R.id.tv_content3)
                ?.apply {
                    text =
                        "${context.resources.getString(R.string.app_name)}权限信息时为了${context.resources.getString(R.string.app_name)}，提供区域化功能服务\n\n设备信息：我们会收集您的设备信息，包括设备型号、唯一设备标识符如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件安装版本、日志信息，并根据不同使用场景所获取相关权限"
                }

        } else {
            // No style check matched. Only summaryText is set, so the other views keep whatever
            // text the layout gives them.
            binding.summaryText.movementMethod = LinkMovementMethod.getInstance()
            binding.summaryText.text = buildSummary()
        }

        // Inflated before the action branches because the default branch wires its buttons and the
        // permission style recolors its agree button.
        val confirmBinding = LayoutPrivacyConfirmBinding.inflate(LayoutInflater.from(context))
        // The title wording depends on whether the content style is active; both versions end with
        // the app name.
        confirmBinding.title.text =
            if (DeviceUtils.isContentStyle()) "您需要同意隐私政策及用户协议才能继续使用" + context.resources.getString(R.string.app_name) else "您需要同意本隐私政策才能继续使用" + context.resources.getString(R.string.app_name)

        // Uses the same style and non-cancelable settings as policyDialog, so confirmation can
        // only end through its buttons.
        confirmDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default).apply {
            setContentView(confirmBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Strict flow: agreeing requires the checkbox, and refusing never shows confirmDialog.
        if (strict) {
            val actionBinding = LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(context))
            // The action row is added into the main layout's container, so its buttons sit inside
            // policyDialog.
            binding.actionContainer.addView(actionBinding.root)
            actionBinding.btnAgree.clicks {
                // An unchecked box shows a toast and leaves the prompt open. A checked box runs
                // onAgree before dismissing.
                if (!actionBinding.checkbox.isChecked) {
                    showToast(context, "")
                } else {
                    onAgree.invoke()
                    policyDialog.dismiss()
                }
            }
            if (DeviceUtils.isPermissionStyle()) {
                // In the permission style, privacy_link1 gets the same sentence that buildLinkText
                // returns for the non-strict permission case.
                actionBinding.root.findViewById<TextView>(R.id.privacy_link1)
                    ?.apply { text = "您可以通过点击协议链接阅读完整版内容，了解全部的条款详细内容。" }
            }
            actionBinding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            // The checkbox is passed so the thanks style can embed it in the text through
            // CheckBoxSpan; the other styles ignore it.
            actionBinding.privacyLink.text = buildLinkText(true, actionBinding.checkbox)

            if (DeviceUtils.isDisagreeStyle()) {
                // btn_disagree is looked up only when this style check passes.
                actionBinding.root.findViewById<View>(R.id.btn_disagree).clicks {
                    policyDialog.dismiss()
                    onDisagree.invoke()
                }
            }

            // The main layout's own refuse button closes the prompt first, then reports the
            // refusal, with no confirmation step.
            binding.btnDisagree.clicks {
                policyDialog.dismiss()
                onDisagree.invoke()
            }
        } else {
            // Default flow: there is no checkbox, and every refusal route leads to confirmDialog.
            val actionBinding = LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(context))
            binding.actionContainer.addView(actionBinding.root)

            actionBinding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            actionBinding.privacyLink.text = buildLinkText()

            actionBinding.btnAgree.clicks {
                // The selected state gives visible feedback on agreeText. The 300 ms postDelayed
                // lets it show before the callback runs and the prompt closes.
                actionBinding.agreeText.isSelected = true
                actionBinding.btnAgree.postDelayed({
                    onAgree.invoke()
                    policyDialog.dismiss()
                }, 300)
            }

            if (DeviceUtils.isDisagreeStyle()) {
                // In this style, the action row's btn_disagree swaps the main prompt for the
                // confirmation prompt without calling onDisagree.
                actionBinding.root.findViewById<View>(R.id.btn_disagree).clicks {
                    policyDialog.dismiss()
                    confirmDialog.show()
                }
            } else if (DeviceUtils.isPermissionStyle()) {
                // Permission style only: recolors the confirmation's agree button, and btn_quit in
                // the action row also opens the confirmation.
                confirmBinding.btnAgree.setBackgroundColor(ContextCompat.getColor(context, R.color.primaryBlue))
                binding.btnDisagree.cancel()
                actionBinding.root.findViewById<View>(R.id.btn_quit).clicks {
                    policyDialog.dismiss()
                    confirmDialog.show()
                }
            }

            // Agreeing from the confirmation reports onAgree, even though the user refused once on
            // the main prompt.
            confirmBinding.btnAgree.clicks {
                onAgree.invoke()
                confirmDialog.dismiss()
            }
            // Only this button reports onDisagree in the default flow; every other refusal path
            // leads here through confirmDialog.
            confirmBinding.btnDisagree.clicks {
                onDisagree.invoke()
                confirmDialog.dismiss()
            }

            // Registered after the style branches, so in every default-flow style the main
            // layout's refuse button opens confirmDialog.
            binding.btnDisagree.clicks {
                policyDialog.dismiss()
                confirmDialog.show()
            }
        }
    }

    // Rebuilt on each call. The detail, thanks and content styles get a plain String literal with
    // no spans. The other styles get a SpannedString built with buildSpannedString.
    fun buildSummary(): CharSequence {
        return if (DeviceUtils.isDetailStyle() || DeviceUtils.isThanksStyle()) {
            ""
        } else if (DeviceUtils.isDisagreeStyle()) {
            buildSpannedString {
                val boldSpan = StyleSpan(Typeface.BOLD)
                // The builder's length is read before appending, so the following setSpan bolds
                // exactly the text added in between: the app name line, including its newline.
                var start = length
                append("")
                append(context.resources.getString(R.string.app_name).toString()).append("").append("\n")
                setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // AbsoluteSizeSpan with dip = true sets the size in dp (15), so the text scales
                // with screen density.
                append(SpanUtils.span("", ForegroundColorSpan(context.getColor(R.color.primaryText)), AbsoluteSizeSpan(15, true)))

                val secondBoldSpan = StyleSpan(Typeface.BOLD)
                // start is reset to the current end so the second bold span covers only the next
                // append, not the earlier text.
                start = length
                append("")
                setSpan(secondBoldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("· 我们不会默认开启相关权限，当涉及重要或敏感的权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启:如您不同意开启权限，将不会影响其他非相关业务功能的正常使用。\n")
                append("· 针对个人敏感信息，我们会单独弹窗征得您的同意后进行处理。").append("\n")
            }
        } else if (DeviceUtils.isContentStyle()) {
            ""
        } else if (DeviceUtils.isPermissionStyle()) {
            // Permission style: an intro sentence followed by two blue LinkSpan pieces, the
            // privacy URL first and the user agreement second.
            buildSpannedString {
                append("您好!根据我国最新的法律法规及监管政策的要求，我们认真修订了")
                append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                append("")
                append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                append("")
            }
        } else {
            // Fallback style: a 14 dp greeting in primaryText, the two links, then bullet
            // paragraphs separated by SpaceSpan pieces.
            buildSpannedString {
                append(SpanUtils.span("" + context.resources.getString(R.string.app_name) + "!:", ForegroundColorSpan(context.getColor(R.color.primaryText)), AbsoluteSizeSpan(14, true)))
                append("\n")
                append("")
                append(SpanUtils.span("", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                append("")
                append(
                    SpanUtils.span(
                        "",
                        LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")
                    )
                )
                append("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。\n")
                // The SpaceSpan size is 4 dp converted to pixels and truncated. At density 2.75
                // that is 4 × 2.75 = 11.0, giving 11; at 1.5 it gives 6.
                append(SpanUtils.span("[space]", SpaceSpan((4 * context.resources.displayMetrics.density).toInt())))
                append(SpanUtils.span("现向您做如下说明:", ForegroundColorSpan(context.getColor(R.color.primaryText)), AbsoluteSizeSpan(14, true))).append("\n")
                append(SpanUtils.span("[space]", SpaceSpan((4 * context.resources.displayMetrics.density).toInt())))
                append("* 我们会申请系统收集设备信息、日志信息:其中包括: 安卓ID 、应用列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、IMSI信息、地理位置。用于统计APP的使用情况、定位错误问题和不断提供APP稳定性、安全性;\n")
                append(SpanUtils.span("[space]", SpaceSpan((4 * context.resources.displayMetrics.density).toInt())))
                append("* 我们会尽力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；").append("\n")
                append(SpanUtils.span("[space]", SpaceSpan((4 * context.resources.displayMetrics.density).toInt())))
                append("* 您可以访问、更正、删除您的个人信息，我们提供意见反馈功能入口。如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。").append("\n")
                append(SpanUtils.span("[space]", SpaceSpan((4 * context.resources.displayMetrics.density).toInt())))

                append(SpanUtils.span(context.resources.getString(R.string.app_name) + "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解:", ForegroundColorSpan(context.getColor(R.color.primaryText)), AbsoluteSizeSpan(14, true))).append("\n")
                // Twice the earlier gap before the permission section: at density 2.0, 8 × 2.0
                // gives 16 pixels.
                append(SpanUtils.span("[space]", SpaceSpan((8 * context.resources.displayMetrics.density).toInt())))
                append("* 我们会申请存储空间权限信息，申请该权限是为了获取缓存信息，实现应用软件功能；").append("\n")
            }
        }

    }

    // Picks a variant by style first and then by strict. checkBox is read only in the thanks style
    // with strict set. The fallback branch ignores strict entirely.
    fun buildLinkText(strict: Boolean = false, checkBox: View? = null): CharSequence {
        return if (DeviceUtils.isDetailStyle()) {
            if (strict) {
                buildSpannedString {
                    append("")
                    append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                }
            } else {
                buildSpannedString {
                    append("关于协议的更多详细信息，欢迎您点击查看")
                    append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                }
            }
        } else if (DeviceUtils.isThanksStyle()) {
            if (strict) {
                buildSpannedString {
                    // Wraps the checkbox view passed from the strict action layout, so the
                    // checkbox appears inline before the links.
                    append(SpanUtils.span("", CheckBoxSpan(checkBox)))
                    append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                }
            } else {
                buildSpannedString {
                    append("")
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                }
            }
        } else if (DeviceUtils.isContentStyle()) {
            if (strict) {
                buildSpannedString {
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                }
            } else {
                buildSpannedString {
                    append("")
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("《用户协议》", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                }
            }
        } else if (DeviceUtils.isPermissionStyle()) {
            if (strict) {
                buildSpannedString {
                    append("")
                    append(SpanUtils.span("", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                    append("")
                    append(SpanUtils.span("", LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")))
                }
            } else {
                buildSpannedString {
                    // Permission style without strict returns a sentence with no link spans, so
                    // tapping privacyLink opens nothing in that case.
                    append("您可以通过点击协议链接阅读完整版内容，了解全部的条款详细内容。")
                }
            }
        } else {
            // Same layout of pieces whether strict is true or false: user agreement link first,
            // then privacy link.
            buildSpannedString {
                append("")
                append(SpanUtils.span("", LinkSpan(getUserAgreementUrl(context), context.color(R.color.primaryBlue), "")))
                append("")
                append(
                    SpanUtils.span(
                        "",
                        LinkSpan(getPrivacyPolicyUrl(context), context.color(R.color.primaryBlue), "")
                    )
                )
            }
        }
    }

    // Read only by the permission-style branch of init, for business_tv.
    fun getHeaderText(): CharSequence {
        return ""
    }

    // The only way to open the flow from outside; confirmDialog is shown only from button handlers
    // set up in init.
    fun showPolicyDialog() {
        policyDialog.show()
    }
}
