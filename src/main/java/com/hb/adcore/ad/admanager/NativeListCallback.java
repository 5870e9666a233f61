package com.hb.adcore.ad.admanager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Result of a native ad batch load.
 */
public interface NativeListCallback {

    void adLoadedFail();

    /**
     * ads holds the loaded batch of native express ads.
     */
    void adLoaded(List<TTNativeExpressAd> ads);
}
