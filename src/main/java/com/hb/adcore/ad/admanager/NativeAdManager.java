/*
 * Loads one native express ad at a time and renders it into a container, keeping the loaded batch
 * until the next show. loadAd shows from the held batch when isLoad says a load succeeded since
 * the last show and isCacheValid accepts loadTime; otherwise it requests a new ad. A successful
 * request calls adLoaded and shows at once if a container was given. Showing destroys the
 * previously taken ad, binds listeners and dislike handling to the batch head, and starts
 * rendering; the view enters the container only when rendering succeeds. Each impression starts a
 * container-less reload, so an ad is preloaded for the following loadAd.
 */
package com.hb.adcore.ad.admanager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.hb.adcore.AdCore;
import com.hb.adcore.ad.AdManager;
import com.hb.adcore.manager.LogManager;
import com.hb.adcore.utils.AdCoreLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdManager {

    private static final String TAG = "NativeAdManager";

    /**
     * Batch from the last successful load; only its first element is ever shown, and it stays
     * until the next successful load replaces it.
     */
    private List<TTNativeExpressAd> mads;
    /**
     * Ad currently taken for showing; it is destroyed before the next one is taken, and by
     * release.
     */
    private TTNativeExpressAd mTTFeedAd;

    /**
     * True only from a successful load until the next show that reaches a container, impression,
     * render outcome or load error. loadAd reuses the batch only while it is true, so a batch
     * feeds at most one such show.
     */
    private boolean isLoad;
    /**
     * Time in milliseconds of the last successful load, checked by isCacheValid together with
     * isLoad.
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
    public static class NativeAdManagerHolder {
        private static final NativeAdManager instance = new NativeAdManager();

        private NativeAdManagerHolder() {
        }
    }

    private NativeAdManager() {
        clickMap = new HashMap<>();
    }

    public static NativeAdManager getInstance() {
        return NativeAdManagerHolder.instance;
    }

    /**
     * Requests a single ad at the configured native id, with both accepted sizes taken from
     * UIUtils for the activity and 340 dp. Returns quietly, with no callback, on a null or
     * finishing activity or a null native loader.
     */
    private void initNativeAd(final Activity activity, final FrameLayout mNativeContainer, final NativeCallback callback) {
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
                .setAdCount(1)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.dp2px(activity, 340.0F))
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdCoreLogUtil.e(TAG, "NativeAd-onError------------->" + code + message);
                // Clearing isLoad makes the next loadAd request again instead of reusing an older
                // batch.
                isLoad = false;
                LogManager.sendAdErrorLog("0", LogManager.adLoadFail, "4", code + message, "Native",
                        AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                if (callback != null) {
                    callback.adLoadedFail();
                }
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                AdCoreLogUtil.e(TAG, "onNativeExpressAdLoad------------->");
                // A null or empty result changes nothing and calls back neither way.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // isLoad and loadTime are set before adLoaded, so a loadAd from inside that
                // callback can show this batch from cache.
                isLoad = true;
                loadTime = System.currentTimeMillis();
                mads = ads;
                LogManager.sendAdLog("0", LogManager.adLoadSuc, "4", "Native",
                        AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                if (callback != null) {
                    callback.adLoaded();
                }
                // With no container, as in the reload started by an impression, the batch is only
                // held for the next loadAd.
                if (mNativeContainer != null) {
                    showAd(activity, mNativeContainer, callback);
                }
            }
        });
    }

    /**
     * A null or finishing activity or a null container returns before isLoad is cleared, so the
     * batch stays reusable. mads is only ever assigned a non-empty batch, so get(0) always has an
     * element.
     */
    private void showNativeAd(Activity activity, final FrameLayout mNativeContainer, NativeCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mNativeContainer == null) {
            return;
        }
        AdCoreLogUtil.e(TAG, "NativeAd-showNativeAd------------->");
        // Cleared before rendering, so a loadAd made before the render finishes requests a new ad
        // rather than reusing this batch.
        isLoad = false;
        if (mTTFeedAd != null) {
            // The ad taken for the previous show is destroyed before the batch head is taken.
            mTTFeedAd.destroy();
        }
        if (mads != null) {
            mTTFeedAd = mads.get(0);
        }
        if (mTTFeedAd == null) {
            return;
        }
        bindAdListener(activity, mTTFeedAd, mNativeContainer, callback);
        //调用render开始渲染广告
        mTTFeedAd.render();
    }

    /**
     * Binds the interaction listener and then the dislike handling, both closing over this call's
     * container and callback.
     */
    private void bindAdListener(final Activity activity, final TTNativeExpressAd ad, final FrameLayout mNativeContainer, final NativeCallback callback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdShow(View view, int type) {
                AdCoreLogUtil.e(TAG, "NativeAd-onAdShow------------->");
                // isLoad is cleared before the reload below, so that loadAd always requests a new
                // ad rather than reusing the batch.
                isLoad = false;
                // The eCPM is read from mTTFeedAd, the ad held when the impression fires.
                if (mTTFeedAd != null) {
                    MediationBaseManager mediationManager = mTTFeedAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            LogManager.sendAdInfoLog("0", LogManager.adShow, "4", showEcpm, "Native", AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                        }
                    }
                }
                if (callback != null) {
                    callback.adShow();
                }
                // A reload with no container and no callback only preloads the next ad; it shows
                // nothing.
                loadAd(activity, null, null);
            }

            @Override
            public void onAdClicked(View view, int type) {
                AdCoreLogUtil.e(TAG, "NativeAd-onAdClicked------------->");
                // Only the first click per request id is logged, while adClick reaches the
                // callback on every click.
                if (mTTFeedAd != null) {
                    MediationBaseManager mediationManager = mTTFeedAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            if (!TextUtils.isEmpty(showEcpm.getRequestId())) {
                                if (TextUtils.isEmpty(clickMap.get(showEcpm.getRequestId()))) {
                                    clickMap.put(showEcpm.getRequestId(), "1");
                                    LogManager.sendAdInfoLog("0", LogManager.adClick, "4", showEcpm, "Native", AdCore.getInstance().getAdCoreConfig().adInfoProvider.nativeAdID);
                                }
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.adClick();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdCoreLogUtil.e(TAG, "NativeAd-onRenderFail------------->");
                // A failed render only clears isLoad; the container keeps its previous content and
                // the callback is not told.
                isLoad = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdCoreLogUtil.e(TAG, "NativeAd-onRenderSuccess------------->");
                isLoad = false;
                // The view is placed only after rendering succeeds, replacing the container's
                // content. UIUtils.removeFromParent runs first because Android refuses to add a
                // view that already has a parent.
                if (mTTFeedAd != null) {
                    View adView = mTTFeedAd.getExpressAdView();
                    if (adView != null) {
                        UIUtils.removeFromParent(adView);
                        mNativeContainer.removeAllViews();
                        mNativeContainer.addView(adView);
                    }
                }
            }
        });
        bindDislike(activity, ad, mNativeContainer, callback);
    }

    /**
     * 设置广告的不喜欢回调
     */
    private void bindDislike(final Activity activity, TTNativeExpressAd ad, final FrameLayout mNativeContainer, final NativeCallback callback) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                AdCoreLogUtil.e(TAG, "Dislike-onShow------------->");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                AdCoreLogUtil.e(TAG, "Dislike-onSelected------------->");
                // Choosing a reason empties the whole container, then calls adDislike; the held ad
                // is not destroyed here.
                mNativeContainer.removeAllViews();
                if (callback != null) {
                    callback.adDislike();
                }
            }

            @Override
            public void onCancel() {
                AdCoreLogUtil.e(TAG, "Dislike-onCancel------------->");
            }
        });
    }

    /**
     * Does nothing unless AdManager.sStart is set. Cached ads are shown only if a load succeeded
     * since the last show and isCacheValid accepts loadTime; a null container then returns without
     * showing.
     */
    public void loadAd(Activity activity, FrameLayout mNativeContainer, NativeCallback callback) {
        if (AdManager.getInstance().sStart) {
            // Both checks are needed: a batch already shown has isLoad cleared, and an old batch
            // fails isCacheValid, so either case requests a new ad.
            if (isLoad && AdManager.getInstance().isCacheValid(loadTime)) {
                showAd(activity, mNativeContainer, callback);
            } else {
                initNativeAd(activity, mNativeContainer, callback);
            }
        }
    }

    /**
     * Both the load callback and loadAd go through here, so each show uses the same listener and
     * dislike setup.
     */
    private void showAd(Activity activity, FrameLayout mNativeContainer, NativeCallback callback) {
        showNativeAd(activity, mNativeContainer, callback);
    }

    /**
     * Destroys only the ad last taken for showing; a batch loaded after that and still held in
     * mads is left alone.
     */
    public void release() {
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
        }
    }

}
