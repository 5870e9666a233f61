package com.hb.adcore.config;

import com.hb.adcore.splash.SplashAdView;

/**
 * What the host app gives AdCore.init: its identity, its ad ids, the splash screen it draws and
 * the ad-core server's base URL.
 */
public class AdConfig {
    /**
     * AdCoreLogUtil reads debug here; a null provider silences all logging.
     */
    public AppInfoProvider appInfoProvider;
    public AdInfoProvider adInfoProvider;
    public SplashAdView splashAdView;
    public String baseUrl;
}
