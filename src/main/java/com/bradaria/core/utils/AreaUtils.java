package com.bradaria.core.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Provinces with the ids the server uses, and their cities.
 * <p>
 * The province ids of 北京 (4), 广东 (13), 江苏 (16), 河北 (18) and 浙江 (20) are fixed by the
 * screens; the others fill the remaining numbers in the order of the national division codes and
 * have to match the server's region table. Cities are read from the asset {@value #CITY_ASSET}
 * ({"provinceId": [{"id": .., "name": ..}, ..], ..}) by {@link #loadCities(Context)}; until then
 * {@link #provinceCityMap} has no entries and city ids are 0.
 */
public final class AreaUtils {

    public static final String CITY_ASSET = "area_cities.json";

    /** {name, id} of every province-level region. */
    public static final Object[][] AREAS = {
            {"北京市", 4}, {"天津市", 1}, {"河北省", 18}, {"山西省", 2}, {"内蒙古自治区", 3},
            {"辽宁省", 5}, {"吉林省", 6}, {"黑龙江省", 7}, {"上海市", 8}, {"江苏省", 16},
            {"浙江省", 20}, {"安徽省", 9}, {"福建省", 10}, {"江西省", 11}, {"山东省", 12},
            {"河南省", 14}, {"湖北省", 15}, {"湖南省", 17}, {"广东省", 13}, {"广西壮族自治区", 19},
            {"海南省", 21}, {"重庆市", 22}, {"四川省", 23}, {"贵州省", 24}, {"云南省", 25},
            {"西藏自治区", 26}, {"陕西省", 27}, {"甘肃省", 28}, {"青海省", 29}, {"宁夏回族自治区", 30},
            {"新疆维吾尔自治区", 31}, {"台湾省", 32}, {"香港特别行政区", 33}, {"澳门特别行政区", 34}
    };

    public static final String[] provinceNames;

    /** {name, id} of the cities of each province id, filled by {@link #loadCities(Context)}. */
    public static final Map<Integer, Object[][]> provinceCityMap =
            Collections.synchronizedMap(new HashMap<>());

    static {
        provinceNames = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinceNames[i] = (String) AREAS[i][0];
        }
    }

    private AreaUtils() {
    }

    /** Id of a province by its name (the first two characters decide); 0 when unknown. */
    public static int getProvinceId(String provinceName) {
        if (TextUtils.isEmpty(provinceName) || provinceName.length() < 2) {
            return 0;
        }
        String prefix = provinceName.substring(0, 2);
        for (Object[] area : AREAS) {
            if (((String) area[0]).startsWith(prefix)) {
                return (int) area[1];
            }
        }
        return 0;
    }

    /** Id of a city of the province by its name (with or without the "市" suffix); 0 when unknown. */
    public static int getCityId(int provinceId, String cityName) {
        Object[][] cities = provinceCityMap.get(provinceId);
        if (cities == null || TextUtils.isEmpty(cityName)) {
            return 0;
        }
        String name = strip(cityName);
        for (Object[] city : cities) {
            if (TextUtils.equals(strip((String) city[0]), name)) {
                return (int) city[1];
            }
        }
        return 0;
    }

    private static String strip(String name) {
        if (name == null) {
            return "";
        }
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Reads the city table once from the assets; returns false when it is missing or unreadable. */
    public static synchronized boolean loadCities(Context context) {
        if (!provinceCityMap.isEmpty()) {
            return true;
        }
        try (InputStream in = context.getAssets().open(CITY_ASSET)) {
            JSONObject json = new JSONObject(StreamUtils.readString(in, "UTF-8"));
            JSONArray keys = json.names();
            if (keys == null) {
                return false;
            }
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                JSONArray array = json.getJSONArray(key);
                Object[][] cities = new Object[array.length()][];
                for (int j = 0; j < array.length(); j++) {
                    JSONObject city = array.getJSONObject(j);
                    cities[j] = new Object[]{city.optString("name"), city.optInt("id")};
                }
                provinceCityMap.put(Integer.parseInt(key), cities);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
