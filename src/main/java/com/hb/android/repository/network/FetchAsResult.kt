/*
 * Runs one network call and maps it to a single Result, turning anything thrown into
 * handleException's result.
 */
package com.hb.android.repository.network

import com.hb.android.repository.network.api.ApiResponse
import kotlinx.coroutines.launch

// 获取数据：转换成Result
suspend fun <T, R> ResultFlowTransformer.fetchAsResult(networkCall: suspend () -> ApiResponse<T>, transformer: (T) -> R,
                                                    successCall: suspend (ApiResponse<T>) -> Unit): Result<R> {
    return try {
        // 发起网络请求
        val response = networkCall.invoke()
        if (response.isSuccessful) {
            // This is launched in appScope and not awaited, so the Success is returned without
            // waiting for it.
            appScope.launch {
                successCall.invoke(response)
            }
            Result.Success(transformer.invoke(response.data))
        } else {
            Result.Error(BusinessException(response.code, response.msg))
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}
