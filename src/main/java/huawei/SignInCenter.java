/*
 * One instance for the whole process, holding one AuthAccount. It is null until the first
 * updateAuthAccount, and each later call replaces the stored account, null included.
 */
package huawei;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Holds the account of the last successful sign-in, silent or through the sign-in screen.
 */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();
    private AuthAccount authAccount;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
