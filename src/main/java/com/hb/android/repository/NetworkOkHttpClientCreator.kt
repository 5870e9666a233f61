/*
 * Builds an OkHttpClient from a builder taken from Koin, which is a factory, so each call yields a
 * new client.
 */
package com.hb.android.repository

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkOkHttpClientCreator {
    operator fun invoke(scope: Scope, it: ParametersHolder): OkHttpClient {
        return scope.get<OkHttpClient.Builder>()
            .build()
    }
}
