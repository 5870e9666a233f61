/*
 * Loads a full-screen video ad through the ad SDK and shows it in the given activity, keeping the
 * last cached ad for possible reuse. loadAd is the public entry point: it either shows the held ad
 * at once or requests a new one. A newly requested ad is shown from the SDK's cache callback as
 * soon as it arrives. The single instance shares the held ad, its cache time and the set of
 * already-logged click request ids across every call, so overlapping loads write to the same
 * fields and the last cached ad wins.
 */
package com.hb.adcore.ad.admanager;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.hb.adcore.AdCore;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.manager.LogManager;
import com.hb.adcore.utils.AdCoreLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that loads one full-screen video ad and shows it as soon as it is cached, or reuses a
 * cached one when AdManager.isCacheValid accepts its load time.
 */
public class InterstitialAdManager {

    private static final String TAG = "InterstitialAdManager";

    /**
     * Ad most recently cached by the SDK; it stays held after being shown, so a later loadAd may
     * show it again while its mediation manager reports ready and the cache time is accepted, and
     * release destroys its mediation manager.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Time in milliseconds when the current ad was cached; passed to AdManager.isCacheValid to decide
     * whether the cached ad may be shown again.
     */
    private long loadTime;
    /**
     * Request ids whose click has already been logged, mapped to "1"; an absent or empty value
     * means not yet logged. Entries are never removed, so each request id is reported as clicked
     * once for the singleton's lifetime, however often the user taps.
     */
    private Map<String, String> clickMap;

    /**
     * Holder idiom: the instance is built when the JVM initializes this nested class on the first
     * getInstance call, and class initialization makes that happen once even with concurrent
     * callers.
     */
    public static class InterstitialAdManagerHolder {
        private static final InterstitialAdManager instance = new InterstitialAdManager();

        private InterstitialAdManagerHolder() {
        }
    }

    private InterstitialAdManager() {
        clickMap = new HashMap<>();
    }

    public static InterstitialAdManager getInstance() {
        return InterstitialAdManagerHolder.instance;
    }

    /**
     * Requests one full-screen video ad for the configured interstitial id. It returns quietly,
     * with no callback, when the activity is null or finishing or no native loader is returned;
     * otherwise the outcome arrives asynchronously, either as adLoadedFail or as adLoaded followed
     * by an immediate show.
     */
    private void initInterstitialAd(final Activity activity, final InterstitialCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (mTTAdNative == null) {
            return;
        }
        mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(AdCore.getInstance().getAdCoreConfig().adInfoProvider.interstitialAdID)
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为预加载还是实时加载
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            // The code and message are joined with no separator in the error log, so code 5 with
            // message "x" is sent as "5x"; the held ad is left untouched.
            @Override
            public void onError(int code, String message) {
                AdCoreLogUtil.e(TAG, "InterstitialAd-onError------------>" + code + message);
                LogManager.sendAdErrorLog("0", LogManager.adLoadFail, "4",
                        code + message, "Interstitial", AdCore.getInstance().getAdCoreConfig().adInfoProvider.interstitialAdID);
                if (callback != null) {
                    callback.adLoadedFail();
                }
            }

            // Only logged; the ad is stored and shown from the cache callback below, once its
            // video is ready.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdCoreLogUtil.e(TAG, "onFullScreenVideoAdLoad------------>");
            }

            // The no-argument variant is left empty; all handling is in the overload that receives
            // the ad.
            @Override
            public void onFullScreenVideoCached() {

            }

            // The ad and loadTime are stored before adLoaded is called, so a loadAd made from
            // inside that callback already sees the new ad and its time; the ad is then shown in
            // the activity captured by this request.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AdCoreLogUtil.e(TAG, "onFullScreenVideoCached------------>");
                mTTFullScreenVideoAd = ad;
                loadTime = System.currentTimeMillis();
                LogManager.sendAdLog("0", LogManager.adLoadSuc, "4",
                        "Interstitial", AdCore.getInstance().getAdCoreConfig().adInfoProvider.interstitialAdID);
                if (callback != null) {
                    callback.adLoaded();
                }
                showAd(activity, callback);
            }
        });
    }

    /**
     * Attaches a new interaction listener bound to this call's callback, replacing any earlier
     * one, then shows the held ad. Returns with no callback when the activity is null or finishing
     * or no ad is held.
     */
    private void showInterstitialAd(Activity activity, final InterstitialCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mTTFullScreenVideoAd != null) {
            //在获取到广告后展示
            mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                // Logs the eCPM info of the shown ad only when the mediation layer provides it,
                // but adShow reaches the callback either way.
                @Override
                public void onAdShow() {
                    AdCoreLogUtil.e(TAG, "InterstitialAd-onAdShow----------->");
                    if (mTTFullScreenVideoAd != null) {
                        MediationBaseManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                            if (showEcpm != null) {
                                LogManager.sendAdInfoLog("0", LogManager.adShow, "4", showEcpm, "Interstitial", AdCore.getInstance().getAdCoreConfig().adInfoProvider.interstitialAdID);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.adShow();
                    }
                }

                // Only the first click per request id is logged, while adClick reaches the
                // callback on every click.
                @Override
                public void onAdVideoBarClick() {
                    AdCoreLogUtil.e(TAG, "InterstitialAd-adClick----------->");
                    if (mTTFullScreenVideoAd != null) {
                        MediationBaseManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                            if (showEcpm != null) {
                                if (!TextUtils.isEmpty(showEcpm.getRequestId())) {
                                    if (TextUtils.isEmpty(clickMap.get(showEcpm.getRequestId()))) {
                                        clickMap.put(showEcpm.getRequestId(), "1");
                                        LogManager.sendAdInfoLog("0", LogManager.adClick, "4", showEcpm, "Interstitial", AdCore.getInstance().getAdCoreConfig().adInfoProvider.interstitialAdID);
                                    }
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.adClick();
                    }
                }

                // Closing only forwards adClose; the held ad is kept for a later loadAd to check.
                @Override
                public void onAdClose() {
                    AdCoreLogUtil.e(TAG, "InterstitialAd-onAdClose----------->");
                    if (callback != null) {
                        callback.adClose();
                    }
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    AdCoreLogUtil.e(TAG, "InterstitialAd-onVideoComplete----------->");
                }

                @Override
                public void onSkippedVideo() {
                    AdCoreLogUtil.e(TAG, "InterstitialAd-onSkippedVideo----------->");
                }
            });
            // The listener is set before showing, so the impression and click events of this
            // showing reach the callback passed to this call.
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Does nothing unless AdManager.sStart is set. A cached ad is reused only when its mediation
     * manager reports ready and isCacheValid accepts loadTime; otherwise a fresh request is made.
     */
    public void loadAd(Activity activity, InterstitialCallback callback) {
        if (AdManager.getInstance().sStart) {
            // A held ad with no mediation manager, or one not reporting ready, triggers a new
            // request even when its cache time would still be accepted.
            if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null && mTTFullScreenVideoAd.getMediationManager().isReady()) {
                if (AdManager.getInstance().isCacheValid(loadTime)) {
                    showAd(activity, callback);
                } else {
                    initInterstitialAd(activity, callback);
                }
            } else {
                initInterstitialAd(activity, callback);
            }
        }
    }

    /**
     * Both the cache callback and loadAd go through here, so each show uses the same listener
     * setup.
     */
    private void showAd(Activity activity, InterstitialCallback callback) {
        showInterstitialAd(activity, callback);
    }

    /**
     * Destroys only the held ad's mediation manager; the reference itself stays held, so a later
     * loadAd asks that same manager whether it is ready.
     */
    public void release() {
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            this.mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

}
