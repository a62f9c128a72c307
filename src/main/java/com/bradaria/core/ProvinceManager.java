/*
 * Keeps the chosen province id and name in memory, backed by a private preferences file. Reads
 * load the stored values on first use, through the context from AppConfig when init was not
 * called. setProvince saves both values and posts a ProvinceChangeEvent only when the id differs.
 */
package com.bradaria.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradaria.core.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * The province the user picked (it selects region-specific courses and prices). Stored in
 * preferences; a change is announced with {@link ProvinceChangeEvent}.
 */
public final class ProvinceManager {

    private static final String PREFS = "province";
    private static final String KEY_ID = "provinceId";
    private static final String KEY_NAME = "provinceName";
    private static final ProvinceManager INSTANCE = new ProvinceManager();

    private SharedPreferences prefs;
    private int provinceId;
    private String provinceName;

    private ProvinceManager() {
    }

    public static ProvinceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads only once, since further calls do nothing after prefs is set. A null context leaves
     * prefs unset, so the next read tries again. A missing stored id reads as 0.
     */
    public synchronized void init(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            provinceId = prefs.getInt(KEY_ID, 0);
            provinceName = prefs.getString(KEY_NAME, null);
        }
    }

    public int getProvinceId() {
        ensureLoaded();
        return provinceId;
    }

    public String getProvinceName() {
        ensureLoaded();
        return provinceName;
    }

    private void ensureLoaded() {
        if (prefs == null) {
            init(AppConfig.getInstance().getContext());
        }
    }

    public void setProvince(int id, String name) {
        ensureLoaded();
        // Computed before the fields are overwritten, so a new name with the same id is saved but
        // posts no event.
        boolean changed = id != provinceId;
        provinceId = id;
        provinceName = name;
        // prefs stays null when no context was available, and the value then lives only in memory.
        if (prefs != null) {
            prefs.edit().putInt(KEY_ID, id).putString(KEY_NAME, name).apply();
        }
        if (changed) {
            EventBus.getDefault().post(new ProvinceChangeEvent(id));
        }
    }
}
