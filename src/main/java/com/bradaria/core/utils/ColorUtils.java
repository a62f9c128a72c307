package com.bradaria.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Resource colours and drawables, and a version check.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static boolean isApiAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /** Keeps a view from being clicked again while its first click is handled (half a second). */
    public static final class ClickTracker {
        private static final long INTERVAL = 500L;

        private ClickTracker() {
        }

        public static void track(View view) {
            if (view == null) {
                return;
            }
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), INTERVAL);
        }
    }
}
