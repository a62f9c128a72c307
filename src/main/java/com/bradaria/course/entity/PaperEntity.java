/*
 * Parses a JSON array of papers into entities that hold id, name, status code and record id, all
 * as strings. fromJsonArray passes each element to fromJsonObject, which reads the four keys and
 * then replaces a record id rejected by StringValidator.isValid with "0".
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bradaria.core.utils.StringValidator;

public class PaperEntity {

    private String paperId;
    private String paperName;
    private String quizzesPaperStatusCode;
    private String recordId;

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getQuizzesPaperStatusCode() {
        return quizzesPaperStatusCode;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setQuizzesPaperStatusCode(String quizzesPaperStatusCode) {
        this.quizzesPaperStatusCode = quizzesPaperStatusCode;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public static List<PaperEntity> fromJsonArray(JSONArray jsonArray){
        // Unlike the other list parsers here, a null array yields null, while an empty array
        // yields an empty list.
        if (jsonArray == null){
            return null;
        }
        List<PaperEntity> entityList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // fromJsonObject returns null for elements that are not objects, so the list can hold
            // null entries; its size always equals the array length.
            entityList.add(fromJsonObject(jsonArray.optJSONObject(i)));
        }
        return entityList;
    }

    public static PaperEntity fromJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null;
        }
        PaperEntity entity = new PaperEntity();
        // optString yields "" for a missing key and turns a numeric value into its text, so 42
        // becomes "42".
        entity.setPaperId(jsonObject.optString("paperId"));
        entity.setPaperName(jsonObject.optString("paperName"));
        entity.setQuizzesPaperStatusCode(jsonObject.optString("quizzesPaperStatusCode"));
        entity.setRecordId(jsonObject.optString("recordId"));
        // fall back to "0" when the record id does not pass the check
        if (!StringValidator.isValid(entity.getRecordId())){
            entity.setRecordId("0");
        }
        return entity;
    }
}
