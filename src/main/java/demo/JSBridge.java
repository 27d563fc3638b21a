/*
 * Static entry points that the JavaScript game layer calls into native code. The splash calls post
 * work to m_Handler, so MainActivity.mSplashDialog is changed on the main thread and must already
 * exist when each task runs. The ad calls run on the caller's thread and go straight to
 * GameMainActivity.sGameMainActivity. getFor hashes the app's signing certificate through
 * AppInfoUtils and sends the hex string back with ExportJavaFunction.CallBackToJS, which needs
 * mMainActivity to be set first.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import huawei.AppInfoUtils;
import huawei.GameMainActivity;
import huawei.screen_utils.LogUtil;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static final String TAG = JSBridge.class.getSimpleName();
    /**
     * Bound to the main looper, so each posted task runs on the UI thread whatever thread the
     * bridge call comes in on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Read inside the task that getFor posts, for the application context and package name, so it
     * must be assigned before getFor is called.
     */
    public static Activity mMainActivity = null;
    /**
     * Holds the last isShow value given to fetchBannerAd. It is set only after showBannerAd
     * returns, so it stays unchanged when the JSON cannot be parsed.
     */
    public static boolean showBanner = false;
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
    public static void setFontColor(final String string) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // An unparseable colour string makes Color.parseColor throw
                // IllegalArgumentException when the task runs on the main thread, not in the
                // caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(string));
            }
        });
    }
    public static void setTips(final JSONArray data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the elements in order. getString turns non-string elements into their
                    // text form, and one failure skips the whole setTips call.
                    String[] strings = new String[data.length()];
                    for (int i = 0; i < data.length(); i++) {
                        strings[i] = data.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(strings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    public static void loading(final double p) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 42.9 becomes 42 and -0.5 becomes 0.
                MainActivity.mSplashDialog.setPercent((int) p);
            }
        });
    }
    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }
    public static void fetchRewardVideoAd() {
        GameMainActivity.sGameMainActivity.showRewardVideoAd();
    }
    public static void fetchBannerAd(String str) {
        try {
            // Expects input such as {"isShow":true}. getBoolean also accepts the strings "true"
            // and "false"; a missing key throws JSONException, so no ad call is made.
            boolean isShow = new JSONObject(str).getBoolean("isShow");
            LogUtil.d("TAG","fetchBannerAd: "+isShow);
            GameMainActivity.sGameMainActivity.showBannerAd(isShow);
            showBanner = isShow;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void fetchFeedBannerAd(String str) {
        try {
            boolean isShow = new JSONObject(str).getBoolean("isShow");
            LogUtil.d(TAG,"fetchNativeBannerAd: "+isShow);
            GameMainActivity.sGameMainActivity.showNativeBannerAd(isShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void fetchNativeAd(String str) {
        try {
            boolean isShow = new JSONObject(str).getBoolean("isShow");
            LogUtil.d(TAG,"fetchNativeAd: "+isShow);
            GameMainActivity.sGameMainActivity.showNativeAd(isShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void fetchInterstitialAd() {
        // Hides the banner first, then passes false to showInterstitialAd.
        GameMainActivity.sGameMainActivity.showBannerAd(false);
        GameMainActivity.sGameMainActivity.showInterstitialAd(false);
    }
    public static void fetchFullVideoAd() {
        // Makes the same two calls, in the same order, as fetchInterstitialAd.
        GameMainActivity.sGameMainActivity.showBannerAd(false);
        GameMainActivity.sGameMainActivity.showInterstitialAd(false);
    }
    public static void fetchFeedInterstitialAd() {
        // Has the same effect as fetchNativeAd with isShow set to true.
        GameMainActivity.sGameMainActivity.showNativeAd(true);
    }
    public static void openPrivacy() {
        GameMainActivity.sGameMainActivity.showPrivacy();
    }
    public static void getFor(String string) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String sign = AppInfoUtils.getInstance().getSignInfo(mMainActivity.getApplicationContext(),mMainActivity.getPackageName(),AppInfoUtils.getInstance().SHA1);
                Log.d(TAG,sign);
                // Returns the SHA1 hex string, 40 lowercase characters, to the JavaScript callback
                // named "getFor".
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getFor", sign);
            }
        });
    }
}
