package com.huawei.hms.ads.reward;

/**
 * Stand-in for the HUAWEI Ads SDK's reward given when a reward ad has been watched.
 */
public class Reward {
}
