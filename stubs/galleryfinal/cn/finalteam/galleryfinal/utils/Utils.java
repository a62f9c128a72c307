/*
 * Stands in for cn.finalteam.galleryfinal.utils.Utils of GalleryFinal 1.4.8 (not served by the
 * registry).
 */
package cn.finalteam.galleryfinal.utils;

import java.util.Random;

public class Utils {
    private static final Random RANDOM = new Random();

    /** A random number from min to max, both included. */
    public static int getRandom(int min, int max) {
        return RANDOM.nextInt(max - min + 1) + min;
    }
}
