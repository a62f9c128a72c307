package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * Colour resource ids of the core module used by other modules.
 */
public final class CoreColorRes {

    public static final int color_value_e5e5e5 = R.color.color_value_e5e5e5;

    private CoreColorRes() {
    }
}
