/*
 * Holds one question library's id, name and a selection flag, and parses libraries from JSON.
 * parseLibraries passes each array element to parseLibrary. parseLibrary reads the id and name in
 * separate try blocks and prints a stack trace instead of throwing when either key is missing.
 * isChecked is never parsed and starts false.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionLibrary implements Serializable {

    private int questionLibId;
    private String questionLibName;
    private boolean isChecked;

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getQuestionLibName() {
        return questionLibName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getQuestionLibId() {
        return questionLibId;
    }

    public void setQuestionLibId(int questionLibId) {
        this.questionLibId = questionLibId;
    }

    public void setQuestionLibName(String questionLibName) {
        this.questionLibName = questionLibName;
    }

    public static List<QuestionLibrary> parseLibraries(JSONArray jsonArray) throws JSONException {
        List<QuestionLibrary> list = new ArrayList<>();
        // Null or empty input gives an empty list. An element that is not an object makes
        // getJSONObject throw, and that exception leaves the method through its throws clause.
        if(jsonArray == null || jsonArray.length() < 1) {
            return list;
        }
        for(int i = 0; i < jsonArray.length(); i++) {
            QuestionLibrary QuestionLibrary = parseLibrary(jsonArray.getJSONObject(i));
            list.add(QuestionLibrary);
        }
        return list;
    }

    public static QuestionLibrary parseLibrary(JSONObject jsonObject) {
        if(jsonObject == null) {
            // A null object gives null, while a missing key still gives a library with id 0 or a
            // null name, so the list may contain both.
            return null;
        }
        QuestionLibrary QuestionLibrary = new QuestionLibrary();
        try {
            QuestionLibrary.setQuestionLibId(jsonObject.getInt("questionLibId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            QuestionLibrary.setQuestionLibName(jsonObject.getString("questionLibName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return QuestionLibrary;
    }
}
