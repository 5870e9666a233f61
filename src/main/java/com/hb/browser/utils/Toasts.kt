/*
 * Shows short-lived QMUI tip dialogs from activities and fragments. The warning, info and success
 * variants only pick an icon type and forward to one activity builder. Fragment variants go
 * through the host activity, and resource-id variants resolve the text first. The builder shows
 * the dialog, attaches the dismiss callback, and starts a lifecycle-scoped coroutine that
 * dismisses it after the duration.
 */
package com.hb.browser.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Display time in milliseconds, used by every variant unless the caller passes its own.
 */
const val DEFAULT_TOAST_DURATION_MS: Long = 1500

fun Fragment.showWarningToastForFragment(msg: CharSequence?, duration: Long = DEFAULT_TOAST_DURATION_MS) {
    showToastForFragment(msg, QMUITipDialog.Builder.ICON_TYPE_FAIL, duration)
}

fun FragmentActivity.showWarningToastForResId(@StringRes msgResId: Int, duration: Long = DEFAULT_TOAST_DURATION_MS,
                                              onDismiss: (() -> Unit)? = null) {
    // getText keeps any styling in the string resource; an unknown id throws
    // Resources.NotFoundException.
    toast(resources.getText(msgResId), QMUITipDialog.Builder.ICON_TYPE_FAIL, duration, onDismiss)
}

fun FragmentActivity.showWarningToast(msg: CharSequence?, duration: Long = DEFAULT_TOAST_DURATION_MS,
                                      onDismiss: (() -> Unit)? = null) {
    toast(msg, QMUITipDialog.Builder.ICON_TYPE_FAIL, duration, onDismiss)
}

fun Fragment.showInfoToastForFragment(msg: CharSequence?, duration: Long = DEFAULT_TOAST_DURATION_MS) {
    showToastForFragment(msg, QMUITipDialog.Builder.ICON_TYPE_INFO, duration)
}

fun FragmentActivity.showInfoToast(msg: CharSequence?, duration: Long = DEFAULT_TOAST_DURATION_MS,
                                   onDismiss: (() -> Unit)? = null) {
    toast(msg, QMUITipDialog.Builder.ICON_TYPE_INFO, duration, onDismiss)
}

fun Fragment.showSuccessToastForFragment(msg: CharSequence?, duration: Long = DEFAULT_TOAST_DURATION_MS,
                                         onDismiss: (() -> Unit)? = null) {
    showToastForFragment(msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, duration, onDismiss)
}

fun FragmentActivity.showSuccessToastForResId(@StringRes msgResId: Int,
                                              duration: Long = DEFAULT_TOAST_DURATION_MS,
                                              onDismiss: (() -> Unit)? = null) {
    toast(resources.getText(msgResId), QMUITipDialog.Builder.ICON_TYPE_SUCCESS, duration, onDismiss)
}

fun FragmentActivity.showSuccessToast(msg: CharSequence?, duration: Long = DEFAULT_TOAST_DURATION_MS,
                                      onDismiss: (() -> Unit)? = null) {
    toast(msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, duration, onDismiss)
}

fun Fragment.showToastForFragment(msg: CharSequence?,
                                  iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
                                  duration: Long = DEFAULT_TOAST_DURATION_MS,
                                  onDismiss: (() -> Unit)? = null) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so call this
    // only while it is attached.
    requireActivity().toast(msg, iconType, duration, onDismiss)
}

fun FragmentActivity.toast(msg: CharSequence?,
                           iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
                           duration: Long = DEFAULT_TOAST_DURATION_MS,
                           onDismiss: (() -> Unit)? = null) {
    // A null message shows nothing, and onDismiss is never called.
    msg?.let { message ->
        QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create(false)
                .apply {
                    show()
                    // onDismiss runs whenever the dialog is dismissed, whether by the timer below
                    // or in any other way.
                    setOnDismissListener {
                        onDismiss?.invoke()
                    }
                }.also { dialog ->
                    // dismiss the tip automatically after the given duration
                    // or when the activity is destroyed first, so its window is not leaked.
                    lifecycleScope.launch {
                        try {
                            // With the default of 1500 ms, the dialog closes 1.5 seconds after
                            // show() unless it was dismissed earlier.
                            delay(duration)
                        } finally {
                            dialog.dismiss()
                        }
                    }
                }
    }
}

/**
 * A tip dialog on an activity; other contexts get a plain Toast.
 */
fun showToast(context: Context, msg: CharSequence?, onDismiss: (() -> Unit)? = null) {
    // Only a FragmentActivity gets the timed tip dialog, which needs lifecycleScope. Other
    // contexts get a plain Toast, where onDismiss is never called, and a null message there shows
    // nothing.
    if (context is FragmentActivity) {
        context.toast(msg, onDismiss = onDismiss)
    } else if (msg != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
