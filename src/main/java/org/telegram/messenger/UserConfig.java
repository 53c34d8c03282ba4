/*
 * Per-account settings: one lazily made instance per slot, each keeping its account number so that
 * it picks its own preferences file.
 */
package org.telegram.messenger;

import android.content.Context;

public class UserConfig {
    public static final int MAX_ACCOUNT_COUNT = 3;
    /**
     * Index of the active account, 0 by default; BaseFragment copies it when a fragment is
     * created.
     */
    public static int selectedAccount;
    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    private final int currentAccount;

    public static synchronized UserConfig getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new UserConfig(num);
        }
        return Instance[num];
    }

    private UserConfig(int num) {
        currentAccount = num;
    }

    /**
     * The phone that sign-in stored in this account's preferences ("userconfig" + account, key
     * "phone"); empty when none is stored.
     */
    public String getClientPhone() {
        // Read fresh on every call rather than cached, so a phone written after getInstance is
        // still seen.
        return ApplicationLoader.applicationContext
                .getSharedPreferences("userconfig" + currentAccount, Context.MODE_PRIVATE)
                .getString("phone", "");
    }
}
