package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stand-in for the HUAWEI ID sign-in service (not rebuilt). Silent sign-in succeeds only for the
 * account signed in on the device (signIn plays the user doing that), and fails with
 * SIGN_IN_REQUIRED otherwise. The sign-in screen answers with an Intent whose extra
 * "HUAWEIID_SIGNIN_RESULT" holds the JSON that AccountAuthResult.fromJson reads.
 */
public class AccountAuthManager {
    public static final int SIGN_IN_REQUIRED = 2002;
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    private static AuthAccount sSignedIn;

    public static void signIn(AuthAccount account) {
        sSignedIn = account;
    }

    public static AuthAccount getSignedInAccount() {
        return sSignedIn;
    }

    public static AccountAuthManager getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthManager();
    }

    /**
     * Answers at once from the static account, whereas HMS asks the device's HUAWEI ID service.
     */
    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = sSignedIn;
        return Task.answer(account, account == null ? new ApiException(SIGN_IN_REQUIRED) : null);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
