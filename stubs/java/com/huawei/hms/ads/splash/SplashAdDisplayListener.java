package com.huawei.hms.ads.splash;

/**
 * Stand-in for the HUAWEI Ads SDK's splash ad display callbacks.
 */
public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
