package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

/**
 * Stand-in for the HMS games SDK's init (not rebuilt): it succeeds, unless failNextInit gave a
 * status code for the next one.
 */
public class JosAppsClient {
    private static int sNextFailure;

    public static void failNextInit(int statusCode) {
        sNextFailure = statusCode;
    }

    /**
     * Answers at once; HMS instead initialises its games service.
     */
    public Task<Void> init(AppParams appParams) {
        int statusCode = sNextFailure;
        sNextFailure = 0;
        return Task.answer(null, statusCode == 0 ? null : new ApiException(statusCode));
    }
}
