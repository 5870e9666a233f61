package com.hb.adcore.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.hb.adcore.ad.admanager.InterstitialAdManager;
import com.hb.adcore.ad.admanager.InterstitialCallback;
import com.hb.adcore.ad.admanager.NativeAdListManager;
import com.hb.adcore.ad.admanager.NativeAdManager;
import com.hb.adcore.ad.admanager.NativeListCallback;
import com.hb.adcore.ad.admanager.RewardAdManager;
import com.hb.adcore.ad.admanager.RewardCallback;
import com.hb.adcore.ad.admanager.SplashAdManager;
import com.hb.adcore.ad.admanager.SplashCallback;

/**
 * One entry for every ad format: hands each request to its ad manager.
 */
public class ADCommonManager {
    /**
     * Created eagerly, so getInstance needs no locking and always returns this one object.
     */
    private static final ADCommonManager instance = new ADCommonManager();

    private ADCommonManager() {
    }

    public static ADCommonManager getInstance() {
        return instance;
    }

    /**
     * No callback is passed, so this interstitial's load and show events reach no caller.
     */
    public void oneKeyLoadInterstitial(Activity activity) {
        oneKeyLoadInterstitial(activity, null);
    }

    public void oneKeyLoadInterstitial(Activity activity, InterstitialCallback callback) {
        InterstitialAdManager.getInstance().loadAd(activity, callback);
    }

    /**
     * A reward ad loaded to be shown now (isPreload false), with its events going to callback.
     */
    public void oneKeyLoadReward(Activity activity, RewardCallback callback) {
        RewardAdManager.getInstance().loadAd(activity, false, callback);
    }

    /**
     * With isPreload the ad is only loaded and kept for a later show.
     */
    public void oneKeyLoadReward(Activity activity, boolean isPreload) {
        // No callback is passed, so the preload's result reaches no caller.
        RewardAdManager.getInstance().loadAd(activity, isPreload, null);
    }

    /**
     * Hands the batch load to NativeAdListManager; the loaded ads arrive through callback's
     * adLoaded.
     */
    public void oneKeyLoadNative(Activity activity, int size, FrameLayout container, NativeListCallback callback) {
        NativeAdListManager.getInstance().loadAd(activity, size, container, callback);
    }

    /**
     * With a null container the ad is only loaded and kept for a later show.
     */
    public void oneKeyLoadNative(Activity activity, FrameLayout container) {
        // No callback is passed, so this single native ad's events reach no caller.
        NativeAdManager.getInstance().loadAd(activity, container, null);
    }

    public void oneKeyLoadSplash(Activity activity, FrameLayout container, SplashCallback callback) {
        SplashAdManager.getInstance().loadAd(activity, container, callback);
    }
}
