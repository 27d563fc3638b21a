package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

/**
 * Stand-in for the HUAWEI Ads SDK's banner view (not rebuilt): it shows no creative. Once loaded
 * it loads again every refresh period until destroyed, and a destroyed view loads nothing more;
 * close() is the user closing the banner.
 */
public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = () -> loadAd(new AdParam.Builder().build());
    private String adId;
    private AdListener adListener = new AdListener();
    private long refreshSeconds;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only sets a minimum height from the size; the SDK sizes the ad itself.
     */
    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        setMinimumHeight((int) (bannerAdSize.height * getResources().getDisplayMetrics().density));
    }

    public void setBannerRefresh(long seconds) {
        refreshSeconds = seconds;
    }

    public void loadAd(AdParam adParam) {
        handler.removeCallbacks(refresh);
        if (destroyed) {
            return;
        }
        HwAds.answer(adId, () -> {
            adListener.onAdLoaded();
            if (refreshSeconds > 0) {
                handler.postDelayed(refresh, refreshSeconds * 1000);
            }
        }, adListener::onAdFailed);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(refresh);
    }

    public void close() {
        handler.removeCallbacks(refresh);
        adListener.onAdClosed();
    }
}
