package com.huawei.hms.jos;

/**
 * Stand-in for the HMS games SDK's anti-addiction callback: onExit when the player must stop.
 */
public interface AntiAddictionCallback {
    void onExit();
}
