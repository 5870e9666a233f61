/*
 * Thin wrappers over android.util.Log. log and the one-argument error use the single shared tag;
 * the others take the caller's tag. d and debug both write at debug level. e uses the throwable's
 * own message as the text.
 */
package com.hb.android.utils

import android.util.Log

/**
 * The app's log calls, written to Android's log.
 */
object LogUtils {
    private const val TAG = "RocketBrowser"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
