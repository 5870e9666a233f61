package com.hb.adcore.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hb.adcore.R;

/**
 * Shows a dialog of a layout, sized as a share of the screen.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * widthRatio and heightRatio are shares of the screen; 0 means wrap the content.
     */
    public static Dialog createDialog(Context context, int layoutId, float widthRatio, float heightRatio, int gravity) {
        Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // A widthRatio of 0.8 on a 1080 px wide screen gives 864 px; a negative ratio also
            // wraps the content.
            params.width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
            // gravity is an android.view.Gravity value placing the window on screen.
            params.gravity = gravity;
            window.setAttributes(params);
        }
        // Shown before returning, so the caller gets a dialog already on screen and must dismiss
        // it.
        dialog.show();
        return dialog;
    }
}
