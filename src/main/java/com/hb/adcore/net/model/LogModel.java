package com.hb.adcore.net.model;

import com.hb.adcore.net.api.AdCoreApiService;
import com.hb.common.net.Results;

import i5.d_2;
import i5.e_2;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * 操作上传数据到业务服务器
 */
public class LogModel {
    public static Observable<Results<String>> sendAppLog(RequestBody body) {
        // A new service instance is built on each call, so nothing is cached between uploads.
        AdCoreApiService apiService = d_2.b(AdCoreApiService.class, "https://adcore-api.example/");
        return apiService.sendAppLog(body).compose(e_2.a());
    }
    /**
     * Same as sendAppLog, but it posts to the ad-log endpoint.
     */
    public static Observable<Results<String>> sendAdLog(RequestBody body) {
        AdCoreApiService apiService = d_2.b(AdCoreApiService.class, "https://adcore-api.example/");
        return apiService.sendAdLog(body).compose(e_2.a());
    }


}
