/*
 * Wraps one shared Gson instance. Every parse path ends in one of two fromJson methods, which
 * return null for empty text, a null target, or a Gson RuntimeException (logged as a warning). The
 * JSONObject variants serialise with toString and reparse with Gson. fromJsonList replaces null
 * with a new empty list, and toJson turns null into "".
 */
package com.bradaria.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions between JSON text (or org.json objects) and entity classes. Unreadable input
 * gives null (an empty list for the list variants) instead of an exception.
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";
    /**
     * Plain Gson with default settings, shared by all calls and returned by gson().
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static Gson gson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // TextUtils.isEmpty catches both null and "", but whitespace-only text still goes to Gson.
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read " + clazz.getSimpleName(), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        // The TypeToken's Type keeps generic arguments such as List<Item>, which a Class cannot
        // carry.
        return typeToken == null ? null : fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read " + type, e);
            return null;
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        return fromJsonObject(json, clazz);
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : fromJson(json.toString(), clazz);
    }

    public static <T> T fromJson2(JSONObject json, Class<T> clazz) {
        return fromJsonObject(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parse(JSONObject json, Class<T> clazz) {
        return fromJsonObject(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> typeToken) {
        List<T> list = fromJson(json, typeToken);
        // Empty, null or bad JSON all give a new mutable ArrayList, so callers can iterate without
        // a null check.
        return list == null ? new ArrayList<>() : list;
    }

    public static String toJson(Object value) {
        return value == null ? "" : GSON.toJson(value);
    }

    /** The JSON text indented for reading; the input unchanged when it is no JSON. */
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            // JsonParser accepts any JSON value, so arrays and plain values are re-indented too,
            // using a separate pretty-printing Gson. A syntax error returns the original text
            // unchanged.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}
