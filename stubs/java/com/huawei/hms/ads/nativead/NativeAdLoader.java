package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.Image;

import java.util.Arrays;

/**
 * Stand-in for the HUAWEI Ads SDK's native ad loader (not rebuilt). Each load serves an ad of
 * the creative type last given to serveCreativeType (3, a large image, at first), with three
 * plain coloured images.
 */
public class NativeAdLoader {
    private static int sCreativeType = 3;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public static void serveCreativeType(int creativeType) {
        sCreativeType = creativeType;
    }

    /**
     * Unlike the SDK, no request is sent; the ad is made here from the fixed type, colours and
     * text.
     */
    public void loadAd(AdParam adParam) {
        int type = sCreativeType;
        HwAds.answer(builder.adId, () -> builder.loadedListener.onNativeAdLoaded(new NativeAd(type,
                "Ad " + builder.adId,
                Arrays.asList(new Image(new ColorDrawable(0xFF1565C0)), new Image(new ColorDrawable(0xFF2E7D32)),
                        new Image(new ColorDrawable(0xFFF57C00))),
                "查看详情", builder.adListener)), builder.adListener::onAdFailed);
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Ignores the options, unlike the SDK.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
