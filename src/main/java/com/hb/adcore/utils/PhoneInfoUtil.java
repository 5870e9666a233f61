/*
 * Reads the battery charge as a percentage from BatteryManager.
 */
package com.hb.adcore.utils;

import android.content.Context;
import android.os.BatteryManager;

/**
 * Device readings sent with app logs.
 */
public final class PhoneInfoUtil {
    private PhoneInfoUtil() {
    }

    public static int getBatteryPercentage(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Gives 0 when the battery service is missing, which looks the same as an empty battery.
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
