/*
 * Holds only a constructor taking a Context; the activity creates one in each onCreate.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Context;

public class LocationHelper {

    public LocationHelper(Context context) {
    }
}
