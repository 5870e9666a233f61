/*
 * Drives ResultFlowTransformer from the Koin graph with network calls that throw, and checks the
 * error codes and messages it produces. A user is saved first so the test can see which failures
 * clear the stored login.
 */
package com.hb.android.repository

import com.hb.android.repository.datastore.UserDataStore
import com.hb.android.repository.network.Result
import com.hb.android.repository.network.ResultFlowTransformer
import com.hb.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** Failing calls turned into Result.Error by ResultFlowTransformer. */
@RunWith(RobolectricTestRunner::class)
class ResultFlowTransformerTest : AppKoinTest() {

    /**
     * Builds the exception a Retrofit call throws for a non-success status, with this text as a
     * JSON body.
     */
    private fun httpError(status: Int, body: String) = HttpException(
        Response.error<Any>(status, body.toResponseBody("application/json".toMediaType()))
    )

    /**
     * The call always throws, so the transformer lambda never runs and the result is always an
     * error.
     */
    private suspend fun fail(error: Throwable): Result<Int> = koin.get<ResultFlowTransformer>().asResult<Int, Int>(
        networkCall = { throw error },
        transformer = { it }
    )

    @Test
    fun failingCallsGiveErrorsAndA403ClearsTheUser() = runBlocking {
        val users = koin.get<UserDataStore>()
        users.saveLoginResponse(LoginResponse(id = 7, nickname = "n", token = "t"), persist = true)

        // A 400 with a JSON body keeps the body's code and message and leaves the token in place.
        val answered = fail(httpError(400, """{"code":1001,"msg":"已添加","data":null}""")) as Result.Error
        assertEquals(1001, answered.error.code)
        assertEquals("已添加", answered.error.errorMessage)
        assertEquals("t", users.observeToken().first())

        // A thrown IOException and a 502 whose body is not JSON both become code -100.
        assertEquals(-100, (fail(IOException("down")) as Result.Error).error.code)
        assertEquals(-100, (fail(httpError(502, "<html>Bad Gateway</html>")) as Result.Error).error.code)

        // A 403 also gives -100, and it clears both the token and the user info saved above.
        val forbidden = fail(httpError(403, """{"code":403,"msg":"登录已失效","data":null}""")) as Result.Error
        assertEquals(-100, forbidden.error.code)
        assertNull(users.observeToken().first())
        assertNull(users.observeUserInfo().first())
    }

    @Test
    fun aFailingRefreshEndsTheBoundedFlowWithAnError() = runBlocking {
        val results = koin.get<ResultFlowTransformer>().asBoundedResultFlow<Int, Int>(
            cacheFlow = { flowOf(1) },
            networkCall = { throw httpError(500, "") },
        )
        // first skips any emissions that are not errors, such as one built from the cached 1, and
        // the 500 ends as code -100.
        val last = results.first { it is Result.Error } as Result.Error
        assertEquals(-100, last.error.code)
    }
}
