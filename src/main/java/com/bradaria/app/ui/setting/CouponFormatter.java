package com.bradaria.app.ui.setting;

import android.content.Context;

/**
 * Text of the coupon rows.
 */
final class CouponFormatter {
    private static final int CODE_GROUP = 4;

    private CouponFormatter() {
    }

    /** A coupon code in groups of four characters, e.g. "ABCD EFGH IJ"; null gives "". */
    static String format(String code) {
        if (code == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(code.length() + code.length() / CODE_GROUP);
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % CODE_GROUP == 0) {
                out.append(' ');
            }
            out.append(code.charAt(i));
        }
        return out.toString();
    }

    static String format(Context context, int formatRes, Object... args) {
        return context.getString(formatRes, args);
    }
}
