package com.huawei.hms.ads.reward;

/**
 * Stand-in for the HUAWEI Ads SDK's reward ad load callbacks.
 */
public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
