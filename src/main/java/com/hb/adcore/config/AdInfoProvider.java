/*
 * Plain holder of an app id and the splash, interstitial, native and reward ad ID strings.
 */
package com.hb.adcore.config;

public class AdInfoProvider {
    public String appId;
    public String splashAdID;
    public String splashAutoAdd;
    public String interstitialAdID;
    public String nativeAdID;
    public String rewardAdID;
}
