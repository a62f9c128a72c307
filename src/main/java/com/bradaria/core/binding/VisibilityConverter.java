package com.bradaria.core.binding;

import android.view.View;

/**
 * Turns a flag of a view model into a view visibility for the generated bindings.
 */
public final class VisibilityConverter {

    private VisibilityConverter() {
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
