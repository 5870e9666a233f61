package com.hb.android.repository.network

/**
 * The state of a network-backed load: cached data while loading, the data, or the error.
 */
sealed class Result<out T> {
    /**
     * data is null when nothing is cached yet.
     */
    data class Loading<out T>(val data: T?) : Result<T>()
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: BusinessException) : Result<Nothing>()
}
