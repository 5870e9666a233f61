/*
 * Assembles Retrofit from the Koin property "host", the OkHttpClient and the Gson registered in
 * Koin, and logs the base URL first.
 */
package com.hb.android.repository

import com.google.gson.Gson
import com.hb.android.utils.LogUtils
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object NetworkRetrofitCreator {
    operator fun invoke(scope: Scope, it: ParametersHolder): Retrofit {
        // Without a default, getProperty fails when "host" is unset, and Retrofit's baseUrl
        // rejects a URL whose path does not end in '/'.
        val host = scope.getProperty<String>("host")
        LogUtils.log("Network Retrofit base url is $host")
        return Retrofit
            .Builder()
            .baseUrl(host)
            .client(scope.get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
            .build()
    }
}
