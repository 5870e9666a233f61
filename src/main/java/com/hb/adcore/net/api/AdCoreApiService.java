package com.hb.adcore.net.api;

import com.hb.adcore.bean.AppConfigBean;
import com.hb.adcore.bean.RiskBean;
import com.hb.common.net.Results;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * 接口类
 */
public interface AdCoreApiService {
    /**
     * api/newInfo/bsCfrsegiJ/Ejpdlmyhqi
     * 向服务器发送新信息
     */
    @POST("api/newInfo/bsCfrsegiJ/Ejpdlmyhqi")
    Observable<Results<String>> sendNewInfo(@Body RequestBody body);

    /**
     * api/appLog/IyHlFw/Frsmkp
     * 发送应用日志
     */
    @POST("api/appLog/IyHlFw/Frsmkp")
    Observable<Results<String>> sendAppLog(@Body RequestBody body);

    /**
     * api/adLog/BktsAE/hjaJlG
     * 发广告日志
     */
    @POST("api/adLog/BktsAE/hjaJlG")
    Observable<Results<String>> sendAdLog(@Body RequestBody body);
    /**
     * 风控请求
     * api/newRisk/lEwptdte/olgkgryu
     */
    @POST("api/newRisk/lEwptdte/olgkgryu")
    Observable<Results<RiskBean>> getNewRisk(@Body RequestBody body);
    /**
     * api/newConfig/bsCsegiJ/Ejpdlmqi
     * 配置请求
     */
    @POST("api/newConfig/bsCsegiJ/Ejpdlmqi")
    Observable<Results<AppConfigBean>> getNewAppConfig(@Body RequestBody body);

    /**
     * api/feedback/cktAjI/umqAbe
     * 请求意见反馈接口
     */
    @POST("api/feedback/cktAjI/umqAbe")
    Observable<Results<String>> feedback(@Body RequestBody body);

}
