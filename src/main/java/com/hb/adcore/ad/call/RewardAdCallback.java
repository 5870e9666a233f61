/*
 * Listener with two no-argument hooks for a reward ad: onReward and onClose.
 */
package com.hb.adcore.ad.call;

public interface RewardAdCallback {

    void onReward();

    void onClose();

}
