package com.hb.adcore.utils;

import android.util.Log;

import com.hb.adcore.AdCore;

/**
 * Ad-core log lines, written only when the host app says it is a debug build.
 */
public final class AdCoreLogUtil {
    private AdCoreLogUtil() {
    }

    public static void e(String tag, String msg) {
        // Each link is checked for null, so logging before AdCore is configured stays silent
        // instead of throwing.
        if (AdCore.getInstance().getAdCoreConfig() != null
                && AdCore.getInstance().getAdCoreConfig().appInfoProvider != null
                && AdCore.getInstance().getAdCoreConfig().appInfoProvider.debug) {
            Log.e(tag, msg);
        }
    }
}
