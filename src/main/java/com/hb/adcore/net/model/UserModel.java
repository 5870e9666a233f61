package com.hb.adcore.net.model;

import com.hb.adcore.bean.AppConfigBean;
import com.hb.adcore.bean.RiskBean;
import com.hb.adcore.net.api.AdCoreApiService;
import com.hb.common.net.Results;

import i5.d_2;
import i5.e_2;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * Static entry points for the user-facing endpoints. Each call builds its own service against the
 * same base URL and applies the same transformer.
 */
public class UserModel {
    public static Observable<Results<String>> sendNewInfo(RequestBody body) {
        AdCoreApiService apiService = d_2.b(AdCoreApiService.class, "https://adcore-api.example/");
        return apiService.sendNewInfo(body).compose(e_2.a());
    }

    /**
     * The response carries a RiskBean. Callers read the result from the Results wrapper.
     */
    public static Observable<Results<RiskBean>> getNewRisk(RequestBody body) {
        AdCoreApiService apiService = d_2.b(AdCoreApiService.class, "https://adcore-api.example/");
        return apiService.getNewRisk(body).compose(e_2.a());
    }

    /**
     * The response carries an AppConfigBean. Like the other calls, nothing is sent until the
     * returned Observable is subscribed.
     */
    public static Observable<Results<AppConfigBean>> getNewAppConfig(RequestBody body) {
        AdCoreApiService apiService = d_2.b(AdCoreApiService.class, "https://adcore-api.example/");
        return apiService.getNewAppConfig(body).compose(e_2.a());
    }
    public static Observable<Results<String>> feedback(RequestBody body) {
        AdCoreApiService apiService = d_2.b(AdCoreApiService.class, "https://adcore-api.example/");
        return apiService.feedback(body).compose(e_2.a());
    }
}
