/*
 * Hosts the game's Android activity and runs its ads: rewarded video, interstitial, standard
 * banner, native and native banner, plus the game-service floating window and a privacy screen.
 * onCreate stores the instance in a static field, then prepares the reward ad, the banner view and
 * the native loaders. The public show methods start loads and switch container visibility. Native
 * ads arrive through loader callbacks that destroy the previous ad and build a view for the new
 * one. Results go back to the game script as small JSON strings through callBackToJSOne, and a
 * shared close timestamp holds the banner back for a minute after the user closes one.
 */
package huawei;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chot.app.game.R;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.jos.games.Games;

import demo.JSBridge;
import demo.MainActivity;

import huawei.privacy.PrivacyActivity;
import huawei.screen_utils.LogUtil;
import huawei.screen_utils.ScreenAdapterUtil;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle overrides call the MainActivity version before their own steps, except onDestroy,
 * which destroys the banner first.
 */
public class GameMainActivity extends MainActivity {
    private static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Set in onCreate and not cleared here; the interstitial close listener and the reward toast
     * reach the activity through it.
     */
    public static GameMainActivity sGameMainActivity;
    /**
     * Built once in initNativeAd; showNativeAd sets options on it and builds a fresh loader on
     * each show, so every load shares the same listeners.
     */
    private NativeAdLoader.Builder builderNative = null;
    /**
     * Same role for native banners, built in initNativeBannerAd and used by showNativeBannerAd.
     */
    private NativeAdLoader.Builder builderNativeBanner = null;
    /**
     * Backdrop behind the native ad, looked up in loadNative, so it stays null until the first
     * native ad has loaded.
     */
    public FrameLayout big_container;
    private BannerView defaultBannerView;
    private FrameLayout adFrameLayout;
    private RelativeLayout bannerLayout;
    /**
     * Current native ad; loadNative destroys the one it replaces before storing the new one.
     */
    private NativeAd nativeAd;
    private NativeAd nativeBannerAd;
    private FrameLayout nativeContainer;
    /**
     * Last value passed to showNativeBannerAd; when a native banner fails to load, the standard
     * banner is shown or hidden according to it.
     */
    private boolean isShowBanner = false;
    private FrameLayout nativeBannerContainer;
    private InterstitialAd interstitialAd;
    private RewardAd mRewardAd;
    /**
     * One listener shared by every banner view, including each fresh one initBannerAd makes after
     * a hide, so the close time keeps being recorded.
     */
    private AdListener adBannerListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            LogUtil.d(TAG, "onAdLoaded: banner");
        }

        @Override
        public void onAdFailed(int errorCode) {
            LogUtil.d(TAG, "onAdFailed: banner errCode="+errorCode);
        }

        @Override
        public void onAdOpened() {
            LogUtil.d(TAG, "onAdOpened: banner");
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: banner");
        }

        @Override
        public void onAdLeave() {
            LogUtil.d(TAG, "onAdLeave: banner");
        }

        @Override
        public void onAdClosed() {
            LogUtil.d(TAG, "onAdClosed: banner");
            // The time stored here makes showBannerAd refuse to show for the next 60 seconds.
            Constants.closeBannerTime = System.currentTimeMillis();
        }

        @Override
        public void onAdImpression() {
            LogUtil.d(TAG, "onAdImpression: banner");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapterUtil.hideBottomUIMenu(this);
        // Screen adaptation runs before initAds, so the layout is adjusted before the ad views are
        // attached to it.
        ScreenAdapterUtil.screenAdapter(this);
        // Set before initAds so any callback fired during setup already finds the instance.
        sGameMainActivity = this;
        // Creates defaultBannerView and both native builders, which the show methods and onDestroy
        // use.
        initAds();
        Games.getBuoyClient(this).showFloatWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating window is hidden while paused and shown again on resume; since onResume
        // follows onCreate, it is asked to show twice at startup.
        Games.getBuoyClient(this).hideFloatWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Games.getBuoyClient(this).showFloatWindow();
        // The bottom navigation bar is hidden again here and in onRestart, because the system can
        // bring it back while the activity is not in front.
        ScreenAdapterUtil.hideBottomUIMenu(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ScreenAdapterUtil.hideBottomUIMenu(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The banner view keeps refreshing until it is destroyed, so it goes with the activity.
        defaultBannerView.destroy();
        super.onDestroy();
    }

    /**
     * Prepares reward, banner, native and native banner ads in that order. None of these calls
     * shows an ad.
     */
    private void initAds() {
        initRewardVideoAd();
        initBannerAd();
        initNativeAd();
        initNativeBannerAd();
    }

    /*---------------------插屏广告----------------*/
    private void initInterstitialAd(boolean isImg) {
        // Each request makes a new InterstitialAd and replaces the field; the ad is shown from
        // onAdLoaded, so it only appears after a successful load, and a failed load just logs.
        interstitialAd = new InterstitialAd(this);
        // Both branches set the same id, so isImg does not change the request.
        if (isImg) {
            interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
        } else {
            interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.d(TAG, "onAdLoaded: interstitial");
                // Reads the field, not a captured reference, so if a later request has replaced
                // interstitialAd in the meantime, the newer ad's state decides whether anything
                // shows.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show(GameMainActivity.this);
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                LogUtil.d(TAG, "interstitial Ad load failed with error code: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.d(TAG, "onAdOpened: interstitial");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.d(TAG, "onAdClicked: interstitial");
            }

            @Override
            public void onAdLeave() {
                super.onAdLeave();
                LogUtil.d(TAG, "onAdLeave: interstitial");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.d(TAG, "onAdClosed: interstitial");
                // After an interstitial closes, the banner is brought back only when
                // JSBridge.showBanner is true, and showBannerAd's 60-second rule still applies.
                if (JSBridge.showBanner) {
                    GameMainActivity.sGameMainActivity.showBannerAd(true);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.d(TAG, "onAdImpression: interstitial");
            }
        });


        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    /**
     * Loading and showing are one step: the call returns at once and the ad appears later from the
     * load callback, or not at all if the load fails.
     */
    public void showInterstitialAd(boolean isImgAd) {
        initInterstitialAd(isImgAd);
    }

    /*---------------------原生广告--------------------*/
    private void initNativeAd() {
        // Only configures the builder; no load starts until showNativeAd. Each loaded ad goes to
        // loadNative, which puts it on screen.
        builderNative = new NativeAdLoader.Builder(this, "YOUR_NATIVE_AD_ID");
        builderNative.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Call this method when an ad is successfully loaded.
                LogUtil.d(TAG, "onNativeAdLoaded: native ad load success");
                loadNative(ad);
            }
        }).setAdListener(new AdListener() {
            // Call this method when an ad fails to be loaded.
            public void onAdFailed(int errorCode) {
                LogUtil.d(TAG, "onAdFailed: native ad errorCode=" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG, "onAdLoaded: native ad");
                // Call this method when an ad is successfully loaded.
            }

            @Override
            public void onAdClicked() {
                LogUtil.d(TAG, "onAdClicked: native ad");
                // Call this method when an ad is clicked.
            }

            @Override
            public void onAdLeave() {
                LogUtil.d(TAG, "onAdLeave: native ad");
                // Call this method when an ad leaves an app.
            }

            @Override
            public void onAdOpened() {
                LogUtil.d(TAG, "onAdOpened: native ad");
                // Call this method when an ad is opened.
            }

            @Override
            public void onAdClosed() {
                LogUtil.d(TAG, "onAdClosed: native ad");
                // Call this method when an ad is closed.
            }

            @Override
            public void onAdImpression() {
                LogUtil.d(TAG, "onAdImpression: native ad");
                // Call this method when an ad impression occurs.
            }
        });
    }

    /**
     * Visibility changes right away, before the new ad arrives, so a previous native view stays
     * visible until loadNative swaps it. On the first show nativeContainer is still null, so this
     * call changes no visibility.
     */
    public void showNativeAd(boolean isShow) {
        if (isShow) {
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration
                    .Builder()
                    .setChoicesPosition(3)
                    .setVideoConfiguration(videoConfiguration)
                    .setRequestMultiImages(true)
                    .build();
            // Options are set on the shared builder before each build, so the new loader asks for
            // muted video, multiple images and choices position 3.
            builderNative.setNativeAdOptions(adConfiguration);
            NativeAdLoader adLoader = builderNative.build();
            adLoader.loadAd(new AdParam.Builder().build());

            if (nativeContainer != null) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise.
                runOnUiThread(() -> {
                    nativeContainer.setVisibility(View.VISIBLE);
                    big_container.setVisibility(View.VISIBLE);
                });
            }


        } else {
            // The dimmed, clickable overlay is hidden with the ad, as the dislike listener does,
            // so it no longer swallows the game's touches.
            if (nativeContainer != null) {
                sGameMainActivity.runOnUiThread(() -> {
                    nativeContainer.setVisibility(View.INVISIBLE);
                    big_container.setVisibility(View.INVISIBLE);
                });
            }
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
    }

    /**
     * Called from the loader callback. Both containers are looked up each time. The backdrop gets
     * half-transparent black (alpha 0x7F) and is made clickable so touches stop there. If
     * createNativeView returns null, the ad is stored but no view is added, and the old view stays
     * in place.
     */
    private void loadNative(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        big_container = this.findViewById(R.id.big_container);
        big_container.setBackgroundColor(0x7F000000);
        big_container.setClickable(true);
        nativeContainer = this.findViewById(R.id.native_ad_view_container);
        final View nativeView = createNativeView(this.nativeAd, nativeContainer);
        if (nativeView != null) {
            this.nativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    // Removes only this ad's view and hides the backdrop; nativeContainer itself
                    // stays visible.
                    nativeContainer.removeView(nativeView);
                    big_container.setVisibility(View.INVISIBLE);
                }
            });
            // Clearing first keeps a single ad view in the container.
            nativeContainer.removeAllViews();
            nativeContainer.addView(nativeView);
        }
    }

    /**
     * Same pattern as initNativeAd with its own builder and listeners, except that a load failure
     * falls back to the standard banner and clicks are reported to the script.
     */
    private void initNativeBannerAd() {
        builderNativeBanner = new NativeAdLoader.Builder(this, "");
        builderNativeBanner.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Call this method when an ad is successfully loaded.
                LogUtil.d(TAG, "onNativeAdLoaded: native banner load success");
                loadNativeBanner(ad);
            }
        }).setAdListener(new AdListener() {
            // Call this method when an ad fails to be loaded.
            public void onAdFailed(int errorCode) {
                LogUtil.d(TAG, "onAdFailed: native banner errorCode=" + errorCode);
                // After showNativeBannerAd(true) this shows the standard banner in place of the
                // failed native one; after showNativeBannerAd(false) it hides and rebuilds it.
                showBannerAd(isShowBanner);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG, "onAdLoaded: native banner");
                // Call this method when an ad is successfully loaded.
            }

            @Override
            public void onAdClicked() {
                LogUtil.d(TAG, "onAdClicked: native banner");
                // Reported to the script as fetchNativeBannerAd with the value
                // NativeBannerClicked.
                callBackToJSOne("fetchNativeBannerAd", "NativeBannerClicked");
                // Call this method when an ad is clicked.
            }

            @Override
            public void onAdLeave() {
                LogUtil.d(TAG, "onAdLeave: native banner");
                // Call this method when an ad leaves an app.
            }

            @Override
            public void onAdOpened() {
                LogUtil.d(TAG, "onAdOpened: native banner");
                // Call this method when an ad is opened.
            }

            @Override
            public void onAdClosed() {
                LogUtil.d(TAG, "onAdClosed: native banner");
                // Call this method when an ad is closed.
            }

            @Override
            public void onAdImpression() {
                LogUtil.d(TAG, "onAdImpression: native banner");
                // Call this method when an ad impression occurs.
            }
        });
    }

    public void showNativeBannerAd(boolean isShow) {
        // Stored before the load starts so that a later load failure falls back to the state asked
        // for here.
        this.isShowBanner = isShow;
        if (isShow) {
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration
                    .Builder()
                    .setChoicesPosition(2)
                    .setVideoConfiguration(videoConfiguration)
                    .setRequestMultiImages(true)
                    .build();
            // builderNativeBanner is created by initAds in onCreate, so it is non-null here.
            builderNativeBanner.setNativeAdOptions(adConfiguration);
            NativeAdLoader adLoader = builderNativeBanner.build();
            adLoader.loadAd(new AdParam.Builder().build());
            LogUtil.d(TAG, "showNativeBannerAd: " + nativeBannerContainer);
            if (nativeBannerContainer != null) {
                runOnUiThread(() -> {
                    nativeBannerContainer.setVisibility(View.VISIBLE);
                });
            }
        } else {
            if (nativeBannerContainer != null) {
                runOnUiThread(() -> {
                    // GONE, unlike the INVISIBLE used for native ads, gives up the container's
                    // layout space as well.
                    nativeBannerContainer.setVisibility(View.GONE);
                });
            }
            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
            }
        }
    }

    /**
     * Works like loadNative without the backdrop; a dislike removes only the view and leaves the
     * container visible.
     */
    private void loadNativeBanner(NativeAd nativeAd) {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        nativeBannerAd = nativeAd;
        nativeBannerContainer = this.findViewById(R.id.native_banner_ad_view_container);

        final View nativeView = createNativeView(nativeBannerAd, nativeBannerContainer);
        if (nativeView != null) {
            nativeBannerAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    nativeBannerContainer.removeView(nativeView);
                }
            });
            nativeBannerContainer.removeAllViews();
            nativeBannerContainer.addView(nativeView);
        }
    }

    // Picks the view layout matching the ad's creative type
    private View createNativeView(final NativeAd ad, ViewGroup adContainer) {
        // Creative types are matched in pairs to a factory method; any other value gives null, and
        // the callers then add no view.
        int adType = ad.getCreativeType();
        Log.i(TAG, "Native ad createType is " + adType);
        if (adType == 2 || adType == 102) {
            return NativeViewFactory.createImageOnlyAdView(ad, adContainer);
        } else if (adType == 3 || adType == 6) {
            return NativeViewFactory.createMediumAdView(ad, adContainer);
        } else if (adType == 103 || adType == 106) {
            return NativeViewFactory.createAppDownloadButtonAdView(ad, adContainer);
        } else if (adType == 7 || adType == 107) {
            return NativeViewFactory.createSmallImageAdView(ad, adContainer);
        } else if (adType == 8 || adType == 108) {
            return NativeViewFactory.createThreeImagesAdView(ad, adContainer);
        } else {
            return null;
        }
    }

    /*---------------------Banner广告--------------------*/
    private void initBannerAd() {
        // Each call makes a new BannerView and replaces the field, so the previous one must
        // already be destroyed and detached, as showBannerAd does before calling here.
        defaultBannerView = new BannerView(this);
        defaultBannerView.setAdId("YOUR_BANNER_AD_ID");
        defaultBannerView.setAdListener(adBannerListener);
        BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_320_50;
        defaultBannerView.setBannerAdSize(bannerAdSize);
        adFrameLayout = findViewById(R.id.banner_ad_view_container);

        // An existing wrapper is reused. The banner is pinned to its bottom edge at full width and
        // wrapped height. The views are added every time this runs: from initAds, and again from
        // showBannerAd after a hide has taken them out.
        if (bannerLayout == null) {
            bannerLayout = new RelativeLayout(this);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        defaultBannerView.setLayoutParams(params);
        bannerLayout.addView(defaultBannerView);
        adFrameLayout.addView(bannerLayout);
    }

    public void showBannerAd(boolean isShow) {
        // Shows only when asked and at least 60,000 ms have passed since the last banner close.
        // Example: closed at 100,000 ms, a show request at 130,000 ms gives 30,000, below 60,000,
        // so the else branch runs and the banner is hidden and rebuilt instead.
        if (isShow && System.currentTimeMillis() - Constants.closeBannerTime >= 60 * 1000L) {
            AdParam adParam = new AdParam.Builder().build();
            defaultBannerView.loadAd(adParam);
            // REFRESH_TIME is passed as the refresh interval; refreshing continues until the view
            // is destroyed.
            defaultBannerView.setBannerRefresh(REFRESH_TIME);
            // The load starts before the container becomes visible; the visibility change is
            // posted to the UI thread.
            runOnUiThread(() -> adFrameLayout.setVisibility(View.VISIBLE));
        } else {
            LogUtil.d(TAG, "showBannerAd: defaultBannerView"+defaultBannerView);
            LogUtil.d(TAG, "showBannerAd: adFrameLayout"+adFrameLayout);
            // Hiding touches views, so it runs on the UI thread. The banner view is destroyed
            // after it is hidden, and a fresh one takes its place for the next show.
            if (defaultBannerView != null) {
                runOnUiThread(() -> {
                    adFrameLayout.setVisibility(View.INVISIBLE);
                    defaultBannerView.destroy();
                    bannerLayout.removeView(defaultBannerView);
                    adFrameLayout.removeView(bannerLayout);
                    // Called inside the posted block, so the new view is built and attached on the
                    // UI thread after the old one is gone, and the next show loads into it.
                    initBannerAd();
                });

            }
        }
    }

    /**
     * Creates the RewardAd once and reuses it; each call only starts a new load. It runs at
     * startup, after each close, and when a show finds nothing loaded.
     */
    private void initRewardVideoAd() {
        if (mRewardAd == null) {
            mRewardAd = new RewardAd(this, "YOUR_REWARD_AD_ID");
        }
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                super.onRewardedLoaded();
            }

            // 当广告请求失败时，回调该方法。
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                LogUtil.d(TAG, "onRewardAdFailedToLoad: errorCode is :" + errorCode);
            }
        };
        // 创建视频广告请求。
        AdParam adParam = new AdParam.Builder().build();
        // 调用loadAd方法发出请求广告请求，rewardAdLoadListener为监听回调接口。
        mRewardAd.loadAd(adParam, rewardAdLoadListener);
    }

    // 为避免手速太快，两次调用间要点击间隔500毫秒
    private final static long CLICK_INTERVAL = 500L;
    /**
     * Time of the last accepted showRewardVideoAd call, static and so shared across instances; it
     * starts at 0.
     */
    private static long mLastClickTime;
    /**
     * Passed to setBannerRefresh in showBannerAd.
     */
    private final static int REFRESH_TIME = 60;

    /**
     * Returns true when the call is accepted, that is, more than CLICK_INTERVAL ms after the last
     * accepted one, and records that time; rejected calls leave it unchanged. Example: last
     * accepted at 900, calls at 1,000 and 1,300 give 100 and 400, both false; a call at 1,600
     * gives 700, true.
     */
    protected static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastClickTime) > CLICK_INTERVAL) {
            mLastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public void showRewardVideoAd() {
        // Calls within 500 ms of the last accepted one are dropped without a toast or callback.
        if (isFastClick()) {
            //判断视频广告是否准备就绪。
            if (mRewardAd.isLoaded()) {
                mRewardAd.show(this, new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdClosed() {
                        LogUtil.d(TAG, "onRewardAdClosed: ");
                        // The script gets onRewardAdClosed on every close, whether or not a reward
                        // was granted; onVideoCompletion arrives separately through onRewarded.
                        callBackToJSOne("fetchRewardVideoAd", "onRewardAdClosed");
                        // Reloads on close so the next show can find an ad ready.
                        initRewardVideoAd();
                    }

                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        LogUtil.d(TAG, "onRewardAdFailedToShow: errorCode is :" + errorCode);
                    }

                    @Override
                    public void onRewardAdOpened() {
                        LogUtil.d(TAG, "onRewardAdOpened: ");
                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        LogUtil.d(TAG, "onRewarded: 发放奖励");
                        // Reward delivery is only the script callback; no reward state is kept on
                        // this side.
                        giveRewardToGame();
                    }
                });
            } else {
                //请求新的广告。
                Toast.makeText(sGameMainActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                // With nothing loaded, a short toast appears and a new load starts. This call does
                // not retry the show.
                initRewardVideoAd();
            }
        }
    }

    private void giveRewardToGame() {
        callBackToJSOne("fetchRewardVideoAd", "onVideoCompletion");
    }

    /**
     * Wraps value as {"value": value} and sends it to the JSBridge function named by func_name.
     * Example: giveRewardToGame sends {"value":"onVideoCompletion"} to fetchRewardVideoAd. If put
     * threw, the stack trace is printed and "{}" would be sent.
     */
    private void callBackToJSOne(String func_name, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExportJavaFunction.CallBackToJS(JSBridge.class, func_name, json.toString());
    }

    /**
     * Opens PrivacyActivity on top of the game; this activity stays in the back stack.
     */
    public void showPrivacy() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * Passes straight to MainActivity, as onKeyDown does, so back and key handling are unchanged
     * here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
