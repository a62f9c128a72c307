package com.bradaria.course.exam;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One blank of a fill-in question. id falls back to blankId when the server sends no "id".
 * isAvailable starts true and is cleared once the blank's result animation has played.
 */
public class ExamBlankEntity implements Serializable {
    public int id;
    public int blankId;
    public int questionId;
    public String answer;
    public boolean correct;
    public boolean isRight;
    public double score;
    public boolean isAvailable = true;

    public static ExamBlankEntity fromJson(JSONObject json) {
        ExamBlankEntity entity = new ExamBlankEntity();
        if (json == null) {
            return entity;
        }
        entity.blankId = json.optInt("blankId");
        entity.id = json.optInt("id", entity.blankId);
        entity.questionId = json.optInt("questionId");
        if (!json.isNull("answer")) {
            entity.answer = json.optString("answer");
        }
        entity.correct = json.optBoolean("correct");
        entity.isRight = json.optBoolean("isRight", entity.correct);
        entity.score = json.optDouble("score", 0);
        return entity;
    }

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<ExamBlankEntity> fromJsonArray(JSONArray array) {
        List<ExamBlankEntity> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(fromJson(object));
            }
        }
        return list;
    }

    public static List<ExamBlankEntity> parseList(JSONArray array) {
        return fromJsonArray(array);
    }
}
