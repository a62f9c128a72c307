package com.bradaria.core.view;

import android.view.View;

/**
 * Visibility conversion for data-binding code.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /** VISIBLE for true, GONE for false. */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
