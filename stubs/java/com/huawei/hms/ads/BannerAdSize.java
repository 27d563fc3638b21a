package com.huawei.hms.ads;

/**
 * Stand-in for the HUAWEI Ads SDK's banner size, in dp.
 */
public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize(320, 50);
    public final int width;
    public final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
