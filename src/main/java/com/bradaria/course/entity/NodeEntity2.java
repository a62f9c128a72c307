/*
 * Parses a JSON array of node rows into entities, each stamped with a tag supplied by the caller.
 * fromJsonArray passes the same tag to fromJsonObject for every element, and fromJsonObject reads
 * the node id and name, question and done counts, record id, submit flag and collection count.
 * Getters exist for every field except recordId and hasSubmit, which are set and appear only in
 * toString.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NodeEntity2 {

    /**
     * Not read from the JSON; copied from the tag argument of fromJsonArray.
     */
    private String tag;

    private int lastLevelNodeId;
    private String lastLevelNodeName;
    private int questionCount;
    private int doneQuestionCount;
    private int recordId;
    private int hasSubmit;
    private int questionCollectionCount;



    public void setLastLevelNodeName(String lastLevelNodeName) {
        this.lastLevelNodeName = lastLevelNodeName;
    }



    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLastLevelNodeId(int lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // The printed label is NodeEntity, not the class name NodeEntity2.
        return "NodeEntity{" +
                "tag='" + tag + '\'' +
                ", lastLevelNodeId=" + lastLevelNodeId +
                ", lastLevelNodeName='" + lastLevelNodeName + '\'' +
                ", questionCount=" + questionCount +
                ", doneQuestionCount=" + doneQuestionCount +
                ", recordId=" + recordId +
                ", hasSubmit=" + hasSubmit +
                ", questionCollectionCount=" + questionCollectionCount +
                '}';
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public int getLastLevelNodeId() {
        return lastLevelNodeId;
    }

    public String getLastLevelNodeName() {
        return lastLevelNodeName;
    }

    public void setQuestionCollectionCount(int questionCollectionCount) {
        this.questionCollectionCount = questionCollectionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public static List<NodeEntity2> fromJsonArray(String tag,JSONArray jsonArray) {
        List<NodeEntity2> nodeEntityList = new ArrayList<>();
        // Null or empty input gives an empty list. The tag is not checked and may be null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return nodeEntityList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // An element that is not an object comes back null from optJSONObject and becomes a
            // blank entity, so the list always has jsonArray.length() entries.
            nodeEntityList.add(fromJsonObject(tag,jsonArray.optJSONObject(i)));
        }
        return nodeEntityList;
    }

    private static NodeEntity2 fromJsonObject(String tag, JSONObject jsonObject) {
        NodeEntity2 nodeEntity = new NodeEntity2();
        // The blank entity returned here does not receive the tag: its tag stays null and its
        // recordId 0. A parsed entity whose recordId is missing gets -1 instead.
        if (jsonObject == null) {
            return nodeEntity;
        }
        nodeEntity.setTag(tag);
        nodeEntity.setLastLevelNodeId(jsonObject.optInt("lastLevelNodeId"));
        nodeEntity.setLastLevelNodeName(jsonObject.optString("lastLevelNodeName"));
        // optInt converts numeric strings, so "12" gives 12, while "abc" or a missing key gives 0.
        nodeEntity.setQuestionCount(jsonObject.optInt("questionCount"));
        nodeEntity.setDoneQuestionCount(jsonObject.optInt("doneQuestionCount"));
        // recordId defaults to -1 when absent
        nodeEntity.setRecordId(jsonObject.optInt("recordId",-1));
        nodeEntity.setHasSubmit(jsonObject.optInt("hasSubmit"));
        nodeEntity.setQuestionCollectionCount(jsonObject.optInt("questionCollectionCount"));
        return nodeEntity;
    }
}
