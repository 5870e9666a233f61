/*
 * Loads and shows a rewarded video ad through TTAdSdk from one shared manager. loadAd is the entry
 * point: once AdManager has started, it either reuses the held ad or calls initRewardAd to request
 * a new one. A request that is not a preload shows the ad from onRewardVideoCached, through showAd
 * and showRewardAd. That show attaches a listener which forwards show, click, close and reward
 * events to the RewardCallback and logs ecpm data through LogManager. mTTRewardVideoAd, loadTime
 * and clickMap are shared by every call and are never reset here.
 */
package com.hb.adcore.ad.admanager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.hb.adcore.AdCore;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.manager.LogManager;
import com.hb.adcore.utils.AdCoreLogUtil;

import java.util.HashMap;
import java.util.Map;

public class RewardAdManager {
    private static final String TAG = "RewardAdManager";
    /**
     * Set by each successful load and never set back to null here, so loadAd relies on isReady and
     * isCacheValid to judge whether it can still be shown.
     */
    private TTRewardVideoAd mTTRewardVideoAd;

    /**
     * Request IDs whose click has already been logged, so each ID is reported as adClick at most
     * once; entries are never removed.
     */
    private Map<String, String> clickMap = new HashMap<>();
    /**
     * Wall-clock millis of the last successful load, passed to AdManager.isCacheValid; it stays 0
     * until the first load.
     */
    private long loadTime;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs only once.
     */
    public static class RewardAdManagerHolder {
        private static final RewardAdManager instance = new RewardAdManager();

        private RewardAdManagerHolder() {
        }
    }

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance() {
        return RewardAdManagerHolder.instance;
    }


    /**
     * 初始化激励视频
     */
    private void initRewardAd(final Activity context, boolean isPreload, final RewardCallback callback) {
        // A missing or finishing activity ends the request silently, so the callback never
        // receives adLoadedFail.
        if (context == null || context.isFinishing()) {
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // This return is also silent, with no failure log and no callback.
        if (ttAdNative == null) {
            return;
        }
        // The code ID is read from the AdCore config on each request, and a fixed reward amount of
        // 100 with its name goes to the SDK in the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdCore.getInstance().getAdCoreConfig().adInfoProvider.rewardAdID)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardAmount(100)
                .setRewardName("金币")
                .build();

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdCoreLogUtil.e(TAG, "RewardAd-onError------------>" + i + s);
                // Code and message are joined without a separator, e.g. code 20001 with message
                // "x" is logged as "20001x".
                LogManager.sendAdErrorLog("0", LogManager.adLoadFail, "4", i + s, "Reward", AdCore.getInstance().getAdCoreConfig().adInfoProvider.rewardAdID);
                if (callback != null) {
                    callback.adLoadedFail();
                }
            }

            // The overload without arguments is left empty; only the overload that receives the ad
            // drives display.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdCoreLogUtil.e(TAG, "onRewardVideoAdLoad------------>");
                // Keep the ad and its load time so a later loadAd can reuse it while
                // AdManager.isCacheValid(loadTime) still accepts its age.
                mTTRewardVideoAd = ttRewardVideoAd;
                loadTime = System.currentTimeMillis();
                LogManager.sendAdLog("0", LogManager.adLoadSuc, "4", "Reward", AdCore.getInstance().getAdCoreConfig().adInfoProvider.rewardAdID);
                if (callback != null) {
                    callback.adLoaded();
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                AdCoreLogUtil.e(TAG, "onRewardVideoCached------------>");
                // A preload only fills the cache. A direct request shows as soon as the video is
                // cached, and it shows mTTRewardVideoAd rather than the argument passed here.
                if (!isPreload) {
                    showAd(context, callback);
                }

            }
        });
    }

    /**
     * 展示激励视频
     */
    private void showRewardAd(final Activity activity, final RewardCallback callback) {
        // As in initRewardAd, a gone activity returns without notifying the callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //在获取到广告后展示
        if (mTTRewardVideoAd != null) {
            // Each show replaces the listener, so events reach only the callback of the latest
            // show.
            mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                @Override
                public void onAdShow() {
                    AdCoreLogUtil.e(TAG, "RewardAd-onAdShow------------>");
                    // If the ad, its mediation manager or its ecpm is null the show log is
                    // skipped, but adShow is still delivered.
                    if (mTTRewardVideoAd != null) {
                        MediationBaseManager mediationManager = mTTRewardVideoAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                            if (showEcpm != null) {
                                LogManager.sendAdInfoLog("0", LogManager.adShow, "4", showEcpm, "Reward", AdCore.getInstance().getAdCoreConfig().adInfoProvider.rewardAdID);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.adShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    AdCoreLogUtil.e(TAG, "RewardAd-adClick------------>");
                    if (mTTRewardVideoAd != null) {
                        MediationBaseManager mediationManager = mTTRewardVideoAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                            // Logging needs a non-empty request ID and is deduplicated through
                            // clickMap, while callback.adClick fires on every click, repeats
                            // included.
                            if (showEcpm != null && !TextUtils.isEmpty(showEcpm.getRequestId())) {
                                if (TextUtils.isEmpty(clickMap.get(showEcpm.getRequestId()))) {
                                    clickMap.put(showEcpm.getRequestId(), "1");
                                    LogManager.sendAdInfoLog("0", LogManager.adClick, "4", showEcpm, "Reward", AdCore.getInstance().getAdCoreConfig().adInfoProvider.rewardAdID);
                                }

                            }
                        }
                    }
                    if (callback != null) {
                        callback.adClick();
                    }
                }


                @Override
                public void onAdClose() {
                    AdCoreLogUtil.e(TAG, "RewardAd-onAdClose------------>");
                    if (callback != null) {
                        callback.adClose();
                    }
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

                // The reward is reported only from onRewardArrived, whatever its boolean argument
                // holds.
                @Override
                public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                }

                @Override
                public void onRewardArrived(boolean b, int i, Bundle bundle) {
                    AdCoreLogUtil.e(TAG, "RewardAd-adReward------------>");
                    if (callback != null) {
                        callback.adReward();
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            // Called only after the listener is set, so the first events reach this callback.
            mTTRewardVideoAd.showRewardVideoAd(activity);
        }

    }


    /**
     * 加载激励视频广告
     */
    public void loadAd(Activity activity, boolean isPreload, RewardCallback callback) {
        // When AdManager has not started, adLoadedFail is reported at once (a preload passes no
        // callback).
        if (AdManager.getInstance().sStart) {
            // Reuse the cached ad only if the mediation layer reports it ready and its load time
            // passes isCacheValid; otherwise request a fresh one. A preload leaves a ready ad unshown.
            if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null && mTTRewardVideoAd.getMediationManager().isReady() && AdManager.getInstance().isCacheValid(loadTime)) {
                if (!isPreload) {
                    showAd(activity, callback);
                }
            } else {
                initRewardAd(activity, isPreload, callback);
            }
        } else if (callback != null) {
            callback.adLoadedFail();
        }

    }

    /**
     * 释放资源
     */
    public void release() {
        // Frees the held ad's mediation resources but keeps the reference and loadTime, so a later
        // loadAd still finds mTTRewardVideoAd and checks isReady on it.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * Shared by the cached path in loadAd and the cached-video callback in initRewardAd.
     */
    private void showAd(Activity activity, RewardCallback callback) {
        showRewardAd(activity, callback);
    }
}
