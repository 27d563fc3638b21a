package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;

/**
 * Stand-in for the HMS games SDK's clients (not rebuilt).
 */
public class Games {
    private static final BuoyClient BUOY_CLIENT = new BuoyClient();

    /**
     * Ignores the activity and returns one shared client, whereas HMS builds a client for the
     * given activity.
     */
    public static BuoyClient getBuoyClient(Activity activity) {
        return BUOY_CLIENT;
    }

    public static PlayersClientImpl getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }
}
