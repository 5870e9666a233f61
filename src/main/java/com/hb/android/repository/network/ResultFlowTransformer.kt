/*
 * Turns suspend network calls that return ApiResponse into Result values, either as a cold Flow,
 * as a single suspended Result, or as a flow that streams cached data while a request runs. Each
 * path runs the call, hands the response to an optional successCall hook, and then wraps the data
 * in Result.Success. Any throwable goes to handleException, which maps it to a Result.Error
 * carrying a BusinessException.
 */
package com.hb.android.repository.network

import com.google.gson.Gson
import com.hb.android.repository.datastore.UserDataStore
import com.hb.android.repository.network.api.ApiResponse
import com.hb.android.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class ResultFlowTransformer : KoinComponent {

    /**
     * Gson parses HTTP error bodies, and the data store is cleared on a 403 response.
     */
    private val gson: Gson by inject()

    private val userDataStore: UserDataStore by inject()

    internal val appScope: CoroutineScope by inject()

    fun <T> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Flow<Result<T>> =
        flow<Result<T>> {
            // catch sits after flowOn, so failures from networkCall, successCall or transform on
            // the dispatcher become an emitted Result.Error, while exceptions thrown by the
            // collector are not caught.
            val response = networkCall()
            successCall(response)
            emit(Result.Success(response.data))
        }
            .flowOn(dispatcher)
            .catch { cause -> emit(handleException(cause)) }

    fun <T, R> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Flow<Result<R>> =
        flow<Result<R>> {
            val response = networkCall()
            successCall(response)
            // transform runs inside the flow, so a mapping failure also becomes Result.Error.
            emit(Result.Success(transform(response.data)))
        }
            .flowOn(dispatcher)
            .catch { cause -> emit(handleException(cause)) }

    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        transformer: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Result<R> =
        withContext(dispatcher) {
            try {
                // Any throwable from the call, the hook or the transformer is returned as
                // Result.Error instead of being thrown.
                val response = networkCall()
                successCall(response)
                Result.Success(transformer(response.data))
            } catch (cause: Throwable) {
                handleException(cause)
            }
        }

    fun <T, A> asBoundedResultFlow(
        cacheFlow: () -> Flow<T>,
        networkCall: suspend () -> ApiResponse<A>,
        successCall: suspend (ApiResponse<A>) -> Unit = {},
        shouldRequest: suspend () -> Boolean = { true },
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Flow<Result<T>> =
        channelFlow<Result<T>> {
            // Cached data is emitted while the network request runs
            launch {
                // This child coroutine keeps the channelFlow open until cacheFlow completes.
                cacheFlow().collect { send(Result.Success(it)) }
            }
            // The response itself is never sent, so fresh data reaches collectors only if
            // successCall writes to what cacheFlow observes.
            if (shouldRequest()) {
                val response = networkCall()
                successCall(response)
            }
        }
            .flowOn(dispatcher)
            .catch { cause -> emit(handleException(cause)) }

    internal suspend fun handleException(ex: Throwable): Result.Error {
        LogUtils.e("Network", ex)
        var error = ex.message
        return when (ex) {
            is HttpException -> {
                // A 403 clears user info, then falls through to code -100.
                if (ex.code() == 403) {
                    userDataStore.clearUserInfo()
                } else {
                    // If the error body parses as ApiResponse, the return exits handleException
                    // with its code and msg. A missing or unparseable body falls through.
                    ex.response()?.errorBody()?.let { body ->
                        runCatching {
                            gson.fromJson(
                                body.charStream(),
                                ApiResponse::class.java
                            )
                        }.getOrNull()?.let {
                            return Result.Error(BusinessException(it.code, it.msg))
                        }
                    }
                }
                // For example, a 500 response with an unparseable body gives
                // BusinessException(-100, ex.message).
                Result.Error(BusinessException(-100, error))
            }

            else -> Result.Error(BusinessException(-100, error))
        }
    }

}
