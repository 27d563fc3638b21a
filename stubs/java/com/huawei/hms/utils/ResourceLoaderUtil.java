package com.huawei.hms.utils;

import android.content.Context;

/**
 * Stand-in for HMS Core's resource loader (not rebuilt): it keeps the context it is given.
 */
public class ResourceLoaderUtil {
    private static Context sContext;

    public static void setmContext(Context context) {
        sContext = context;
    }
}
