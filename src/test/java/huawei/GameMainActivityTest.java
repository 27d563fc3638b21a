/*
 * Robolectric tests of the game activity that drive it only through JSBridge's static calls and
 * the SDK classes' test controls. They read back views, log lines, toasts and the calls recorded
 * for the script. Each test gets a freshly set-up activity, and static state that survives between
 * tests is reset first. Most bridge calls post their work, so idle runs the main looper before the
 * assertions.
 */
package huawei;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chot.app.game.R;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.jos.games.Games;

import demo.JSBridge;
import demo.MainActivity;
import demo.SplashDialog;

import huawei.privacy.PrivacyActivity;

import java.time.Duration;
import java.util.List;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game screen, with each test playing the game script through demo.JSBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;

    @Before
    public void startTheGameScreen() {
        // Statics outlive the activity, so the recorded script calls, the last banner close time
        // and the banner flag are cleared. Creative type 3 is served unless a test changes it.
        ExportJavaFunction.calls.clear();
        Constants.closeBannerTime = 0;
        JSBridge.showBanner = false;
        NativeAdLoader.serveCreativeType(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameMainActivity.class);
        controller = Robolectric.buildActivity(GameMainActivity.class, intent).setup();
        activity = controller.get();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock, so
        // delayed refreshes and tip changes stay pending.
        shadowOf(getMainLooper()).idle();
    }

    private static long logged(String message) {
        // Matches on the end of the message because LogUtil writes the caller's tag and a colon in
        // front of each message.
        return ShadowLog.getLogsForTag("com.chot.app.game").stream().filter(l -> l.msg.endsWith(message)).count();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void gameScreenShowsTheLoadingScreenOverTheAdContainers() {
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertSame(activity, JSBridge.mMainActivity);
        assertSame(activity, GameMainActivity.sGameMainActivity);
        // Immersive mode was applied. After that, the buoy is expected to hide on pause and come
        // back on resume.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue(Games.getBuoyClient(activity).isShowing());
        controller.pause();
        assertFalse(Games.getBuoyClient(activity).isShowing());
        controller.resume();
        assertTrue(Games.getBuoyClient(activity).isShowing());
    }

    @Test
    public void loadingScreenFollowsTheScript() throws Exception {
        SplashDialog dialog = MainActivity.mSplashDialog;
        JSBridge.setFontColor("#FF0000");
        JSBridge.setTips(new JSONArray().put("tip one").put("tip two"));
        JSBridge.bgColor("#123456");
        // 99.9 is expected to show as "99%": the fraction is dropped before it reaches
        // setPercent's int.
        JSBridge.loading(99.9);
        idle();
        TextView tips = dialog.findViewById(R.id.splash_tips);
        TextView percent = dialog.findViewById(R.id.splash_percent);
        assertEquals("tip one", tips.getText().toString());
        assertEquals("99%", percent.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        // "#123456" has no alpha digits, so it comes back fully opaque as 0xFF123456.
        assertEquals(0xFF123456, ((ColorDrawable) dialog.findViewById(R.id.splash_root).getBackground()).getColor());
        // Three seconds is one TIP_INTERVAL, exactly enough to move the rotation on to the second
        // tip.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("tip two", tips.getText().toString());

        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardVideoRewardsAndLoadsTheNextAndDropsFastCalls() throws InterruptedException {
        JSBridge.fetchRewardVideoAd();
        // One fetch with an ad ready plays it through: the script hears completion, then closed.
        assertEquals(List.of("fetchRewardVideoAd {\"value\":\"onVideoCompletion\"}",
                "fetchRewardVideoAd {\"value\":\"onRewardAdClosed\"}"), ExportJavaFunction.calls);

        // Real sleeps, not looper time, space these calls. A fetch 501 ms later finds no ad yet
        // and shows a toast, and idle lets the next ad load. A fetch right after that is dropped,
        // leaving 2 calls. One more after another 501 ms rewards again, making 4.
        Thread.sleep(501);
        JSBridge.fetchRewardVideoAd();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        idle();
        JSBridge.fetchRewardVideoAd();
        assertEquals(2, ExportJavaFunction.calls.size());
        Thread.sleep(501);
        JSBridge.fetchRewardVideoAd();
        assertEquals(4, ExportJavaFunction.calls.size());
    }

    @Test
    public void bannerShowsRefreshesAndHides() {
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        assertTrue(JSBridge.showBanner);
        assertEquals(View.VISIBLE, visibility(R.id.banner_ad_view_container));
        assertEquals(1, logged("onAdLoaded: banner"));
        // A minute of looper time triggers exactly one refresh, giving the second load.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, logged("onAdLoaded: banner"));

        JSBridge.fetchBannerAd("{\"isShow\":false}");
        idle();
        assertEquals(View.INVISIBLE, visibility(R.id.banner_ad_view_container));
        // While the banner is hidden, a minute passes without a refresh, which the count of 2
        // below confirms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        // A string that is not JSON changes nothing: the flag stays false and no load happens.
        JSBridge.fetchBannerAd("show");
        idle();
        assertFalse(JSBridge.showBanner);
        assertEquals(2, logged("onAdLoaded: banner"));
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.banner_ad_view_container));
        assertEquals(3, logged("onAdLoaded: banner"));
    }

    @Test
    public void aShowWithinAMinuteOfClosingTheBannerHidesIt() {
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        // The BannerView sits two levels down, in a wrapper inside the container. Closing it
        // through its own close starts the one-minute block.
        ViewGroup container = activity.findViewById(R.id.banner_ad_view_container);
        ((BannerView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).close();
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(1, logged("onAdLoaded: banner"));
    }

    @Test
    public void nativeAdShowsInTheDimmedOverlayUntilHiddenOrDisliked() {
        JSBridge.fetchNativeAd("{\"isShow\":true}");
        idle();
        View big = activity.findViewById(R.id.big_container);
        ViewGroup container = activity.findViewById(R.id.native_ad_view_container);
        assertTrue(big.isClickable());
        // 0x7F000000 is black at alpha 127 of 255, about half dimmed. The overlay takes clicks
        // itself.
        assertEquals(0x7F000000, ((ColorDrawable) big.getBackground()).getColor());
        View adView = container.getChildAt(0);
        assertEquals("Ad YOUR_NATIVE_AD_ID", ((TextView) adView.findViewById(R.id.ad_title)).getText().toString());
        // A click on the ad view reaches the listener, which logs it once.
        adView.performClick();
        assertEquals(1, logged("onAdClicked: native ad"));

        JSBridge.fetchNativeAd("{\"isShow\":false}");
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(View.INVISIBLE, big.getVisibility());
        // Once the ad is hidden, clicks on the old view log nothing more.
        adView.performClick();
        assertEquals(1, logged("onAdClicked: native ad"));

        JSBridge.fetchFeedInterstitialAd();
        idle();
        // The feed interstitial reuses the same overlay. A dislike removes the ad view and removes
        // the dimming.
        assertEquals(View.VISIBLE, big.getVisibility());
        ((NativeView) container.getChildAt(0)).dislike();
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, big.getVisibility());

        // A creative type with no matching view leaves the container empty.
        NativeAdLoader.serveCreativeType(99);
        JSBridge.fetchNativeAd("{\"isShow\":true}");
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void eachCreativeTypeGetsTheViewOfItsKind() {
        // The two arrays pair up: each creative type with the parts its view must contain.
        int[] types = {2, 3, 103, 7, 8};
        String[] parts = {"image", "title image button", "title image button", "title image", "title image image image"};
        ViewGroup container = activity.findViewById(R.id.native_ad_view_container);
        for (int i = 0; i < types.length; i++) {
            NativeAdLoader.serveCreativeType(types[i]);
            JSBridge.fetchNativeAd("{\"isShow\":true}");
            idle();
            View adView = container.getChildAt(0);
            // Lists the parts found. Finding ad_image2 adds two more images, so the three-image
            // view reads "title image image image".
            String shown = (adView.findViewById(R.id.ad_title) != null ? "title " : "")
                    + (adView.findViewById(R.id.ad_image) != null ? "image " : "")
                    + (adView.findViewById(R.id.ad_image2) != null ? "image image " : "")
                    + (adView.findViewById(R.id.ad_call_to_action) != null ? "button" : "");
            assertEquals("creative type " + types[i], parts[i], shown.trim());
        }
    }

    @Test
    public void nativeBannerFailureFallsBackToTheStandardBanner() {
        JSBridge.fetchFeedBannerAd("{\"isShow\":true}");
        idle();
        // The native banner fails to load with error code 1, and the standard banner loads in its
        // place.
        assertEquals(1, logged("onAdFailed: native banner errorCode=1"));
        assertEquals(1, logged("onAdLoaded: banner"));
        assertEquals(View.VISIBLE, visibility(R.id.banner_ad_view_container));
        JSBridge.fetchFeedBannerAd("{\"isShow\":false}");
        idle();
        // Hiding does not try the native banner again: the failure is still logged only once.
        assertEquals(1, logged("onAdFailed: native banner errorCode=1"));
    }

    @Test
    public void interstitialHidesTheBannerAndBringsItBackWhenTheGameAskedForIt() {
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        JSBridge.fetchInterstitialAd();
        // The interstitial hides a showing banner at once, before any posted work runs.
        assertEquals(View.INVISIBLE, visibility(R.id.banner_ad_view_container));
        idle();
        assertEquals(1, logged("onAdClosed: interstitial"));
        // After the interstitial closes, the banner is shown again and reloaded, making two loads.
        assertEquals(View.VISIBLE, visibility(R.id.banner_ad_view_container));
        assertEquals(2, logged("onAdLoaded: banner"));

        JSBridge.fetchBannerAd("{\"isShow\":false}");
        // With the banner hidden by the game, the full video, which logs an interstitial close,
        // leaves the banner hidden.
        JSBridge.fetchFullVideoAd();
        idle();
        assertEquals(2, logged("onAdClosed: interstitial"));
        assertEquals(View.INVISIBLE, visibility(R.id.banner_ad_view_container));
    }

    @Test
    public void openPrivacyAndGetForAnswerTheScript() {
        JSBridge.openPrivacy();
        // openPrivacy starts PrivacyActivity through an explicit component.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fixed three-byte signature makes the getFor answer fixed; the expected string is what
        // the script receives for it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        JSBridge.getFor("");
        idle();
        assertEquals(List.of("getFor 7037807198c22a7d2b0807371d763779a84fdfcf"), ExportJavaFunction.calls);
    }

    @Test
    public void appInfoUtilsVibratesWhereItCanAndCallsTheScript() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AppInfoUtils.getInstance().getVibrate(activity, 200);
        // The 200 ms request reaches the vibrator. Once the device reports no vibrator, the 300 ms
        // request is skipped and the last duration stays 200.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        shadowOf(vibrator).setHasVibrator(false);
        AppInfoUtils.getInstance().getVibrate(activity, 300);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        AppInfoUtils.getInstance().callBackToJsOne("vibrate", "done");
        // The script receives the method name, a space, and the value wrapped as {"value": ...}
        // JSON.
        assertEquals(List.of("vibrate {\"value\":\"done\"}"), ExportJavaFunction.calls);
    }
}
