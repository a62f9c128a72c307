/*
 * Pairs a code with its text value and parses a list of such pairs from org.json data, reading
 * each element with the private parseObject.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrongType {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "WrongTypeEntity{" + "wrongTypeCode='" + code
                + '\'' + ", wrongTypeValue='" + value + '\'' + '}';
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static List<WrongType> parseList(JSONArray array) {
        List<WrongType> list = new ArrayList<>();
        try {
            // There is no null check: a null array makes array.length() throw
            // NullPointerException, which the JSONException catch does not handle, so callers must
            // pass a non-null array. A JSONException ends the loop silently, and the pairs parsed
            // before it are returned.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WrongType nearEntity = parseObject(object);
                list.add(nearEntity);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    private static WrongType parseObject(JSONObject object) {
        WrongType wrongTypeEntity = new WrongType();
        // Null input gives an empty pair, never null.
        if (object == null) {
            return wrongTypeEntity;
        }

        try {
            // getString returns the text of any non-null value, so a numeric wrongTypeCode such as
            // 7 is stored as "7".
            wrongTypeEntity.setCode(object.getString("wrongTypeCode"));
        } catch (JSONException ignored) {
        }
        try {
            wrongTypeEntity.setValue(object.getString("wrongTypeValue"));
        } catch (JSONException ignored) {
        }
        return wrongTypeEntity;
    }
}
