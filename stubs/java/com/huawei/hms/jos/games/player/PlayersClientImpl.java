package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stand-in for the HMS games SDK's players client (not rebuilt): the current player is the
 * account signed in on the device; with none, it fails with NOT_SIGNED_IN.
 */
public class PlayersClientImpl {
    public static final int NOT_SIGNED_IN = 7018;

    public Task<Player> getCurrentPlayer() {
        // Reads the static account set by AccountAuthManager.signIn; HMS asks its games service.
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        return Task.answer(account == null ? null : new Player(account),
                account == null ? new ApiException(NOT_SIGNED_IN) : null);
    }
}
