/*
 * Thin aliases over UserUtils for account state, and each one passes the context straight through.
 */
package com.bradaria.core.utils;

import android.content.Context;

/**
 * Account shortcuts over {@link UserUtils}.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    public static String getUserId(Context context) {
        return UserUtils.getUserId(context);
    }

    public static boolean isLoggedIn(Context context) {
        return UserUtils.isLoggedIn(context);
    }

    public static boolean isGuestLogin(Context context) {
        // A guest is anyone who is not logged in, so this always returns the opposite of
        // isLoggedIn.
        return !UserUtils.isLoggedIn(context);
    }

    public static String getPhoneNum(Context context) {
        return UserUtils.getMobile(context);
    }
}
