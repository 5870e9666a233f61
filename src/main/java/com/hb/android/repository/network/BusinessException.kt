package com.hb.android.repository.network

/**
 * An error the app server answered with (its code and msg), or -100 for a failed call.
 */
class BusinessException(val code: Int, val errorMessage: String?) : Exception(errorMessage)
