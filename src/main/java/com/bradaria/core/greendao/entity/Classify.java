/*
 * Turns a JSON array of classification entries into objects with an id and a name in public
 * fields. parseList returns an empty list for a null or empty array, and it stops at the first
 * non-object element while keeping the entries before it.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Classify {

    public int classifyId;
    public String classifyName;

    public static List<Classify> parseList(JSONArray classifyJSONArray)
    {
        List<Classify> classifys = new ArrayList<>();
        if (classifyJSONArray == null || classifyJSONArray.length() == 0)
            return classifys;
        try {
            for (int i = 0; i < classifyJSONArray.length(); i++) {
                classifys.add(parse(classifyJSONArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return classifys;
    }

    /**
     * Missing or non-numeric keys are ignored silently, leaving classifyId at 0 or classifyName at
     * null.
     */
    private static Classify parse(JSONObject jsonObject)
    {
        Classify classify = new Classify();
        try {
            classify.classifyId = jsonObject.getInt("classifyId");
        } catch (JSONException e) {
        }
        try {
            classify.classifyName = jsonObject.getString("classifyName");
        } catch (JSONException e) {
        }
        return classify;
    }
}
