package com.hb.adcore.ad.admanager;

/**
 * Events of a single native ad placed in a container; adDislike follows the user's dislike choice.
 */
public interface NativeCallback {

    /**
     * The single native ad failed to load.
     */
    void adLoadedFail();

    void adLoaded();

    void adShow();

    void adClick();

    void adDislike();
}
