// Stand-in for the live and replay video SDK: JSON helpers.
package com.melsanor.melsanor_live_sdk.utils;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}
