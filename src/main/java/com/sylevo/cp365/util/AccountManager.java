/*
 * Keeps the signed-in account in memory and as Gson JSON under the setting "account". getAccount
 * loads it on its first call. saveAccount updates both copies at once.
 */
package com.sylevo.cp365.util;

import android.content.Context;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.Account;

/**
 * Keeps the logged-in account in the settings, so a login lasts across starts.
 */
public class AccountManager {
    private static final String KEY_ACCOUNT = "account";
    private final Context context;
    private Account account;

    public AccountManager(Context context) {
        // The application context is kept, so the manager never holds on to the activity it was
        // made from.
        this.context = context.getApplicationContext();
    }

    public Account getAccount() {
        // With nothing saved, the empty default skips parsing and null is returned; it is retried
        // on the next call.
        if (account == null) {
            String json = CaiboSetting.getString(context, KEY_ACCOUNT, "");
            if (!json.isEmpty()) {
                account = new Gson().fromJson(json, Account.class);
            }
        }
        return account;
    }

    public void saveAccount(Account account) {
        this.account = account;
        CaiboSetting.putString(context, KEY_ACCOUNT, new Gson().toJson(account));
    }
}
