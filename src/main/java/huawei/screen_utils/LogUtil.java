/*
 * Static on/off logger. Until init runs, output is off and the tag is the default, so calls made
 * before init print nothing.
 */
package huawei.screen_utils;

import android.util.Log;

/**
 * Logcat switch for the whole app. Every line goes out under one tag, the one given to init,
 * with the caller's tag in front of the message.
 */
public class LogUtil {
    private static String sTag = "LogUtil";
    private static boolean sEnabled = false;

    public static void init(String tag, boolean enabled) {
        sTag = tag;
        sEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(sTag, tag + ": " + msg);
        }
    }
}
