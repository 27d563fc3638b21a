/*
 * Two static tweaks to an activity's window; neither keeps any state.
 */
package huawei.screen_utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Full-screen helpers for the splash and game screens.
 */
public class ScreenAdapterUtil {

    /**
     * Hides the navigation and status bars. A swipe shows them for a moment, then they hide again.
     */
    public static void hideBottomUIMenu(Activity activity) {
        // Sets the decor view's system UI flags in one call, replacing any flags set before. The
        // LAYOUT flags make content lay out as if the bars were absent, so it doesn't shift when
        // they reappear.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Lets the window draw into the display-cutout area, which exists from Android 9 on.
     */
    public static void screenAdapter(Activity activity) {
        // The cutout field and its constant exist only from API 28, so older devices skip the
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
