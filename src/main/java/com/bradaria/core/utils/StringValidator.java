package com.bradaria.core.utils;

import android.text.TextUtils;

/**
 * Checks for text that came from a server field.
 */
public final class StringValidator {

    private StringValidator() {
    }

    /** False for null, blank text and the literal "null". */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }
}
