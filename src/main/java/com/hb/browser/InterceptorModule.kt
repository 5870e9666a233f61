/*
 * Registers one shared OkHttp interceptor in a Koin module that rebuilds each outgoing request
 * with fixed client, model, device id, channel and version headers. A token header is added only
 * when a stored token exists.
 */
package com.hb.browser

import android.os.Build
import com.hb.adcore.utils.UserUtil
import com.hb.android.repository.datastore.UserDataStore
import com.hb.browser.utils.ChannelInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.scope.Scope

internal object InterceptorModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        // As a single, one interceptor instance serves every client that resolves Interceptor from
        // this container.
        single<Interceptor> {
            // Runs on the request's calling thread; each runBlocking call holds that thread until
            // the device id or token is read.
            Interceptor { chain ->
                chain.request()
                    .newBuilder()
                    .addHeader("appClient", "100007")
                    .addHeader("model", Build.MODEL)
                    .addHeader("deviceId", runBlocking { fetchDeviceId() })
                    .addHeader("channel", ChannelInfo.readChannel(get()))
                    .addHeader("realChannel", ChannelInfo.getManufacturerChannel())
                    .addHeader("version", "1.0.1")
                    .apply {
                        // first() takes the token flow's current value and stops collecting, so
                        // each request carries the token stored at send time.
                        val token = runBlocking { get<UserDataStore>().observeToken().first() }
                        // A null, empty or whitespace-only token adds no header at all.
                        if (!token.isNullOrBlank()) {
                            addHeader("token", token)
                        }
                    }
                    .build()
                    .let(chain::proceed)
            }
        }
    }
}

/** The device id the ad core reports (OAID, else Android id, else an id kept once made). */
private suspend fun Scope.fetchDeviceId(): String = UserUtil.getDeviceId(get())
