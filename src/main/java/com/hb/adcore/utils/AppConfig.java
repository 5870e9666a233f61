package com.hb.adcore.utils;

/**
 * Values shared by the ad core's uploads.
 */
public final class AppConfig {
    /**
     * Network type sent with logs: WiFi, 4G or 无网络; empty until SansManager sets it.
     */
    public static String netType = "";

    /**
     * Holds only statics and is never created.
     */
    private AppConfig() {
    }
}
