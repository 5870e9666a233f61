/*
 * Loads a full-screen splash ad through TTAdSdk, with mediation request info attached, and shows
 * it inside a FrameLayout supplied by the caller. loadAd shows the held splash when isSplashCached
 * holds; otherwise initSplashAd sends a request, and onSplashLoadSuccess shows the result at once
 * through showAd and showSplashAd. showSplashAd resets loadTime to 0 after display, so the cache
 * path only serves a splash whose display was skipped. mSplashAd, loadTime and clickMap are shared
 * by all calls on the one instance.
 */
package com.hb.adcore.ad.admanager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.hb.adcore.AdCore;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.manager.LogManager;
import com.hb.adcore.utils.AdCoreLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton; a loaded splash is shown once and kept until release or the next load.
 */
public class SplashAdManager {
    private static final String TAG = "SplashAdManager";
    /**
     * Load time of mSplashAd (0 once it is shown), checked by AdManager.isCacheValid before a cached
     * splash is reused.
     */
    private long loadTime;
    /**
     * 记录已产生过点击行为的请求ID，避免重复上报
     */
    private Map<String, String> clickMap = new HashMap<>();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs only once.
     */
    public static class SplashAdManagerHolder {
        private static final SplashAdManager instance = new SplashAdManager();

        private SplashAdManagerHolder() {
        }
    }

    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        return SplashAdManagerHolder.instance;
    }

    /**
     * Replaced on each successful load and cleared only by a render failure, so it outlives its
     * display until release or the next load.
     */
    private CSJSplashAd mSplashAd;


    /**
     * 初始化开屏广告
     */
    private void initSplashAd(final Activity activity, final FrameLayout splashContainer, final SplashCallback callback) {
        AdCoreLogUtil.e(TAG, "initSplashAd------------->");
        // A missing activity or container ends the request silently, so adLoadedFail is never
        // sent.
        if (activity == null || activity.isFinishing() || splashContainer == null) {
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (ttAdNative == null) {
            return;
        }
        // Express size is given in dp and image size in px, both covering the whole screen.
        // Multiplying by 5 and dividing by 5 leaves the height unchanged, e.g. 2400 px stays 2400.
        float expressWidth = UIUtils.getScreenWidthDp(activity);
        int width = UIUtils.getScreenWidthInPx(activity);
        int height = UIUtils.getScreenHeight(activity);
        float expressHeight = UIUtils.px2dip(activity, height) * 5f / 5f;
        // Passed to the mediation layer through MediationAdSlot, built from the config's
        // splashAutoAdd and appId with an empty last argument; the anonymous subclass body is
        // empty.
        MediationSplashRequestInfo mediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", AdCore.getInstance().getAdCoreConfig().adInfoProvider.splashAutoAdd, AdCore.getInstance().getAdCoreConfig().adInfoProvider.appId, "") {
        };
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdCore.getInstance().getAdCoreConfig().adInfoProvider.splashAdID)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, (int) (height * 5 / 5f))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(mediationSplashRequestInfo).build())
                .build();
        // The trailing 3500 is handed to the SDK as the load timeout in milliseconds.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                AdCoreLogUtil.e(TAG, "onSplashLoadSuccess------------->");
                // The load is stamped before showing. If showSplashAd returns at its guards (say
                // the activity finished meanwhile), loadTime is not reset and the splash stays
                // cacheable for the next loadAd.
                loadTime = System.currentTimeMillis();
                mSplashAd = csjSplashAd;
                LogManager.sendAdLog("0", LogManager.adLoadSuc, "4", "Splash", AdCore.getInstance().getAdCoreConfig().adInfoProvider.splashAdID);
                if (callback != null) {
                    callback.adLoaded();
                }
                // adLoaded fires before display is tried, and display follows at once because this
                // manager has no preload mode.
                showAd(activity, splashContainer, callback);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Only the debug log gets the error code and message. The LogManager failure log
                // carries no detail, and any previously held mSplashAd is left in place.
                AdCoreLogUtil.e(TAG, "onSplashLoadFail------------->" + csjAdError.getCode() + csjAdError.getMsg());
                LogManager.sendAdLog("0", LogManager.adLoadFail, "4", "Splash", AdCore.getInstance().getAdCoreConfig().adInfoProvider.splashAdID);
                if (callback != null) {
                    callback.adLoadedFail();
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Render success is only logged, because display was already requested from
                // onSplashLoadSuccess.
                AdCoreLogUtil.e(TAG, "onSplashRenderSuccess------------->");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                AdCoreLogUtil.e(TAG, "onSplashRenderFail------------->");
                // A failed render drops the ad so it can never be reused from the cache, and the
                // caller goes on as after a failed load.
                mSplashAd = null;
                if (callback != null) {
                    callback.adLoadedFail();
                }
            }
        }, 3500);


    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd(final Activity activity, FrameLayout splashContainer, final SplashCallback callback) {
        // Returns silently when nothing is loaded or the UI is gone, and loadTime keeps its value
        // in that case.
        if (activity == null || activity.isFinishing() || mSplashAd == null || splashContainer == null) {
            return;
        }
        AdCoreLogUtil.e(TAG, "showSplashAd------------>");
        // Each show replaces the listener, so events reach only the callback passed to the latest
        // show.
        mSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                AdCoreLogUtil.e(TAG, "onSplashAdShow------------->");
                // If the ad, its mediation manager or its ecpm is null the show log is skipped,
                // but adShow still fires.
                if (csjSplashAd != null) {
                    MediationBaseManager mediationManager = csjSplashAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            LogManager.sendAdInfoLog("0", LogManager.adShow, "4", showEcpm, "Splash", AdCore.getInstance().getAdCoreConfig().adInfoProvider.splashAdID);
                        }
                    }
                }
                if (callback != null) {
                    callback.adShow();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                AdCoreLogUtil.e(TAG, "onSplashAdClick------------->");
                if (csjSplashAd != null) {
                    MediationBaseManager mediationManager = csjSplashAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        // Click logging needs a non-empty request ID and is deduplicated through
                        // clickMap, while callback.adClick fires on every click.
                        if (showEcpm != null && !TextUtils.isEmpty(showEcpm.getRequestId())) {
                            if (TextUtils.isEmpty(clickMap.get(showEcpm.getRequestId()))) {
                                clickMap.put(showEcpm.getRequestId(), "1");
                                LogManager.sendAdInfoLog("0", LogManager.adClick, "4", showEcpm, "Splash", AdCore.getInstance().getAdCoreConfig().adInfoProvider.splashAdID);
                            }

                        }
                    }
                }

                if (callback != null) {
                    callback.adClick();
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                AdCoreLogUtil.e(TAG, "onSplashAdClose------------->");
                if (callback != null) {
                    callback.adClose();
                }
            }
        });
        mSplashAd.showSplashView(splashContainer);
        // Age the load time out so a shown splash is never displayed again (the next loadAd then
        // makes a new request); the reference stays for release.
        loadTime = 0;
    }

    /**
     * Shared by the cached path in loadAd and by onSplashLoadSuccess.
     */
    private void showAd(Activity activity, FrameLayout splashContainer, SplashCallback callback) {
        showSplashAd(activity, splashContainer, callback);
    }

    /**
     * 是否存在可直接展示的已加载开屏广告
     */
    private boolean isSplashCached() {
        // True only while an unshown splash is held and its load time still passes
        // AdManager.isCacheValid.
        return mSplashAd != null && AdManager.getInstance().isCacheValid(loadTime);
    }

    /**
     * Does not check AdManager's started flag, so each call either reuses the held splash or sends
     * a new request.
     */
    public void loadAd(final Activity activity, FrameLayout splashContainer, SplashCallback callback) {
        if (isSplashCached()) {
            AdCoreLogUtil.e(TAG, "isSplashCached------------->");
            // The cached path shows without calling adLoaded, so the caller first hears adShow, or
            // nothing if the guards in showSplashAd return.
            showAd(activity, splashContainer, callback);
        } else {
            AdCoreLogUtil.e(TAG, "initSplashAd------------->");
            initSplashAd(activity, splashContainer, callback);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        AdCoreLogUtil.e(TAG, "mSplashAd-release------------->");
        // Destroys the last loaded ad, shown or not (a failed render has already dropped it).
        if (mSplashAd != null && mSplashAd.getMediationManager() != null) {
            mSplashAd.getMediationManager().destroy();
        }
    }
}
