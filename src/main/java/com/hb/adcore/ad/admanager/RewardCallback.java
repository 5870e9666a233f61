/*
 * Receives load, show, click, close and reward events from RewardAdManager.
 */
package com.hb.adcore.ad.admanager;

public interface RewardCallback {

    void adLoadedFail();

    void adLoaded();

    void adShow();

    void adClick();

    void adClose();

    void adReward();
}
