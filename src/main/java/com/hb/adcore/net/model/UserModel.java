/*
 * Exposes the info, risk, config and feedback endpoints of AdCoreApiService as static methods.
 * Each reads baseUrl from AdCore's config at call time, so a changed config applies on the next
 * call. Each returns the Retrofit call composed with RxSchedulers.io2Main().
 */
package com.hb.adcore.net.model;

import com.hb.adcore.bean.AppConfigBean;
import com.hb.adcore.bean.RiskBean;
import com.hb.adcore.net.api.AdCoreApiService;
import com.hb.common.net.Results;

import com.hb.adcore.AdCore;
import com.hb.common.net.RetrofitClient;
import com.hb.common.net.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class UserModel {
    /**
     * Nothing is posted until a subscriber attaches. If AdCore's config is null, the baseUrl read
     * throws before any request is built; the same holds for every method here.
     */
    public static Observable<Results<String>> sendNewInfo(RequestBody body) {
        return RetrofitClient.create(AdCoreApiService.class, AdCore.getInstance().getAdCoreConfig().baseUrl).sendNewInfo(body).compose(RxSchedulers.io2Main());
    }

    public static Observable<Results<RiskBean>> getNewRisk(RequestBody body) {
        return RetrofitClient.create(AdCoreApiService.class, AdCore.getInstance().getAdCoreConfig().baseUrl).getNewRisk(body).compose(RxSchedulers.io2Main());
    }

    public static Observable<Results<AppConfigBean>> getNewAppConfig(RequestBody body) {
        return RetrofitClient.create(AdCoreApiService.class, AdCore.getInstance().getAdCoreConfig().baseUrl).getNewAppConfig(body).compose(RxSchedulers.io2Main());
    }
    public static Observable<Results<String>> feedback(RequestBody body) {
        return RetrofitClient.create(AdCoreApiService.class, AdCore.getInstance().getAdCoreConfig().baseUrl).feedback(body).compose(RxSchedulers.io2Main());
    }
}
