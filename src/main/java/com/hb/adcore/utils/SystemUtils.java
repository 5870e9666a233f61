package com.hb.adcore.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.hb.adcore.AdCore;

/**
 * System values sent with logs.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * The system font scale, e.g. "1.0".
     */
    public static String getTextSize() {
        // Reads AdCore's context, so AdCore must be set up first.
        return String.valueOf(AdCore.getInstance().getAdCoreContext().getResources().getConfiguration().fontScale);
    }

    /**
     * Apps can't read the IMEI since Android 10, so this is always "".
     */
    public static String getImei(Context context) {
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // A null id becomes "", so callers always get a string.
        String id = Settings.Secure.getString(AdCore.getInstance().getAdCoreContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
