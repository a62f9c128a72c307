package com.bradaria.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents that open the system settings, e.g. after the user denied a permission for good.
 */
public final class SettingsIntents {

    private SettingsIntents() {
    }

    /** The app's own details page, where its permissions can be granted. */
    public static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static final class Launcher {
        private Launcher() {
        }

        /** Opened from the launch screen when location access was denied. */
        public static Intent settingsIntent(Context context) {
            return appDetailsIntent(context);
        }
    }

    public static final class Permission {
        private Permission() {
        }

        public static Intent appSettingsIntent(Context context) {
            return appDetailsIntent(context);
        }
    }
}
