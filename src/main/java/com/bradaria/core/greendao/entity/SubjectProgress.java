/*
 * Parses per-subject progress (id, name, and finished, total and test counts) from JSON. parseList
 * feeds each array element to parse, which copies five keys through the setters. Each key has its
 * own try that prints the stack trace and leaves the field at 0 or null.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectProgress implements Serializable {

    private int subjectId;
    private int finishedNum;
    private int totalNum;
    private String subjectName;
    private int testNum;

    public int getFinishedNum() {
        return finishedNum;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Unlike the other list parsers here, this one lets JSONException escape: a non-object element
     * aborts the call, and the caller gets no partial list. Null or empty input returns an empty
     * list.
     */
    public static List<SubjectProgress> parseList(JSONArray jsonArray) throws JSONException {
        List<SubjectProgress> subjectList = new ArrayList<SubjectProgress>();

        if (jsonArray == null || jsonArray.length() < 1)
            return subjectList;

        for (int i = 0; i < jsonArray.length(); i++) {
            subjectList.add(parse(jsonArray.getJSONObject(i)));
        }

        return subjectList;
    }

    /**
     * Returns null for null input, but when called from parseList it never sees null, because
     * getJSONObject throws instead. For example, {"subjectId":3,"totalNum":10} gives subjectId 3
     * and totalNum 10, leaves finishedNum and testNum at 0 and subjectName at null, and prints
     * three stack traces.
     */
    public static SubjectProgress parse(JSONObject pSubject) {
        if (pSubject == null)
            return null;
        SubjectProgress model = new SubjectProgress();
        try {
            model.setFinishedNum(pSubject.getInt("finishedNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setSubjectId(pSubject.getInt("subjectId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setSubjectName(pSubject.getString("subjectName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setTotalNum(pSubject.getInt("totalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            model.setTestNum(pSubject.getInt("testNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }
}
