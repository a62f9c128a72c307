/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide instance. The
 * readers pass the caller's default straight through to SharedPreferences. Each writer opens its
 * own editor, applies it asynchronously and returns the instance, so a chain such as
 * putInt(...).putString(...) makes two separate applies rather than one batch. The with and get
 * entry points both go through getInstance, so every caller shares the file named by PREFS_NAME.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's general preferences file (settings and small caches that are not tied to the user
 * session; see {@link UserUtils} for those).
 */
public final class PreferenceUtils {

    public static final String PREFS_NAME = "app_prefs";

    /**
     * Volatile so that a thread seeing a non-null reference outside the lock also sees the fully
     * built object.
     */
    private static volatile PreferenceUtils instance;
    private final SharedPreferences prefs;

    private PreferenceUtils(Context context) {
        // The application context is taken so the singleton holds no activity, and only the
        // context from the first getInstance call is ever used.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        // This is double-checked locking: the unlocked check skips synchronisation once the
        // instance exists, and the locked check stops two racing first callers from building two
        // instances.
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils(context);
                }
            }
        }
        return instance;
    }

    public static PreferenceUtils with(Context context) {
        return getInstance(context);
    }

    public static PreferenceUtils get(Context context) {
        return getInstance(context);
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public PreferenceUtils putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public PreferenceUtils putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public PreferenceUtils putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public PreferenceUtils putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public PreferenceUtils putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return this;
    }

    /** Stores a String, Integer, Long, Boolean or Float under its own type; anything else as text. */
    public PreferenceUtils putValue(String key, Object value) {
        SharedPreferences.Editor e = prefs.edit();
        // A null value removes the key instead of storing anything. Types not matched below, such
        // as Double or Short, fall to the text branch, so 2.5d is stored as the String "2.5".
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
        return this;
    }

    public PreferenceUtils remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }

    public PreferenceUtils clear() {
        prefs.edit().clear().apply();
        return this;
    }
}
