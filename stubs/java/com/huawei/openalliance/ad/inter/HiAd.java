package com.huawei.openalliance.ad.inter;

import android.content.Context;

/**
 * Stand-in for the HUAWEI Ads SDK's settings entry (not rebuilt): it keeps the SDK's log and
 * personalised-ad switches.
 */
public class HiAd {
    private static final HiAd INSTANCE = new HiAd();
    private boolean logEnabled;
    private int logLevel;
    private boolean userInfoEnabled;

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only stores the values; the Ads SDK turns its own logging on.
     */
    public void initLog(boolean enabled, int level) {
        logEnabled = enabled;
        logLevel = level;
    }

    public void enableUserInfo(boolean enabled) {
        userInfoEnabled = enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isUserInfoEnabled() {
        return userInfoEnabled;
    }
}
