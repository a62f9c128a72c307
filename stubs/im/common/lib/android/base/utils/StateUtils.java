// Stand-in for the in-house IM SDK: device state checks.
package common.lib.android.base.utils;

import android.content.Context;

import common.infra.android.app.util.NetworkUtils;

public final class StateUtils {

    private StateUtils() {
    }

    /**
     * True when the device has a usable network connection.
     */
    public static boolean isAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
