package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.IntConsumer;

/**
 * Stand-in for the HUAWEI Ads SDK (not rebuilt): no ads are fetched. A load with a non-empty ad id
 * succeeds, one with an empty id fails with ERROR_INVALID_REQUEST; either answer comes later, on
 * the main looper, as the SDK's do.
 */
public class HwAds {
    public static final int ERROR_INVALID_REQUEST = 1;
    private static Context sContext;

    /**
     * The SDK's init sets up its ad service; here it only keeps the application context, which
     * isInitialized checks.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    /**
     * Answers one ad request on the main looper.
     */
    public static void answer(String adId, Runnable onLoaded, IntConsumer onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                onFailed.accept(ERROR_INVALID_REQUEST);
            } else {
                onLoaded.run();
            }
        });
    }
}
