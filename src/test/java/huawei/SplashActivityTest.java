/*
 * Robolectric tests of the launch screen started from the launcher intent. They cover the consent
 * dialog, the permission dialogs, the SDK init, the sign-in and the splash ad, ending either in a
 * start of GameMainActivity or in a finish. Two stored flags select the path, and the SDK classes
 * are set before each launch to serve an account, an update or an init failure. Dialog buttons,
 * permission answers and sign-in results are fed in by hand. The looper is paused, so posted work
 * and splash timeouts run only when a test idles it.
 */
package huawei;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chot.app.game.R;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import huawei.privacy.PrivacyActivity;
import huawei.privacy.UserAgreeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Order matters: the request is compared array-equal, and the answers in answerPermissions
     * line up with this array by index.
     */
    private static final String[] PERMS = {WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};
    private static final AuthAccount ACCOUNT = new AuthAccount("玩家", "player-1");
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashActivity> controller;
    private SplashActivity activity;

    /**
     * Clears the served account, the offered update and the buoy, which keep static state across
     * tests.
     */
    @Before
    public void resetStandIns() {
        AccountAuthManager.signIn(null);
        AppUpdateClient.offerUpdate(null);
        Games.getBuoyClient(null).hideFloatWindow();
    }

    /** Starts from the launcher intent; later launches have their flags stored. */
    private void launch(boolean permissionsAsked, boolean signedInBefore) {
        // Both flags live in the preferences file named isInit. commit writes them before the
        // activity reads them.
        prefs().edit().putBoolean("file_name", permissionsAsked).putBoolean("isInit", signedInBefore).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        activity = controller.get();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("isInit", Context.MODE_PRIVATE);
    }

    /**
     * Clicks the button on the latest dialog, then runs what the click posted.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The activities of this app started since the last call. */
    private List<String> started() {
        List<String> classes = new ArrayList<>();
        // Each read removes the intent from the queue; intents with no component are left out.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                classes.add(i.getComponent().getClassName());
            }
        }
        return classes;
    }

    /** Hands in the system's answer to the permission request. */
    private void answerPermissions(int... results) {
        // Delivers the answer the way the platform dispatches a permission result, so
        // onRequestPermissionsResult runs with request code 125, PERMS and these results.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 125, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
    }

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("com.chot.app.game").stream().filter(l -> l.msg.endsWith(message)).count();
    }

    private static String signInResult(int statusCode) {
        // Builds the JSON the sign-in result carries, varying only the status code.
        return "{\"status\":{\"statusCode\":" + statusCode + "},\"account\":{\"displayName\":\"玩家\",\"openId\":\"player-1\"}}";
    }

    @Test
    public void firstLaunchAsksPermissionsThenSignsStraightIntoTheGame() {
        AccountAuthManager.signIn(ACCOUNT);
        launch(false, false);
        // The first positive button agrees to the consent dialog. The permission dialog follows,
        // and its positive button sends the request.
        press(BUTTON_POSITIVE);
        assertEquals("权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        press(BUTTON_POSITIVE);
        assertArrayEquals(PERMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PERMS);
        // Granting both permissions leads straight in: the buoy shows, the account is stored and
        // logged, both flags are saved and the game starts.
        answerPermissions(PERMISSION_GRANTED, PERMISSION_GRANTED);

        assertTrue(Games.getBuoyClient(activity).isShowing());
        assertEquals("player-1", SignInCenter.get().getAuthAccount().getOpenId());
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(l -> l.msg.equals("onSuccess: playId = player-1")));
        assertTrue(prefs().getBoolean("file_name", false) && prefs().getBoolean("isInit", false));
        assertEquals(List.of(GameMainActivity.class.getName()), started());
        // The launch screen finishes one second after starting the game, not at once.
        assertFalse(activity.isFinishing());
        idleFor(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchSkipsThePermissionsAndShowsTheSplashAdFirst() {
        AccountAuthManager.signIn(ACCOUNT);
        launch(true, true);
        press(BUTTON_POSITIVE);
        // With the permission flag stored, agreeing requests no permissions and shows the splash
        // ad view with the portrait slogan and the logo area.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        View splash = activity.findViewById(R.id.splash_ad_view);
        assertEquals(R.drawable.default_slogan, shadowOf(splash.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logo_area).getVisibility());
        assertEquals(List.of(), started());

        // While paused, the splash never starts the game, even after 5 s; within 3 s of resuming
        // it does.
        controller.pause();
        assertFalse(Games.getBuoyClient(activity).isShowing());
        idleFor(5);
        assertEquals(List.of(), started());
        controller.resume();
        idleFor(3);
        assertEquals(List.of(GameMainActivity.class.getName()), started());
    }

    @Test
    public void disagreeFinishesTheSplashAndTheLinksOpenTheirPages() {
        launch(false, false);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The consent message's first link opens the user agreement and the second the privacy
        // page. Each started activity is built from its intent so its content can be checked.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(message);
        Activity agreement = Robolectric.buildActivity(UserAgreeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView agreementText = (TextView) ((ViewGroup) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The middle part is the app_name string from the test resources.
        assertEquals(Constants.privacy_big_description1 + "趣味小游戏" + Constants.privacy_big_description2 + "\n\n"
                + Constants.privacy_small_description, agreementText.getText().toString());
        links[1].onClick(message);
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Constants.PRIVACY_URL, shadowOf(page).getLastLoadedUrl());

        press(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsAskAgainOrOpenTheSettingsDialog() {
        launch(false, false);
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        // Both permissions want a rationale, so the denial brings the permission dialog back, and
        // the SDK is still initialised.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        answerPermissions(PERMISSION_DENIED, PERMISSION_DENIED);
        assertEquals("权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(1, logged("onSuccess: init hw union success"));

        press(BUTTON_POSITIVE);
        // Once one permission no longer wants a rationale, a denial opens the settings dialog.
        // Declining it shows a toast, and by the end three init logs have accumulated and the flag
        // is stored.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, false);
        answerPermissions(PERMISSION_DENIED, PERMISSION_DENIED);
        assertEquals("需要权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        press(BUTTON_NEGATIVE);
        assertEquals("必要的授权权限被禁止，无法正常使用", ShadowToast.getTextOfLatestToast());
        assertEquals(3, logged("onSuccess: init hw union success"));
        assertTrue(prefs().getBoolean("file_name", false));
    }

    @Test
    public void rationaleDeniedStoresTheFlagAndInitsTheSdk() {
        launch(false, false);
        press(BUTTON_POSITIVE);
        // Declining the permission dialog skips the request but still stores the flag and
        // initialises the SDK.
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(prefs().getBoolean("file_name", false));
        assertEquals(1, logged("onSuccess: init hw union success"));
    }

    @Test
    public void silentSignInFailureOpensTheSignInScreenWhoseResultDecides() {
        launch(true, false);
        // No account is served, so the silent sign-in fails: the retry button shows and the
        // sign-in screen is opened for a result with request code 3000.
        press(BUTTON_POSITIVE);
        View reLogin = activity.findViewById(R.id.btn_reLogin);
        assertEquals(View.VISIBLE, reLogin.getVisibility());
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3000, signIn.requestCode);

        // A cancel, an OK without data and an OK with status 2012 each leave the button up and
        // start nothing.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", signInResult(2012)));
        assertEquals(View.VISIBLE, reLogin.getVisibility());
        assertEquals(List.of(), started());

        // The retry button opens the sign-in screen again.
        reLogin.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Status 0 while no account is signed in on the device: the player cannot be fetched
        // (7018), so the SDK is initialised again.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", signInResult(0)));
        // Status 0 with an account: the button is hidden, the account is stored and the game
        // starts.
        assertEquals(View.INVISIBLE, reLogin.getVisibility());
        assertEquals("player-1", SignInCenter.get().getAuthAccount().getOpenId());
        assertEquals(List.of(GameMainActivity.class.getName()), started());
        shadowOf(getMainLooper()).idle();
        assertEquals(2, logged("onSuccess: init hw union success"));
    }

    @Test
    public void sdkInitFailureToastsUnknownCodesAndRetriesACancelledUpgrade() {
        // An unknown init failure code is shown in a toast with its number, and no sign-in screen
        // opens.
        JosAppsClient.failNextInit(12345);
        launch(true, false);
        press(BUTTON_POSITIVE);
        assertEquals("用户登录onFailure: 其他错误码=12345", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With this code the init runs again: its success is logged and the sign-in screen opens.
        JosAppsClient.failNextInit(907135003);
        launch(true, false);
        press(BUTTON_POSITIVE);
        assertEquals(1, logged("onSuccess: init hw union success"));
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void splashAdTimeoutJumpsOnlyWithFocus() {
        // The land qualifier switches to the landscape slogan and sets the splash view to
        // landscape orientation.
        RuntimeEnvironment.setQualifiers("+land");
        AccountAuthManager.signIn(ACCOUNT);
        launch(true, true);
        press(BUTTON_POSITIVE);
        View splash = activity.findViewById(R.id.splash_ad_view);
        assertEquals(R.drawable.default_slogan_landscape, shadowOf(splash.getBackground()).getCreatedFromResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ((SplashView) splash).getOrientation());
        // Paused without window focus, ten seconds pass with no jump to the game.
        controller.pause();
        idleFor(10);
        assertEquals(List.of(), started());

        launch(true, true);
        press(BUTTON_POSITIVE);
        // With window focus gained before the pause, the same ten-second wait jumps to the game.
        controller.windowFocusChanged(true).pause();
        idleFor(10);
        assertEquals(List.of(GameMainActivity.class.getName()), started());
    }

    @Test
    public void comingBackAfterAgreeingAndSigningInGoesIntoTheGameOnce() {
        AccountAuthManager.signIn(ACCOUNT);
        launch(true, true);
        press(BUTTON_POSITIVE);
        // Stopped after agreeing, the timeout passes without a jump. Restart jumps at once, and
        // the pending timeout does not jump a second time.
        controller.pause().stop();
        idleFor(10);
        assertEquals(List.of(), started());
        controller.restart();
        assertEquals(List.of(GameMainActivity.class.getName()), started());
        idleFor(3);
        assertEquals(List.of(), started());
    }

    @Test
    public void anOfferedUpdateShowsTheUpdateDialog() {
        // With an update offered, the latest dialog on launch is the update dialog.
        AppUpdateClient.offerUpdate(new ApkUpgradeInfo());
        launch(false, false);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
