/*
 * Sends device requests to the ad-core server and stores parts of the answers in the key-value
 * store. Every request starts from the same base map of app identity, device ids, build fields and
 * network type. It then adds its own fields, encodes the map with ParamsUtil and subscribes a
 * ResultCallback. Config and risk answers are stored as "platformaudit" and "riskstate", with 0
 * for a null body. Failures are only logged and write nothing, so whatever was stored before
 * stays.
 */
package com.hb.adcore.manager;

import android.content.Context;
import android.os.Build;

import com.hb.adcore.AdCore;
import com.hb.adcore.bean.AppConfigBean;
import com.hb.adcore.bean.RiskBean;
import com.hb.adcore.config.AppInfoProvider;
import com.hb.adcore.net.model.UserModel;
import com.hb.adcore.utils.AdCoreLogUtil;
import com.hb.adcore.utils.AdCoreMmkvUtil;
import com.hb.adcore.utils.AppConfig;
import com.hb.adcore.utils.SystemUtils;
import com.hb.adcore.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import request.ParamsUtil;
import request.ResultCallback;

/**
 * Talks to the ad-core server for the device: app config (stores "platformaudit"), risk (stores
 * "riskstate"), device info and feedback.
 */
public class UserManager {
    private static final String TAG = "UserManager";
    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Runs once the SDKs start: reports the device and fetches its risk state.
     */
    public void init(Context context) {
        // The report and the risk request are independent: neither one reads what the other
        // stores.
        sendNewInfo(context, false);
        getNewRisk(context);
    }

    /**
     * Builds a new map on each call, so a caller can add fields without affecting other requests.
     * It dereferences AdCore's config, so that config must be set before any request. The oaid is
     * read from the store and is sent as "" until something stores it.
     */
    private Map<String, Object> baseParams(Context context) {
        AppInfoProvider app = AdCore.getInstance().getAdCoreConfig().appInfoProvider;
        Map<String, Object> map = new HashMap<>();
        map.put("appChannel", app.appChannel);
        map.put("appVersion", app.appVersionName);
        map.put("appPackageName", app.packageName);
        map.put("pc", app.pc);
        map.put("mc", app.mc);
        map.put("deviceId", UserUtil.getDeviceId(context));
        map.put("oaid", AdCoreMmkvUtil.getString("user_oaid", ""));
        map.put("androidId", SystemUtils.getAndroidId());
        map.put("deviceBrand", Build.BRAND);
        map.put("deviceModel", Build.MODEL);
        map.put("deviceVersion", Build.VERSION.RELEASE);
        map.put("network", AppConfig.netType);
        // The boot time in seconds, so this value stays the same across launches until the phone
        // restarts.
        map.put("uuid_s", UserUtil.getPhoneOpenTimeID());
        return map;
    }

    public void getNewAppConfig(Context context, AppConfigCallback callback) {
        UserModel.getNewAppConfig(ParamsUtil.encode(baseParams(context))).subscribe(new ResultCallback<AppConfigBean>() {
            @Override
            public void onSuccessResult(AppConfigBean bean) {
                AdCoreLogUtil.e(TAG, "getNewAppConfig-onSuccess------------->" + bean);
                // A null body counts as 0 and is stored as 0, so a later read cannot tell an empty
                // answer from a real 0.
                int platformaudit = bean == null ? 0 : bean.platformAudit;
                AdCoreMmkvUtil.setInt("platformaudit", platformaudit);
                // The callback runs only on success; when the request fails, the caller hears
                // nothing.
                if (callback != null) {
                    callback.onSuccess(platformaudit);
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                AdCoreLogUtil.e(TAG, "getNewAppConfig-onFailure------------->" + code + msg);
            }
        });
    }

    private void getNewRisk(Context context) {
        UserModel.getNewRisk(ParamsUtil.encode(baseParams(context))).subscribe(new ResultCallback<RiskBean>() {
            @Override
            public void onSuccessResult(RiskBean bean) {
                AdCoreLogUtil.e(TAG, "getNewRisk-onSuccess------------->" + bean);
                // Same null rule as the config: an empty answer stores 0, which the RiskBean rules
                // read as allowing the warm-start splash ad.
                AdCoreMmkvUtil.setInt("riskstate", bean == null ? 0 : bean.riskState);
            }

            @Override
            public void onFailError(int code, String msg) {
                AdCoreLogUtil.e(TAG, "getNewRisk-onFailure------------->" + code + msg);
            }
        });
    }

    /**
     * policy tells whether the privacy policy is being asked for along with this report.
     */
    public void sendNewInfo(Context context, boolean policy) {
        Map<String, Object> map = baseParams(context);
        // Adds the consent and extra fields on top of the base map; stored values that are missing
        // are sent as false or "".
        map.put("policy", policy);
        map.put("agreementagreed", AdCoreMmkvUtil.getBoolean("agreementagreed", false));
        map.put("em", AdCoreMmkvUtil.getString("em", ""));
        map.put("wip_one", AdCoreMmkvUtil.getString("wip_one", ""));
        map.put("wip_two", AdCoreMmkvUtil.getString("wip_two", ""));
        UserModel.sendNewInfo(ParamsUtil.encode(map)).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccessResult(String data) {
                AdCoreLogUtil.e(TAG, "sendNewInfo-onSuccess------------->");
            }

            @Override
            public void onFailError(int code, String msg) {
                AdCoreLogUtil.e(TAG, "sendNewInfo-onFailure------------->" + code + msg);
            }
        });
    }

    public void feedBack(Context context, String feedBack, String title) {
        Map<String, Object> map = baseParams(context);
        // The feedback text goes under "content" and its heading under "title", beside the base
        // device fields.
        map.put("title", title);
        map.put("content", feedBack);
        UserModel.feedback(ParamsUtil.encode(map)).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccessResult(String data) {
                AdCoreLogUtil.e(TAG, "feedBack-onSuccess------------->");
            }

            @Override
            public void onFailError(int code, String msg) {
                AdCoreLogUtil.e(TAG, "feedBack-onFailure------------->" + code + msg);
            }
        });
    }
}
