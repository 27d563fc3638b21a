package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the HUAWEI ID sign-in screen's result. Its JSON format:
 * {"status": {"statusCode": 0}, "account": {"displayName": "...", "openId": "..."}}
 * where statusCode 0 is success and "account" may be left out on failure.
 */
public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public static class Status {
        private final int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.getJSONObject("status").getInt("statusCode"));
        JSONObject accountJson = object.optJSONObject("account");
        if (accountJson != null) {
            account = new AuthAccount(accountJson.getString("displayName"), accountJson.getString("openId"));
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
