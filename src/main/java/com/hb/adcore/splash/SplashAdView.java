package com.hb.adcore.splash;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The splash screen the host app draws: its content view, the container a splash ad goes into
 * and the progress shown while the splash decides where to go.
 */
public interface SplashAdView {

    View createContentView(Activity activity);

    /**
     * The FrameLayout a splash ad is placed in.
     */
    FrameLayout findSplashContainer();

    void startProgressAnimation(Activity activity);

    /**
     * Stops what startProgressAnimation started.
     */
    void cancelProgressAnimation();

    void removeAllViewsInContainer();
}
