package com.huawei.hms.api;

import android.app.Application;

/**
 * Stand-in for HMS Core's entry (not rebuilt): it keeps the application it is given.
 */
public class HuaweiMobileServicesUtil {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
