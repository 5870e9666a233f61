/*
 * Produces a new OkHttpClient.Builder with fixed timeouts, a network logging interceptor and a
 * pool of up to 10 idle connections kept for 5 minutes, then adds each Interceptor that Koin has
 * registered.
 */
package com.hb.android.repository

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object NetworkOkHttpBuilderCreator {
    operator fun invoke(scope: Scope, it: ParametersHolder): OkHttpClient.Builder {
        val interceptors = scope.getAll<Interceptor>()
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addNetworkInterceptor(HttpLoggingInterceptor())
            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
            .apply {
                // These are added as application interceptors in the order getAll returns them; if
                // none are registered, none are added.
                interceptors.forEach { addInterceptor(it) }
            }
    }
}
