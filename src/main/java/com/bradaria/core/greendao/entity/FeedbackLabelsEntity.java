/*
 * Describes one feedback label (an id, a text and a rank range from rankStart to rankEnd) and
 * builds labels from JSON. parseLabels reads the "labels" array of an object and hands each
 * element to parseLabel. parseLabel fills the four fields one by one, so a missing or mistyped key
 * prints a stack trace and leaves only that field at its default (0 or null).
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackLabelsEntity implements Serializable {
    private int id;

    private String label;

    private int rankEnd;

    private int rankStart;

    public int getId() {
        return id;
    }

    public void setRankEnd(int rankEnd) {
        this.rankEnd = rankEnd;
    }

    public int getRankEnd() {
        return rankEnd;
    }

    public int getRankStart() {
        return rankStart;
    }

    /**
     * Prints only id and label; the rank range is left out.
     */
    @Override
    public String toString() {
        return "FeedBackLabelsEntity{" +
                "id=" + id +
                ", label='" + label + '\'' +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setRankStart(int rankStart) {
        this.rankStart = rankStart;
    }

    /**
     * Never returns null: a null object gives a label with id 0, null text and a rank range of 0
     * to 0.
     */
    public static FeedbackLabelsEntity parseLabel(JSONObject jsonObject) {
        FeedbackLabelsEntity label = new FeedbackLabelsEntity();
        if (jsonObject == null) {
            return label;
        }
        try {
            label.setId(jsonObject.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            label.setLabel(jsonObject.getString("label"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            label.setRankEnd(jsonObject.getInt("rankEnd"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            label.setRankStart(jsonObject.getInt("rankStart"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Never returns null. A null or empty object, or one without "labels", gives an empty list;
     * for [obj, 5, obj], getJSONObject throws on 5, so only the first label is kept.
     */
    public static List<FeedbackLabelsEntity> parseLabels(JSONObject jsonObject) {
        List<FeedbackLabelsEntity> labels = new ArrayList<>();
        if (jsonObject == null || jsonObject.length() == 0) {
            return labels;
        }
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("labels");
            for (int i = 0; i < jsonArray.length(); i++) {
                FeedbackLabelsEntity label = parseLabel(jsonArray.getJSONObject(i));
                labels.add(label);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labels;
    }
}
