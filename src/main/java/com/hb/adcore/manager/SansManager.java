/*
 * Sends two startup app events of type eventTouch with sourceType "1": AppLogType.as without a
 * value and AppLogType.pr with the battery percentage as text. The network type is recorded first
 * so that both uploads carry it.
 */
package com.hb.adcore.manager;

import android.content.Context;

import com.hb.adcore.utils.AppConfig;
import com.hb.adcore.utils.AppLogType;
import com.hb.adcore.utils.NetWorkUtils;
import com.hb.adcore.utils.PhoneInfoUtil;

public class SansManager {

    public static void init(Context context){
        // The network type is set first, so these events carry the current one.
        setNetworkState(context);
        LogManager.sendAppLog(AppLogType.as.getEventName(), LogManager.eventTouch,"1",null);
        int batteryPercentage = PhoneInfoUtil.getBatteryPercentage(context);
        LogManager.sendAppLog(AppLogType.pr.getEventName(), LogManager.eventTouch,"1",batteryPercentage+"");
    }

    /**
     * Any connected non-WiFi network is recorded as "4G"; no connection gives "无网络".
     */
    private static void setNetworkState(Context context) {
        if (NetWorkUtils.isNetConnected(context)) {
            if (NetWorkUtils.isWifiConnected(context)) {
                AppConfig.netType = "WiFi";
            } else {
                AppConfig.netType = "4G";// 判断网络类型可以更细致的分为2G、3G、4G
            }
        } else {
            AppConfig.netType = "无网络";
        }
    }

}
