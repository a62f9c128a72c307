/*
 * Per-subject progress counts for one term, built from JSON. parseList maps each array slot
 * through parseItem, which fills the subject name, subject id, knowledge-node count, done-question
 * count and total-question count. Missing keys become 0 or an empty string.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentTermItemEntity {
    private String subjectName;
    private int subjectId;
    /**
     * knowledgeNodeNum has a setter but no getter, so outside the class it can only be seen
     * through toString.
     */
    private int knowledgeNodeNum;
    private int hasDoneQuestionNum;
    /**
     * parseItem never sets questionCollectionCount and the class has no setter for it, so it stays
     * 0 in every instance created here.
     */
    private int questionCollectionCount;

    private int totalQuestionNum;

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setKnowledgeNodeNum(int knowledgeNodeNum) {
        this.knowledgeNodeNum = knowledgeNodeNum;
    }



    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }


    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    @Override
    public String toString() {
        return "CurrentTermItemEntity{" +
                "subjectName='" + subjectName + '\'' +
                ", subjectId=" + subjectId +
                ", knowledgeNodeNum=" + knowledgeNodeNum +
                ", hasDoneQuestionNum=" + hasDoneQuestionNum +
                ", questionCollectionCount=" + questionCollectionCount +
                ", totalQuestionNum=" + totalQuestionNum +
                '}';
    }

    public int getHasDoneQuestionNum() {
        return hasDoneQuestionNum;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }


    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public void setHasDoneQuestionNum(int hasDoneQuestionNum) {
        this.hasDoneQuestionNum = hasDoneQuestionNum;
    }

    /**
     * Returns null for a null array and an empty list for an empty one. Each slot produces exactly
     * one entry, and non-object slots become blank entities.
     */
    public static List<CurrentTermItemEntity> parseList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<CurrentTermItemEntity> entityList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            CurrentTermItemEntity entity = parseItem(jsonArray.optJSONObject(i));
            entityList.add(entity);
        }
        return entityList;
    }

    /**
     * Public, so callers can parse a single subject object directly. Null input returns an entity
     * with a null name and zeroed counts instead of null.
     */
    public static CurrentTermItemEntity parseItem(JSONObject object) {
        CurrentTermItemEntity entity = new CurrentTermItemEntity();
        if (object == null) {
            return entity;
        }
        entity.setSubjectName(object.optString("subjectName"));
        entity.setSubjectId(object.optInt("subjectId"));
        entity.setKnowledgeNodeNum(object.optInt("knowledgeNodeNum"));
        entity.setHasDoneQuestionNum(object.optInt("hasDoneQuestionNum"));
        entity.setTotalQuestionNum(object.optInt("totalQuestionNum"));
        return entity;
    }

}
