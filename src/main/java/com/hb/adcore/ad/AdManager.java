package com.hb.adcore.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hb.adcore.AdCore;
import com.hb.adcore.config.AdConfig;
import com.hb.adcore.utils.AdCoreLogUtil;

/**
 * Starts the ad SDK once; sStart turns true when the SDK reports it has started.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * A loaded ad is reused only within this time after its load.
     */
    private static final long CACHE_VALID_MS = 30 * 60 * 1000L;

    private static final AdManager instance = new AdManager();

    /**
     * Set only from the SDK's start success callback; nothing here sets it back to false.
     */
    public boolean sStart = false;
    /**
     * Set before the SDK starts so a second init returns early; a failed start clears it so init
     * can run again.
     */
    private boolean initCalled = false;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (initCalled) {
            return;
        }
        initCalled = true;
        // AdCore's config must be set first, or reading its providers throws.
        AdConfig config = AdCore.getInstance().getAdCoreConfig();
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(config.adInfoProvider.appId)
                .appName(config.appInfoProvider.appName)
                .debug(config.appInfoProvider.debug)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                AdCoreLogUtil.e(TAG, "TTAdSdk-start-success------------>");
                sStart = true;
            }

            @Override
            public void fail(int code, String msg) {
                AdCoreLogUtil.e(TAG, "TTAdSdk-start-fail------------>" + code + msg);
                initCalled = false;
            }
        });
    }

    /**
     * True while an ad loaded at loadTime may still be shown from the cache.
     */
    public boolean isCacheValid(long loadTime) {
        // Strictly less than, so an ad exactly 30 minutes old counts as expired; a loadTime in the
        // future counts as valid.
        return System.currentTimeMillis() - loadTime < CACHE_VALID_MS;
    }
}
