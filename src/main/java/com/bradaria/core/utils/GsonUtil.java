/*
 * Forwards to JsonUtils. Both JSONObject overloads go through JsonUtils.fromJsonObject, so null or
 * unreadable input yields null instead of an exception.
 */
package com.bradaria.core.utils;

import org.json.JSONObject;

import java.util.List;

/**
 * Gson conversions used by the shop screens; see {@link JsonUtils}.
 */
public final class GsonUtil {

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        return JsonUtils.fromJsonObject(json, clazz);
    }

    public static <T> T jsonToObj(JSONObject json, Class<T> clazz) {
        return JsonUtils.fromJsonObject(json, clazz);
    }

    public static String listToJson(List<?> list) {
        // A null list gives "[]", not the "" that JsonUtils.toJson returns for null.
        return list == null ? "[]" : JsonUtils.toJson(list);
    }
}
