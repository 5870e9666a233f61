package com.hb.adcore.ad.admanager;

/**
 * Events of one splash ad load and show.
 */
public interface SplashCallback {

    /**
     * The splash ad failed to load.
     */
    void adLoadedFail();

    void adLoaded();

    void adShow();

    void adClick();

    void adClose();
}
