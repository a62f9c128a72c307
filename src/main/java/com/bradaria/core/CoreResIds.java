package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * Layout resource ids of the core module used by other modules.
 */
public final class CoreResIds {

    public static final int wheel_text = R.layout.wheel_text;

    private CoreResIds() {
    }
}
