package com.huawei.hms.jos.games;

/**
 * Stand-in for the HMS games SDK's floating buoy: it keeps whether it shows.
 */
public class BuoyClient {
    private boolean showing;

    /**
     * Only records a flag; HMS draws a floating window.
     */
    public void showFloatWindow() {
        showing = true;
    }

    public void hideFloatWindow() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
