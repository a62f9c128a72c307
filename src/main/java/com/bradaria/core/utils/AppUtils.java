/*
 * Checks whether a package is installed, and forwards version, size, URL and user-label helpers to
 * DensityUtils and UserUtils.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * App and package helpers.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or an empty package name returns false without asking the package
        // manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for basic info only. Finding the package means it is installed, and
            // NameNotFoundException means it is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVersionName(Context context) {
        return DensityUtils.getVersionName(context);
    }

    public static float dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int[] getScreenSize(Context context) {
        return DensityUtils.getScreenSize(context);
    }

    public static String formatImageUrl(String url) {
        // Delegates to DensityUtils.normalizeUrl, so any change to URL handling belongs there.
        return DensityUtils.normalizeUrl(url);
    }

    /** The label sent with behaviour events: who the user is. */
    public static String getEventLabel(Context context) {
        // The label comes from UserUtils.getTrackUserInfo for the given context.
        return UserUtils.getTrackUserInfo(context);
    }
}
