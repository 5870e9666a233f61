/*
 * Wraps the app-log and ad-log upload endpoints of AdCoreApiService as static calls. Each call
 * builds a service against the base URL from AdCore's current config and applies
 * RxSchedulers.io2Main(). As with any Retrofit Observable, a request body is sent only once
 * something subscribes.
 */
package com.hb.adcore.net.model;

import com.hb.adcore.net.api.AdCoreApiService;
import com.hb.common.net.Results;

import com.hb.adcore.AdCore;
import com.hb.common.net.RetrofitClient;
import com.hb.common.net.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * 操作上传数据到业务服务器
 */
public class LogModel {
    public static Observable<Results<String>> sendAppLog(RequestBody body) {
        return RetrofitClient.create(AdCoreApiService.class, AdCore.getInstance().getAdCoreConfig().baseUrl).sendAppLog(body).compose(RxSchedulers.io2Main());
    }
    public static Observable<Results<String>> sendAdLog(RequestBody body) {
        return RetrofitClient.create(AdCoreApiService.class, AdCore.getInstance().getAdCoreConfig().baseUrl).sendAdLog(body).compose(RxSchedulers.io2Main());
    }


}
