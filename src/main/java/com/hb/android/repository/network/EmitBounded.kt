/*
 * Feeds a producer's Result stream: first a Loading with the first cached value, then either the
 * cache as Success, or after a network call an Error or the cache as Success.
 */
package com.hb.android.repository.network

import com.hb.android.repository.network.api.ApiResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// 发射结果资源
suspend fun <T, A> ProducerScope<Result<T?>>.emitBounded(cacheFlow: () -> Flow<T?>, shouldRequest: suspend () -> Boolean, networkCall: suspend () -> ApiResponse<A>,
                                                     transformer: ResultFlowTransformer, successCall: suspend (ApiResponse<A>) -> Unit) {
    // 发送缓存数据
    send(Result.Loading(data = cacheFlow().first()))
    if (!shouldRequest.invoke()) {
        cacheFlow().collect {
            send(Result.Success(data = it))
        }
        return
    }
    // 进行网络请求
    val response = networkCall.invoke()
    // A failed response sends one Error and stops, so the cache is not streamed.
    if (!response.isSuccessful) {
        send(Result.Error(BusinessException(response.code, response.msg)))
        return
    }
    // 成功回调
    transformer.appScope.launch {
        successCall.invoke(response)
    }
    // 发送缓存
    cacheFlow().collect {
        send(Result.Success(data = it))
    }
}
