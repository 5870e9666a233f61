/*
 * Creates Retrofit service proxies from an interface and a base URL, all sharing one static OkHttp
 * client.
 */
package com.hb.common.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services (Gson bodies, RxJava3 calls) over one shared OkHttp client.
 */
public final class RetrofitClient {
    /**
     * The 10 second connect and 15 second read timeouts apply to every service created here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private RetrofitClient() {
    }

    /**
     * A new Retrofit is built on each call; baseUrl must end in a slash, or Retrofit's builder
     * throws.
     */
    public static <T> T create(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
