package com.huawei.hms.ads;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the HUAWEI Ads SDK's ad image.
 */
public class Image {
    private final Drawable drawable;

    public Image(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
