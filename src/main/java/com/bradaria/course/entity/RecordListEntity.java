/*
 * Parses a JSON array of record rows into entities that hold type, id, name, sequence, date, time
 * taken, question number and submit flag. fromJsonArray keeps the array's order and size, calling
 * fromJsonObject once per element. The other methods are accessors and a toString listing every
 * field.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordListEntity {

    /**
     * Kept as the raw string from the JSON; nothing here restricts it to a fixed set of values.
     */
    private String recordType;
    private int recordId;
    private String recordName;
    private int sequence;
    /**
     * Kept as text exactly as received, with no date parsing, so its format is whatever the JSON
     * carries.
     */
    private String recordDate;
    private int timeTakes;
    private int questionNum;
    private int hasSubmit;

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRecordName() {
        return recordName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordType() {
        return recordType;
    }

    public int getSequence() {
        return sequence;
    }

    public int getTimeTakes() {
        return timeTakes;
    }

    @Override
    public String toString() {
        return "RecordListEntity{" +
                "recordType='" + recordType + '\'' +
                ", recordId=" + recordId +
                ", recordName='" + recordName + '\'' +
                ", sequence=" + sequence +
                ", recordDate='" + recordDate + '\'' +
                ", timeTakes=" + timeTakes +
                ", questionNum=" + questionNum +
                ", hasSubmit=" + hasSubmit +
                '}';
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTimeTakes(int timeTakes) {
        this.timeTakes = timeTakes;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public static List<RecordListEntity> fromJsonArray(JSONArray jsonArray) {
        List<RecordListEntity> recordListEntities = new ArrayList<>();
        // Null or empty input gives an empty list rather than null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return recordListEntities;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Non-object elements become blank entities, so list index i always matches array
            // index i.
            recordListEntities.add(fromJsonObject(jsonArray.optJSONObject(i)));
        }
        return recordListEntities;
    }

    private static RecordListEntity fromJsonObject(JSONObject jsonObject) {
        RecordListEntity entity = new RecordListEntity();
        // A blank entity has recordId 0, all other numbers 0 and all strings null. A parsed object
        // with no recordId gets -1 instead.
        if (jsonObject == null) {
            return entity;
        }
        entity.setRecordType(jsonObject.optString("recordType"));
        // The -1 fallback applies only when the key is missing or not numeric; a value such as -5
        // from the JSON is kept as it is.
        entity.setRecordId(jsonObject.optInt("recordId",-1));
        // optString gives "" for a missing key, so parsed entities never carry a null name.
        entity.setRecordName(jsonObject.optString("recordName"));
        entity.setSequence(jsonObject.optInt("sequence"));
        entity.setRecordDate(jsonObject.optString("recordDate"));
        // optInt truncates a fractional value, so 12.7 is stored as 12.
        entity.setTimeTakes(jsonObject.optInt("timeTakes"));
        entity.setQuestionNum(jsonObject.optInt("questionNum"));
        entity.setHasSubmit(jsonObject.optInt("hasSubmit"));
        return entity;
    }
}
