package com.hb.adcore.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device ids sent with every upload.
 */
public final class UserUtil {
    private UserUtil() {
    }

    /**
     * The OAID when known, else the Android id, else an id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String oaid = AdCoreMmkvUtil.getString("user_oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String androidId = SystemUtils.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String id = AdCoreMmkvUtil.getString("device_uuid", "");
        // Made only once: later calls read the stored UUID, so the id stays fixed until the store
        // is cleared.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            AdCoreMmkvUtil.setString("device_uuid", id);
        }
        return id;
    }

    /**
     * Identifies the current power-on of the phone: its boot time in seconds.
     */
    public static String getPhoneOpenTimeID() {
        // Wall clock minus time since boot is the boot instant: 1,000,000 ms now with 400,000 ms
        // up gives "600"; changing the wall clock shifts it.
        return String.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
    }
}
