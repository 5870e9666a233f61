package com.hb.adcore.ad.admanager;

/**
 * Events of one interstitial ad load and show.
 */
public interface InterstitialCallback {

    /**
     * The interstitial failed to load.
     */
    void adLoadedFail();

    void adLoaded();

    void adShow();

    void adClick();

    void adClose();
}
