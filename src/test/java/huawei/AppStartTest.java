/*
 * Robolectric test that boots the app from its launcher intent. It checks what the Application set
 * up before the first screen: logging, the ad SDK flags, the application held by the services
 * helper, and the consent dialog left showing.
 */
package huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as a user starts it: `mvn -B test -Dtest=AppStartTest` prints what the consent dialog
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentRunsTheApplicationAndOpensTheConsentDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume, so the consent dialog is
        // already up when the checks run.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        assertTrue(app instanceof GameApplication);
        // Logging is on, with the package name as its tag.
        assertFalse(ShadowLog.getLogsForTag(app.getPackageName()).isEmpty());
        assertTrue(HiAd.getInstance(app).isLogEnabled() && HiAd.getInstance(app).isUserInfoEnabled());
        assertTrue(HwAds.isInitialized());
        assertEquals(app, HuaweiMobileServicesUtil.getApplication());

        // The latest dialog is the consent one. Its title and message are printed, and the title
        // is compared with the expected text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        CharSequence title = shadowOf(dialog).getTitle();
        System.out.println(title + "\n\n" + shadowOf(dialog).getMessage());
        assertEquals("用户协议和隐私政策概要", title);
    }
}
