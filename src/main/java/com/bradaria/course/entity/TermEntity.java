/*
 * A term label with its subjects, parsed from a JSON array whose elements each carry a term string
 * and a subjectList array. parse hands the nested array to SubjectItemEntity.parseList. As a
 * result, each term built from a JSON object gets a non-null subject list, possibly empty, while a
 * non-object element leaves that list null.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学期信息
 *
 */
public class TermEntity {
    private String term;
    private List<SubjectItemEntity> subjectList;

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTerm() {
        return term;
    }

    public TermEntity() {
    }

    @Override
    public String toString() {
        return "TermEntity{" +
                "term='" + term + '\'' +
                ", subjectList=" + subjectList +
                '}';
    }

    public List<SubjectItemEntity> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectItemEntity> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Empty list for null or empty input; otherwise one term per element in array order.
     */
    public static List<TermEntity> parseList(JSONArray result) {
        List<TermEntity> list = new ArrayList<>();
        if (result == null || result.length() == 0) {
            return list;
        }
        int size = result.length();
        for (int i = 0; i < size; i++) {
            list.add(parse(result.optJSONObject(i)));
        }
        return list;
    }

    private static TermEntity parse(JSONObject jsonObject) {
        TermEntity entity = new TermEntity();
        if (jsonObject == null) {
            return entity;
        }
        entity.setTerm(jsonObject.optString("term"));
        // optJSONArray returns null for an absent or non-array subjectList, which parseList turns
        // into an empty list.
        entity.setSubjectList(SubjectItemEntity.parseList(jsonObject.optJSONArray("subjectList")));
        return entity;
    }
}
