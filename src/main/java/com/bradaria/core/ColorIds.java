package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * Colour resource ids of the core module.
 */
public final class ColorIds {

    public static final int color_value_999999 = R.color.color_value_999999;
    public static final int color_value_ff7767 = R.color.color_value_ff7767;
    public static final int color_value_ffffff = R.color.color_value_ffffff;

    private ColorIds() {
    }
}
