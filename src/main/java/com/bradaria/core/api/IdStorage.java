package com.bradaria.core.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device identifiers sent with device registration and statistics: the IMEI and serial number
 * where the system still hands them out, the Android id, and the advertising ids (OAID, VAID,
 * AAID) that the MSA SDK reports and that are kept in preferences here.
 */
public final class IdStorage {
    private static final String PREFS = "device_ids";

    private IdStorage() {
    }

    public static final class Provider {
        private Provider() {
        }

        /** The IMEI, or "" when the permission is missing or the system no longer gives it. */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getImei(Context context) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = manager == null ? null : manager.getDeviceId();
                return imei == null ? "" : imei;
            } catch (Exception e) {
                return "";
            }
        }

        /** The IMEI, else the Android id, else {@code defaultValue}. */
        public static String getDeviceId(Context context, String defaultValue) {
            String id = getImei(context);
            if (TextUtils.isEmpty(id)) {
                id = getAndroidId(context);
            }
            return TextUtils.isEmpty(id) ? defaultValue : id;
        }

        @SuppressLint("HardwareIds")
        public static String getAndroidId(Context context) {
            try {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                return id == null ? "" : id;
            } catch (Exception e) {
                return "";
            }
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getSerialNumber(Context context) {
            try {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            } catch (Exception e) {
                return Build.UNKNOWN;
            }
        }

        public static String getDeviceModel() {
            return Build.MODEL;
        }

        public static String getOaid(Context context) {
            return prefs(context).getString("oaid", "");
        }

        public static void saveOaid(Context context, String oaid) {
            prefs(context).edit().putString("oaid", oaid).apply();
        }

        public static void saveVaid(Context context, String vaid) {
            prefs(context).edit().putString("vaid", vaid).apply();
        }

        public static void saveAaid(Context context, String aaid) {
            prefs(context).edit().putString("aaid", aaid).apply();
        }

        private static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
