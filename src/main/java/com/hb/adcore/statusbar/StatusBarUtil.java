package com.hb.adcore.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar styles of the splash screens.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Light status bar icons, for a dark screen behind them.
     */
    public static void setDarkMode(Window window) {
        // The light status bar flag exists from API 23 (M); below that, or with no window, nothing
        // changes.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Clears only the light-status-bar bit and keeps every other flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
