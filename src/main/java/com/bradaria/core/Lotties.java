package com.bradaria.core;

/**
 * Names of the Lottie animation files in the app assets.
 */
public final class Lotties {
    public static final String item_chip_complete = "lottie/item_chip_complete.json";
    public static final String item_chip_virtual_line = "lottie/item_chip_virtual_line.json";

    private Lotties() {
    }
}
