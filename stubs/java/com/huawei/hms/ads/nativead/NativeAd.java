package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.Image;

import java.util.List;

/**
 * Stand-in for the HUAWEI Ads SDK's native ad (not rebuilt): a creative type, a title, images
 * and a call-to-action. A click on its view reaches the loader's AdListener until it is
 * destroyed.
 */
public class NativeAd {
    private final int creativeType;
    private final String title;
    private final List<Image> images;
    private final String callToAction;
    private AdListener adListener;
    private DislikeAdListener dislikeAdListener;

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    NativeAd(int creativeType, String title, List<Image> images, String callToAction, AdListener adListener) {
        this.creativeType = creativeType;
        this.title = title;
        this.images = images;
        this.callToAction = callToAction;
        this.adListener = adListener;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return title;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    /**
     * Only drops the listener, so clicks report nothing after it.
     */
    public void destroy() {
        adListener = null;
    }

    void dislike() {
        if (dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    void click() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
