/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The registry serves the library, but
 * its classes fail bytecode verification on the JVM (no stack map frames), so they can't run under
 * Robolectric. Called members only: it takes the settings and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private UMConfigure() {
    }

    /**
     * Turns on no logging here, unlike Umeng's.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
