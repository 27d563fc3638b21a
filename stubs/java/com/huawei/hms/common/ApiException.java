package com.huawei.hms.common;

/**
 * Stand-in for HMS Core's failure with a status code.
 */
public class ApiException extends Exception {
    private final int statusCode;

    /**
     * The SDK's takes a Status instead.
     */
    public ApiException(int statusCode) {
        super("status code " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
