package com.huawei.hms.ads.reward;

/**
 * Stand-in for the HUAWEI Ads SDK's reward ad display callbacks.
 */
public abstract class RewardAdStatusListener {
    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }
}
