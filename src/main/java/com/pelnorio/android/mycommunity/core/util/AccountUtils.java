/*
 * Finds an account by exact name among those of a type that the AccountManager returns. The first
 * match is returned, or null when nothing matches or the array is empty.
 */
package com.pelnorio.android.mycommunity.core.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Looks up the app's accounts by name.
 */
public final class AccountUtils {

    public static Account findAccount(Account[] accounts, String name) {
        for (Account account : accounts) {
            // The comparison is case-sensitive, so "A" does not match "a".
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    public static Account getAccount(Context context, AccountManager accountManager, String name, String type) {
        return findAccount(accountManager.getAccountsByType(type), name);
    }
}
