/*
 * Parses a JSON array of exam papers into entities holding code, name, record id, question amount,
 * score, submit flag and status. fromJsonArray sends each element to fromJsonObject in array
 * order. getHomeworkId and getRecordId read the same recordId field.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealExamEntity {

    private String paperCode;
    private int recordId;
    private String paperName;
    private int doneCount;
    private int questionAmount;
    private double score;
    private int hasSubmit;
    private int status;

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }


    public int getQuestionAmount() {
        return questionAmount;
    }

    public int getRecordId() {
        return recordId;
    }

    /** The homework of the paper is its record: -1 while the paper was never started. */
    public int getHomeworkId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds text from the fields; status is not part of it.
     */
    @Override
    public String toString() {
        return "RealExamEntity{" +
                "paperCode='" + paperCode + '\'' +
                ", recordId=" + recordId +
                ", paperName='" + paperName + '\'' +
                ", doneCount=" + doneCount +
                ", questionAmount=" + questionAmount +
                ", score=" + score +
                ", hasSubmit=" + hasSubmit +
                '}';
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public static List<RealExamEntity> fromJsonArray(JSONArray jsonArray) {
        List<RealExamEntity> entityList = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return entityList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // An element that is not an object becomes a blank entity, whose recordId is 0 rather
            // than the -1 a parsed object gets when the key is missing.
            entityList.add(fromJsonObject(jsonArray.optJSONObject(i)));
        }
        return entityList;
    }

    private static RealExamEntity fromJsonObject(JSONObject jsonObject) {
        RealExamEntity entity = new RealExamEntity();
        if (jsonObject == null) {
            return entity;
        }
        entity.setPaperCode(jsonObject.optString("paperCode"));
        // A missing or non-numeric recordId becomes -1, so {"paperCode":"A"} gives recordId -1.
        entity.setRecordId(jsonObject.optInt("recordId",-1));
        entity.setPaperName(jsonObject.optString("paperName"));
        entity.setQuestionAmount(jsonObject.optInt("questionAmount"));
        // A missing or non-numeric score reads as NaN, not 0.
        entity.setScore(jsonObject.optDouble("score"));
        entity.setHasSubmit(jsonObject.optInt("hasSubmit"));
        // status has no setter, so it is assigned directly, which is possible only inside this
        // class.
        entity.status = jsonObject.optInt("status");
        return entity;
    }
}
