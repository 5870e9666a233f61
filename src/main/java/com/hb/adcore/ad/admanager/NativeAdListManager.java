/*
 * Loads a batch of native express ads, renders each, and hands them out either one at a time into
 * a container or all at once to a callback. loadAd serves from the queue while isCacheValid
 * accepts loadTime and the queue is non-empty; otherwise it requests a new batch of size ads. A
 * successful batch replaces the queue, gets listeners bound and rendering started, is passed to
 * the callback, and, when a container was given, has its head placed. Impressions drain the queue,
 * and showing the last one starts a background reload of the same size that only refills it. The
 * single instance's queue, load time and click ids are shared by every caller.
 */
package com.hb.adcore.ad.admanager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.hb.adcore.AdCore;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.manager.LogManager;
import com.hb.adcore.utils.AdCoreLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdListManager {

    private static final String TAG = "NativeAdListManager";

    /**
     * Queue of loaded ads not yet shown, head first. It is the same list object for the
     * singleton's lifetime: emptied and refilled on each successful batch, and shrunk as showAd
     * and impressions remove ads.
     */
    private List<TTNativeExpressAd> expressAds;
    /**
     * Time in milliseconds of the last successful batch; it is not reset as the queue drains.
     */
    private long loadTime;
    /**
     * Request ids whose click has been logged; entries stay, so each request id is logged as
     * clicked at most once.
     */
    private Map<String, String> clickMap;

    /**
     * Holder idiom: the instance is created once, when this nested class is first initialized
     * through getInstance.
     */
    public static class NativeAdListManagerHolder {
        private static final NativeAdListManager instance = new NativeAdListManager();

        private NativeAdListManagerHolder() {
        }
    }

    private NativeAdListManager() {
        clickMap = new HashMap<>();
        expressAds = new ArrayList<>();
    }

    public static NativeAdListManager getInstance() {
        return NativeAdListManagerHolder.instance;
    }

    /**
     * Requests size ads at the configured native id, with both accepted sizes taken from UIUtils
     * for the activity and 340 dp. Returns quietly, with no callback, on a null or finishing
     * activity or a null native loader; results arrive asynchronously below.
     */
    private void initNativeAd(final Activity activity, int size, final FrameLayout mNativeContainer, final NativeListCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (mTTAdNative == null) {
            return;
        }
        mTTAdNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.dp2px(activity, 340.0F))
                .setAdCount(size)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.dp2px(activity, 340.0F))
                .build(), new TTAdNative.NativeExpressAdListener() {
            // Failure leaves the current queue and loadTime as they were.
            @Override
            public void onError(int code, String message) {
                AdCoreLogUtil.e(TAG, "NativeAd-onError------------->" + code + message);
                LogManager.sendAdErrorLog("0", LogManager.adLoadFail, "4", code + message, "Native", AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                if (callback != null) {
                    callback.adLoadedFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdCoreLogUtil.e(TAG, "onNativeExpressAdLoad------------->");
                // A null or empty batch returns without logging, calling back or touching the
                // queue, so the caller gets neither adLoaded nor adLoadedFail.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                loadTime = System.currentTimeMillis();
                LogManager.sendAdLog("0", LogManager.adLoadSuc, "4", "Native", AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                // Clearing before addAll makes the queue hold only this batch; a queue with 1
                // leftover ad that receives a batch of 3 ends with exactly those 3.
                expressAds.clear();
                expressAds.addAll(ads);
                // Listeners are bound and rendering is started before the head is placed; the
                // callback receives the SDK's batch list, not the queue.
                bindAdListener(activity, size, ads, callback);
                if (mNativeContainer != null) {
                    showAd(activity, mNativeContainer);
                }
            }
        });
    }

    /**
     * Gives every ad in the batch its own listener and starts its render, then passes the whole
     * batch to the callback once. size is carried only so the refill after the last impression
     * asks for the same count.
     */
    private void bindAdListener(final Activity activity, final int size, List<TTNativeExpressAd> ads, final NativeListCallback callback) {
        for (final TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdShow(View view, int type) {
                    AdCoreLogUtil.e(TAG, "NativeAd-onAdShow------------->");
                    // The eCPM is read from the ad that fired, captured by this listener, not from
                    // the queue head.
                    MediationBaseManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            LogManager.sendAdInfoLog("0", LogManager.adShow, "4", showEcpm, "Native", AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                        }
                    }
                    // Every impression takes this ad off the queue (showAd may have done so
                    // already); when it empties, a reload starts with no container or callback,
                    // so the new batch is only cached.
                    if (expressAds != null) {
                        expressAds.remove(ad);
                        if (expressAds.size() == 0) {
                            loadAd(activity, size, null, null);
                        }
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {
                    AdCoreLogUtil.e(TAG, "NativeAd-onAdClicked------------->");
                    MediationBaseManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            if (!TextUtils.isEmpty(showEcpm.getRequestId())) {
                                AdCoreLogUtil.e(TAG, "NativeAd-onAdClicked------------->" + showEcpm.getRequestId());
                                if (TextUtils.isEmpty(clickMap.get(showEcpm.getRequestId()))) {
                                    clickMap.put(showEcpm.getRequestId(), "1");
                                    LogManager.sendAdInfoLog("0", LogManager.adClick, "4", showEcpm, "Native", AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                                }
                            }
                        }
                    }
                }

                // Render results are only logged; an ad that failed to render stays in the queue
                // and can still be handed out.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdCoreLogUtil.e(TAG, "NativeAd-onRenderFail------------->");
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdCoreLogUtil.e(TAG, "NativeAd-onRenderSuccess------------->");
                }
            });
            ad.render();
        }
        if (callback != null) {
            callback.adLoaded(ads);
        }
    }

    /**
     * Places the queue head into the container, replacing whatever the container held. It needs a
     * non-empty queue: loadAd checks the size before calling, and the load callback calls it only
     * after filling the queue.
     */
    private void showAd(Activity activity, FrameLayout mNativeContainer) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mNativeContainer == null) {
            return;
        }
        AdCoreLogUtil.e(TAG, "NativeAd-showNativeAd------------->");
        TTNativeExpressAd ad = expressAds.get(0);
        // Removed at placement, so the next show takes the next ad.
        expressAds.remove(0);
        // A null head has already been removed from the queue, so nothing is placed and the next
        // show takes the following ad.
        if (ad == null) {
            return;
        }
        View adView = ad.getExpressAdView();
        if (adView == null) {
            return;
        }
        // The view is passed to UIUtils.removeFromParent before being added, because Android
        // refuses to add a view that already has a parent.
        UIUtils.removeFromParent(adView);
        mNativeContainer.removeAllViews();
        mNativeContainer.addView(adView);
    }

    /**
     * The cached queue is used only if isCacheValid accepts loadTime and it is non-empty. With no
     * container, the whole queue goes to the callback without being consumed.
     */
    public void loadAd(Activity activity, int size, FrameLayout mNativeContainer, NativeListCallback callback) {
        if (AdManager.getInstance().sStart) {
            if (AdManager.getInstance().isCacheValid(loadTime)) {
                if (expressAds != null && expressAds.size() > 0) {
                    // With no container, the callback receives expressAds itself, the live queue,
                    // and nothing is removed; a later impression removes that ad from the same
                    // list the caller holds.
                    if (mNativeContainer == null) {
                        if (callback != null) {
                            callback.adLoaded(expressAds);
                        }
                    } else {
                        showAd(activity, mNativeContainer);
                    }
                } else {
                    // An empty queue with an accepted cache time still leads to a new request for
                    // size ads.
                    initNativeAd(activity, size, mNativeContainer, callback);
                }
            } else {
                initNativeAd(activity, size, mNativeContainer, callback);
            }
        }
    }
}
