/*
 * Builds ad and app events as JSON records and uploads them in batches with device and app
 * details, keeping unsent records in MMKV under "adlog" or "applog". Ad events go through sendLog.
 * Within 5.5 s of the start time stored under "app_start_time", they are only cached. Later, each
 * one is sent together with everything cached. App events are uploaded right away, with their own
 * cache attached. On success the request's snapshot of the cache is removed. On failure the new
 * record is added to the cache. AdCore must already hold a context and a config with
 * appInfoProvider set, because every upload reads both.
 */
package com.hb.adcore.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.hb.adcore.AdCore;
import com.hb.adcore.net.model.LogModel;
import com.hb.adcore.utils.AdCoreLogUtil;
import com.hb.adcore.utils.AdCoreMmkvUtil;
import com.hb.adcore.utils.AppConfig;
import com.hb.adcore.utils.NetWorkUtils;
import com.hb.adcore.utils.SystemUtils;
import com.hb.adcore.utils.UserUtil;

import request.ParamsUtil;
import request.ResultCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LogManager {

    private static final String TAG = "LogManager";
    /**
     * Loaded lazily from "app_start_time" on the first ad event; if the stored value is 0 it stays
     * 0, so it is read again each time and every event is uploaded at once.
     */
    public static long appStartTime ;

    /**
     * Event type codes passed as the eventType argument and sent as is in each record's eventType
     * field.
     */
    public static final String appIn = "1";

    public static final String appOut = "2";

    public static final String adOut = "3";

    public static final String adIn = "4";

    public static final String eventTouch = "S1";

    public static final String adTouch = "A1";

    public static final String adShow = "A2";

    public static final String adClick = "A3";

    public static final String adLoadFail = "A4";

    public static final String adLoadSuc = "A5";

    public static final String pageTouch = "P1";

    public static final String adPlayFail = "A6";

    public static final String pageLoad = "P2";

    public static final String pageShow = "P3";


    /**
     * Error variant: it has no ecpm data, so the record takes tat and tid from the arguments and
     * adds aor when aor is non-empty.
     */
    public static void sendAdErrorLog(String eventName, String eventType, String sourceType, String aor, String tat, String tid) {
        sendLog(toAdJsonObject(eventName, eventType, sourceType, null, aor, tat, tid));
    }

    /**
     * Ecpm variant: the record gets fid, pid, em, sid and a tid taken from the ecpm info, so the
     * tid argument is ignored here.
     */
    public static void sendAdInfoLog(String eventName, String eventType, String sourceType, MediationAdEcpmInfo ecpmInfo, String tat, String tid) {
        sendLog(toAdJsonObject(eventName, eventType, sourceType, ecpmInfo, null, tat, tid));
    }

    /**
     * Plain ad event: only the base fields plus the tat and tid passed in.
     */
    public static void sendAdLog(String eventName, String eventType, String sourceType, String tat, String tid) {
        sendLog(toAdJsonObject(eventName, eventType, sourceType, null, null, tat, tid));
    }

    /**
     * Unlike ad events, app events skip the startup window and are uploaded at once with any
     * cached app records.
     */
    public static void sendAppLog(String eventName, String eventType, String sourceType, String eventValue) {
        sendAppLog(toAppJsonObject(eventName, eventType,sourceType,eventValue));
    }

    private static void sendLog(JSONObject jsonObject) {

        if (appStartTime==0){
            appStartTime = AdCoreMmkvUtil.getLong("app_start_time", 0L);
        }
        // Example: stored start 1,000,000 ms and an event at 1,004,000 ms gives 4,000 < 5,500, so
        // the event is cached. At 1,006,000 ms it is uploaded along with the cache.
        if (System.currentTimeMillis() -  appStartTime< 5500) {
            cacheAdLog(AdCore.getInstance().getAdCoreContext(), jsonObject);
        } else {
            sendAdLog(AdCore.getInstance().getAdCoreContext(), jsonObject);
        }
    }


    private static void cacheAdLog(Context context, JSONObject jsonObject) {
        AdCoreLogUtil.e(TAG, "cacheAdLog------------>");
        // Works on a new HashSet copy and writes the whole set back. Identical JSON strings
        // collapse into one entry, which can happen for the same event within the same
        // millisecond.
        Set<String> logSet = AdCoreMmkvUtil.getList("adlog", null);
        if (logSet == null) {
            logSet = new HashSet<>();
        } else {
            logSet = new HashSet<>(logSet);
        }
        logSet.add(jsonObject.toJSONString());
        AdCoreMmkvUtil.setList("adlog", logSet);
    }

    /**
     * Base fields are eventName, eventType, sourceType and createTime in ms. Ecpm data adds fid,
     * pid, em, sid, tid and tat; without it, only tat and tid are added from the arguments.
     */
    private static JSONObject toAdJsonObject(String eventName, String eventType, String sourceType, MediationAdEcpmInfo ecpmInfo, String aor, String tat, String tid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", eventName);
        jsonObject.put("eventType", eventType);
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("createTime", System.currentTimeMillis());
        if (ecpmInfo != null) {
            // fid starts at 66 and the checks run in order, each overwriting the last; e.g.
            // "pangle" gives 15, and a name containing both "gdt" and "ks" ends at 28.
            jsonObject.put("fid", 66);
            if (!TextUtils.isEmpty(ecpmInfo.getSdkName()) && ecpmInfo.getSdkName().contains("pangle")) {
                jsonObject.put("fid", 15);
            }
            if (!TextUtils.isEmpty(ecpmInfo.getSdkName()) && ecpmInfo.getSdkName().contains("gdt")) {
                jsonObject.put("fid", 8);
            }
            if (!TextUtils.isEmpty(ecpmInfo.getSdkName()) && ecpmInfo.getSdkName().contains("baidu")) {
                jsonObject.put("fid", 22);
            }
            if (!TextUtils.isEmpty(ecpmInfo.getSdkName()) && ecpmInfo.getSdkName().contains("ks")) {
                jsonObject.put("fid", 28);
            }

            jsonObject.put("pid", ecpmInfo.getSlotId());
            try {
                // The ecpm string is divided by 100 and printed with three decimals, e.g. "1234"
                // gives 12.34 and then "12.340". A null or non-numeric value throws and is caught,
                // so em is left out but sid, tid and tat are still set.
                double ecpm = Double.parseDouble(ecpmInfo.getEcpm()) / 100.0;
                // Locale.US keeps the decimal separator a dot whatever the device's locale.
                String ecpmText = String.format(Locale.US, "%.3f", ecpm);
                jsonObject.put("em", ecpmText);
                AdCoreLogUtil.e(TAG, "Ecpm------------>" + ecpmInfo.getEcpm() +  "---" + ecpm + "----" + ecpmText);

                // Only the first em from a Splash, Interstitial or Reward ad is stored; later
                // values are not written while "em" holds a non-empty string.
                if ("Splash".equals(tat) ||
                        "Interstitial".equals(tat) ||
                        "Reward".equals(tat)) {
                    String em = AdCoreMmkvUtil.getString("em","");
                    if (TextUtils.isEmpty(em)){
                        AdCoreMmkvUtil.setString("em",ecpmText);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("sid", ecpmInfo.getRequestId());
            jsonObject.put("tid", ecpmInfo.getSegmentId());
            jsonObject.put("tat", tat);
        } else {
            jsonObject.put("tat", tat);
            jsonObject.put("tid", tid);
        }

        // aor is only set when it is non-empty, so error records without a reason carry no aor
        // key.
        if (!TextUtils.isEmpty(aor)) {
            jsonObject.put("aor", aor);
        }
        return jsonObject;
    }


    /**
     * The new event goes first, followed by every cached entry. The sent entries leave the cache
     * only after a successful send.
     */
    private static void sendAdLog(Context context,JSONObject object) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(object);
        // logSet is the snapshot of cached entries sent in this batch; the success callback
        // removes exactly these, so it must stay the same set that was added to jsonArray.
        Set<String> logSet = AdCoreMmkvUtil.getList("adlog", null);
        if (logSet != null && logSet.size() > 0) {
            for (String item : logSet) {
                jsonArray.add(JSON.parseObject(item));
            }
        }

        // Request-level fields shared by the whole batch. Each logJson element is one event
        // record, with the new one first.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("textSize", SystemUtils.getTextSize());
        objectMap.put("network", AppConfig.netType);
        objectMap.put("netOperator", NetWorkUtils.getSimOperator(context));
        objectMap.put("deviceId", UserUtil.getDeviceId(context));

        objectMap.put("appChannel", AdCore.getInstance().getAdCoreConfig().appInfoProvider.appChannel);
        objectMap.put("appVersion", AdCore.getInstance().getAdCoreConfig().appInfoProvider.appVersionName);
        objectMap.put("appPackageName", AdCore.getInstance().getAdCoreConfig().appInfoProvider.packageName);
        objectMap.put("pc", AdCore.getInstance().getAdCoreConfig().appInfoProvider.pc);
        objectMap.put("mc", AdCore.getInstance().getAdCoreConfig().appInfoProvider.mc);
        objectMap.put("uuid_s", UserUtil.getPhoneOpenTimeID());
        objectMap.put("logJson", jsonArray);

        // The callbacks run after the request finishes, so the cache may have changed between
        // building the batch and handling the result.
        LogModel.sendAdLog(ParamsUtil.encode(objectMap)).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccessResult(String o) {
                AdCoreLogUtil.e(TAG, "sendAdLog-onSuccess------------->" + jsonArray);

                // Only the entries this request sent leave the cache; ones cached by other calls
                // while it was running stay for the next send.
                removeSent("adlog", logSet);
            }

            @Override
            public void onFailError(int code, String msg) {
                AdCoreLogUtil.e(TAG, "sendAdLog-onFailure------------->" + code + msg);

                // keep the entries cached now (those this request read and any added during it)
                // plus the new one
                Set<String> failedSet;
                Set<String> cachedSet = AdCoreMmkvUtil.getList("adlog", null);
                if (cachedSet == null) {
                    failedSet = new HashSet<>();
                } else {
                    failedSet = new HashSet<>(cachedSet);
                }

                failedSet.add(object.toJSONString());
                AdCoreMmkvUtil.setList("adlog", failedSet);
            }
        });
    }

    /**
     * Takes the entries an upload sent out of the cache under key, keeping any cached meanwhile.
     */
    private static void removeSent(String key, Set<String> sent) {
        // Example: sent {a, b} and cache {a, b, c} leaves {c}, which is stored; if the cache held
        // only {a, b}, the key is removed. A null sent set removes nothing.
        Set<String> leftSet = new HashSet<>(AdCoreMmkvUtil.getList(key, new HashSet<>()));
        if (sent != null) {
            leftSet.removeAll(sent);
        }
        if (leftSet.isEmpty()) {
            AdCoreMmkvUtil.remove(key);
        } else {
            AdCoreMmkvUtil.setList(key, leftSet);
        }
    }

    /**
     * Same base fields as ad records but no tat, tid or ecpm data; eventValue is added only when
     * non-empty.
     */
    private static JSONObject toAppJsonObject(String eventName, String eventType, String sourceType, String eventValue) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", eventName);
        jsonObject.put("eventType", eventType);
        jsonObject.put("sourceType",sourceType);
        jsonObject.put("createTime", System.currentTimeMillis());
        if (!TextUtils.isEmpty(eventValue)) {
            jsonObject.put("eventValue", eventValue);
        }
        return jsonObject;
    }


    private static void sendAppLog(JSONObject object) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(object);
        // App events have no startup window, so this cache only fills when uploads fail.
        Set<String> logSet = AdCoreMmkvUtil.getList("applog", null);
        if (logSet != null && logSet.size() > 0) {
            for (String item : logSet) {
                jsonArray.add(JSON.parseObject(item));
            }
        }

        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("appChannel", AdCore.getInstance().getAdCoreConfig().appInfoProvider.appChannel);
        objectMap.put("appVersion", AdCore.getInstance().getAdCoreConfig().appInfoProvider.appVersionName);
        objectMap.put("appPackageName", AdCore.getInstance().getAdCoreConfig().appInfoProvider.packageName);
        objectMap.put("pc", AdCore.getInstance().getAdCoreConfig().appInfoProvider.pc);


        //设备唯一标识
        objectMap.put("deviceId", UserUtil.getDeviceId(AdCore.getInstance().getAdCoreContext()));

        objectMap.put("mc", AdCore.getInstance().getAdCoreConfig().appInfoProvider.mc);
        objectMap.put("deviceBrand", Build.BRAND);
        objectMap.put("deviceModel", Build.MODEL);
        objectMap.put("deviceVersion", Build.VERSION.RELEASE);
        objectMap.put("imei", SystemUtils.getImei(AdCore.getInstance().getAdCoreContext()));
        // Empty until SdkInitComManager has stored an OAID under "user_oaid".
        objectMap.put("oaid", AdCoreMmkvUtil.getString("user_oaid", ""));
        objectMap.put("androidId", SystemUtils.getAndroidId());
        objectMap.put("uuid_s", UserUtil.getPhoneOpenTimeID());

        objectMap.put("textSize", SystemUtils.getTextSize());
        objectMap.put("network", AppConfig.netType);
        objectMap.put("netOperator", NetWorkUtils.getSimOperator(AdCore.getInstance().getAdCoreContext()));


        objectMap.put("logJson", jsonArray);

        LogModel.sendAppLog(ParamsUtil.encode(objectMap)).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccessResult(String o) {
                AdCoreLogUtil.e(TAG, "sendAppLog-onSuccess------------->" + jsonArray);

                // Only the entries this request sent leave the cache.
                removeSent("applog", logSet);
            }

            @Override
            public void onFailError(int code, String msg) {
                AdCoreLogUtil.e(TAG, "sendAppLog-onFailure------------->" + code + msg);

                // keep the entries cached now plus the new one
                Set<String> failedSet;
                Set<String> cachedSet = AdCoreMmkvUtil.getList("applog", null);
                if (cachedSet == null) {
                    failedSet = new HashSet<>();
                } else {
                    failedSet = new HashSet<>(cachedSet);
                }

                failedSet.add(object.toJSONString());
                AdCoreMmkvUtil.setList("applog", failedSet);
            }
        });

    }

}
