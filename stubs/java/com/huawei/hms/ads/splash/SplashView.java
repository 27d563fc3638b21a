package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

/**
 * Stand-in for the HUAWEI Ads SDK's splash ad view (not rebuilt). It shows the slogan while the
 * ad loads; once loaded it reports loaded and showed, shows the logo area with the app's icon and
 * name, and reports dismissed after DISPLAY_TIME ms of display. Pausing stops that count, resuming
 * starts it again, destroying drops it. getOrientation() tells which orientation was asked for.
 */
public class SplashView extends FrameLayout {
    public static final long DISPLAY_TIME = 3000L;
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();
    private SplashAdLoadListener loadListener;
    private int sloganResId;
    private View logo;
    private int logoResId;
    private int mediaNameResId;
    private int orientation;
    private boolean showing;
    private final Runnable dismiss = () -> {
        showing = false;
        loadListener.onAdDismissed();
    };

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setSloganResId(int sloganResId) {
        this.sloganResId = sloganResId;
    }

    public void setLogo(View logo) {
        this.logo = logo;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setMediaNameResId(int mediaNameResId) {
        this.mediaNameResId = mediaNameResId;
    }

    /**
     * Ignored here; the SDK uses it to choose how the ad's audio takes focus.
     */
    public void setAudioFocusType(int audioFocusType) {
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        loadListener = listener;
        this.orientation = orientation;
        setBackgroundResource(sloganResId);
        HwAds.answer(adId, () -> {
            listener.onAdLoaded();
            if (logo instanceof ViewGroup) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(logoResId);
                TextView name = new TextView(getContext());
                name.setText(mediaNameResId);
                ((ViewGroup) logo).addView(icon);
                ((ViewGroup) logo).addView(name);
                logo.setVisibility(VISIBLE);
            }
            showing = true;
            displayListener.onAdShowed();
            postDelayed(dismiss, DISPLAY_TIME);
        }, listener::onAdFailedToLoad);
    }

    public int getOrientation() {
        return orientation;
    }

    public void pauseView() {
        removeCallbacks(dismiss);
    }

    public void resumeView() {
        if (showing) {
            removeCallbacks(dismiss);
            postDelayed(dismiss, DISPLAY_TIME);
        }
    }

    public void destroyView() {
        showing = false;
        removeCallbacks(dismiss);
    }
}
