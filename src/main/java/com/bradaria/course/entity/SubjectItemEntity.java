/*
 * One subject with its id, name, count of lowest-level nodes, and total and done question counts,
 * plus a parser for JSON arrays of such subjects. parseList walks the array by index, and parse
 * copies five keys through optInt and optString, so missing keys become 0 or an empty string and
 * nothing throws. TermEntity reuses parseList for each term's subjectList.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectItemEntity {
    private int subjectId;
    private String subjectName;
    private int lowestLevelNodeCount;
    private int questionCount;
    /**
     * Nothing here checks that doneQuestionCount stays within questionCount, or that questionCount
     * is non-zero.
     */
    private int doneQuestionCount;

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setLowestLevelNodeCount(int lowestLevelNodeCount) {
        this.lowestLevelNodeCount = lowestLevelNodeCount;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String toString() {
        return "SubjectItemEntity{" +
                "subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                ", lowestLevelNodeCount=" + lowestLevelNodeCount +
                ", questionCount=" + questionCount +
                ", doneQuestionCount=" + doneQuestionCount +
                '}';
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    /**
     * Empty list for null or empty input, never null; otherwise one entity per element in array
     * order.
     */
    public static List<SubjectItemEntity> parseList(JSONArray result) {
        List<SubjectItemEntity> list = new ArrayList<>();
        if (result == null || result.length() == 0) {
            return list;
        }
        int size = result.length();
        for (int i = 0; i < size; i++) {
            // A non-object element produces a default entity rather than being dropped, which
            // keeps positions aligned with the array.
            list.add(parse(result.optJSONObject(i)));
        }
        return list;
    }

    /**
     * A null object gives an id and counts of 0 and a null name.
     */
    private static SubjectItemEntity parse(JSONObject jsonObject) {
        SubjectItemEntity entity = new SubjectItemEntity();
        if (jsonObject == null) {
            return entity;
        }
        entity.setSubjectId(jsonObject.optInt("subjectId"));
        entity.setSubjectName(jsonObject.optString("subjectName"));
        entity.setLowestLevelNodeCount(jsonObject.optInt("lowestLevelNodeCount"));
        entity.setQuestionCount(jsonObject.optInt("questionCount"));
        entity.setDoneQuestionCount(jsonObject.optInt("doneQuestionCount"));
        return entity;
    }

}
