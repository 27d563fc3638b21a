package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the HUAWEI Ads SDK's native ad view: a click on it or on a view registered with
 * it reaches its ad's listener; dislike() is the user disliking the ad.
 */
public class NativeView extends FrameLayout {
    private NativeAd nativeAd;
    private final OnClickListener clickListener = v -> {
        if (nativeAd != null) {
            nativeAd.click();
        }
    };

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(clickListener);
    }

    /**
     * Replaces any click listener the view had; the SDK only registers the view.
     */
    public void setTitleView(View view) {
        view.setOnClickListener(clickListener);
    }

    public void setImageView(View view) {
        view.setOnClickListener(clickListener);
    }

    public void setCallToActionView(View view) {
        view.setOnClickListener(clickListener);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * The user closing the ad as not of interest.
     */
    public void dislike() {
        nativeAd.dislike();
    }
}
