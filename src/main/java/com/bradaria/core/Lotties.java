package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * Lottie animations (raw resources) of the core screens.
 */
public final class Lotties {
    public static final int item_chip_complete = R.raw.item_chip_complete;
    public static final int item_chip_virtual_line = R.raw.item_chip_virtual_line;

    private Lotties() {
    }
}
