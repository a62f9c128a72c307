/*
 * Reads int, string and array fields from an org.json object. A null object, a missing key or a
 * JSON null becomes 0, "" or null.
 */
package com.bradaria.core.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: a missing key or a null object gives 0, "" or null.
 */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static String getString(JSONObject object, String key) {
        // The isNull check is needed because optString would turn a JSON null into the text
        // "null".
        if (object == null || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return getJSONArray(object, key);
    }
}
