package com.huawei.hms.ads.nativead;

/**
 * Stand-in for the HUAWEI Ads SDK's callback for a native ad that the user dislikes.
 */
public interface DislikeAdListener {
    void onAdDisliked();
}
