package com.bradaria.core.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device description for the IM login.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** A JSON text: brand, model, OS version, app version and network type. */
    public static String getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os", "Android " + Build.VERSION.RELEASE);
            info.put("appVersion", DensityUtils.getVersionName(context));
            info.put("netType", NetworkUtils.getNetworkType(context));
        } catch (JSONException ignored) {
        }
        return info.toString();
    }
}
