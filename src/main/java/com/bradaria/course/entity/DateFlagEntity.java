/*
 * Turns a JSON array of objects carrying a "date" string and a "flag" number into a list of
 * serializable date/flag pairs. fromJsonArray walks the array in order and hands each element to
 * fromJsonObject, which reads both keys with lenient defaults.
 */
package com.bradaria.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateFlagEntity implements Serializable{

    private String date;
    private int flag;

    public String getDate() {
        return date;
    }

    public int getFlag() {
        return flag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static List<DateFlagEntity> fromJsonArray(JSONArray jsonArray) throws JSONException {
        List<DateFlagEntity> dateFlagEntityList = new ArrayList<>();
        // A null or empty array yields a new empty list, never null.
        if (jsonArray == null  || jsonArray.length() < 1){
            return dateFlagEntityList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws JSONException when an element is not an object, and that aborts
            // the whole parse; only this element lookup is strict, while the key reads below fall
            // back to defaults.
            dateFlagEntityList.add(fromJsonObject(jsonArray.getJSONObject(i)));
        }
        return dateFlagEntityList;
    }

    public static DateFlagEntity fromJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null;
        }
        DateFlagEntity entity = new DateFlagEntity();
        // optString gives an empty string and optInt gives 0 for a missing key, so {"date":"x"}
        // still yields an entity with flag 0.
        entity.setDate(jsonObject.optString("date"));
        entity.setFlag(jsonObject.optInt("flag"));
        return entity;
    }
}
