package com.hb.adcore.net.api;

import com.hb.adcore.bean.AppConfigBean;
import com.hb.adcore.bean.RiskBean;
import com.hb.common.net.Results;

import gb.a_2;
import gb.o_2;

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
    @o_2("api/newInfo/bsCfrsegiJ/Ejpdlmyhqi")
    Observable<Results<String>> sendNewInfo(@a_2 RequestBody body);

    /**
     * api/appLog/IyHlFw/Frsmkp
     * 发送应用日志
     */
    @o_2("api/appLog/IyHlFw/Frsmkp")
    Observable<Results<String>> sendAppLog(@a_2 RequestBody body);

    /**
     * api/adLog/BktsAE/hjaJlG
     * 发广告日志
     */
    @o_2("api/adLog/BktsAE/hjaJlG")
    Observable<Results<String>> sendAdLog(@a_2 RequestBody body);
    /**
     * 风控请求
     * api/newRisk/lEwptdte/olgkgryu
     */
    @o_2("api/newRisk/lEwptdte/olgkgryu")
    Observable<Results<RiskBean>> getNewRisk(@a_2 RequestBody body);
    /**
     * api/newConfig/bsCsegiJ/Ejpdlmqi
     * 配置请求
     */
    @o_2("api/newConfig/bsCsegiJ/Ejpdlmqi")
    Observable<Results<AppConfigBean>> getNewAppConfig(@a_2 RequestBody body);

    /**
     * api/feedback/cktAjI/umqAbe
     * 请求意见反馈接口
     */
    @o_2("api/feedback/cktAjI/umqAbe")
    Observable<Results<String>> feedback(@a_2 RequestBody body);

}
