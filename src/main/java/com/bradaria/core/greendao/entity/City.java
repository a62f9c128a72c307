/*
 * Turns a JSON array of city objects into City instances that each hold an id, a name and a county
 * list. parseList walks the array and hands each element to parseObject, which fills the two
 * string fields. The getters then return empty strings in place of missing values.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class City {
    private String areaId;
    private String areaName;
    private ArrayList<KeyValue> counties = new ArrayList<>();

    public String getAreaId() {
        // Returns "" rather than null, so a city whose cityId was missing or not numeric still
        // yields a usable id.
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public ArrayList<KeyValue> getCounties() {
        // Returns the live list, not a copy; parseObject never fills it, so it stays empty until a
        // caller adds to it.
        return counties;
    }

    @Override
    public String toString() {
        return "City{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", counties=" + counties +
                '}';
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public static ArrayList<City> parseList(JSONArray array) {
        ArrayList<City> list = new ArrayList<>();
        // Null or empty input gives a new empty list, never null.
        if (array == null || array.length() == 0) {
            return list;
        }

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                City city = parseObject(object);
                list.add(city);
            }
        } catch (JSONException e) {
            // A JSONException from getJSONObject ends the loop, so the list keeps only the cities
            // parsed before the bad element.
            e.printStackTrace();
        }
        return list;

    }

    private static City parseObject(JSONObject object) {
        City city = new City();
        try {
            // cityId is read as an int and turned into text, so 42 becomes "42"; if the key is
            // absent the id stays null.
            city.setAreaId(object.getInt("cityId") + "");
        } catch (JSONException ignored) {
        }
        try {
            city.setAreaName(object.getString("cityName"));
        } catch (JSONException ignored) {
        }
        return city;
    }
}
