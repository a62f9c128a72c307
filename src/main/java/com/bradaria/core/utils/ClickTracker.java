package com.bradaria.core.utils;

import android.view.View;

/**
 * Keeps a view from being clicked again while its first click is handled (half a second).
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void track(View view) {
        ColorUtils.ClickTracker.track(view);
    }
}
