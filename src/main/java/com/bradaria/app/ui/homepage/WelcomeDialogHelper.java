/*
 * Non-instantiable holder whose nested Store keeps a per-user shown flag in a private
 * SharedPreferences file.
 */
package com.bradaria.app.ui.homepage;

import android.content.Context;

import com.bradaria.core.utils.UserUtils;

/**
 * Remembers whether the welcome dialog has been shown, so it appears once per user.
 */
public final class WelcomeDialogHelper {
    private WelcomeDialogHelper() {
    }

    public static final class Store {
        private static final String PREFS = "welcome_dialog";

        private Store() {
        }

        public static boolean isShown(Context context) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getBoolean(key(context), false);
        }

        public static void markShown(Context context) {
            // apply() writes to disk in the background, but later isShown calls already see true;
            // isShown reads only this preference, not the UserUtils flag.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(key(context), true).apply();
            UserUtils.setWelcomeShown(context, true);
        }

        private static String key(Context context) {
            // One key per user id, for example shown_42 for user 42.
            return "shown_" + UserUtils.getUserId(context);
        }
    }
}
