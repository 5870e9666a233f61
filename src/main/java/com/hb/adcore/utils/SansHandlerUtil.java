package com.hb.adcore.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay.
 */
public final class SansHandlerUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SansHandlerUtil() {
    }

    public static void runInMainTheard(Runnable runnable, long delayMillis) {
        // Always posted, even from the main thread, so a delay of 0 still runs after the current
        // main-thread work.
        MAIN.postDelayed(runnable, delayMillis);
    }
}
