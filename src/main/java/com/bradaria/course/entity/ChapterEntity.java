/*
 * Parses a chapter list from JSON in which each chapter holds second-level nodes that in turn hold
 * last-level nodes, and collapses the middle level away. parseList maps each array element through
 * parse. parse copies the chapter's id, sequence, name and three counters, then gathers the
 * last-level nodes of every second-level node into one flat list via NodeEntity2.fromJsonArray.
 * The selected flag is not part of the JSON and stays false until setSelected.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterEntity {
    private int firstLevelNodeId;
    private String firstLevelNodeSequence;
    private String firstLevelNodeName;
    private int questionCount;
    private int doneQuestionCount;
    private int questionCollectionCount;

    /**
     * Package-private, unlike the other fields, and left null by parse when the JSON has no
     * non-empty secondLevelNodeList.
     */
    List<NodeEntity2> lastLevelNodeList;

    private boolean selected;

    public int getFirstLevelNodeId() {
        return firstLevelNodeId;
    }

    public void setFirstLevelNodeId(int firstLevelNodeId) {
        this.firstLevelNodeId = firstLevelNodeId;
    }

    public String getFirstLevelNodeSequence() {
        return firstLevelNodeSequence;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "ChapterEntity{" +
                "firstLevelNodeId=" + firstLevelNodeId +
                ", firstLevelNodeSequence='" + firstLevelNodeSequence + '\'' +
                ", firstLevelNodeName='" + firstLevelNodeName + '\'' +
                ", questionCount=" + questionCount +
                ", doneQuestionCount=" + doneQuestionCount +
                ", lastLevelNodeList=" + lastLevelNodeList +
                ", isSelected=" + selected +
                ", questionCollectionCount=" + questionCollectionCount +
                '}';
    }

    public void setFirstLevelNodeName(String firstLevelNodeName) {
        this.firstLevelNodeName = firstLevelNodeName;
    }

    public void setFirstLevelNodeSequence(String firstLevelNodeSequence) {
        this.firstLevelNodeSequence = firstLevelNodeSequence;
    }

    public void setQuestionCollectionCount(int questionCollectionCount) {
        this.questionCollectionCount = questionCollectionCount;
    }

    public List<NodeEntity2> getLastLevelNodeList() {
        return lastLevelNodeList;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public String getFirstLevelNodeName() {
        return firstLevelNodeName;
    }

    public void setLastLevelNodeList(List<NodeEntity2> lastLevelNodeList) {
        this.lastLevelNodeList = lastLevelNodeList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Empty list for null or empty input; otherwise one entity per array element, with a default
     * entity for any element that is not a JSON object.
     */
    public static List<ChapterEntity> parseList(JSONArray result) {
        List<ChapterEntity> list = new ArrayList<>();
        if (result == null || result.length() == 0) {
            return list;
        }
        int size = result.length();
        for (int i = 0; i < size; i++) {
            list.add(parse(result.optJSONObject(i)));
        }
        return list;
    }

    private static ChapterEntity parse(JSONObject jsonObject) {
        ChapterEntity entity = new ChapterEntity();
        // Created up front but attached only when the second-level array has elements, so a
        // chapter with no sub-nodes reports null rather than an empty list.
        List<NodeEntity2> questionList = new ArrayList<>();
        // A null element skips every field, giving zero counts, null strings and a null node list.
        if (jsonObject != null) {
            entity.setFirstLevelNodeId(jsonObject.optInt("firstLevelNodeId"));
            entity.setFirstLevelNodeSequence(jsonObject.optString("firstLevelNodeSequence"));
            entity.setFirstLevelNodeName(jsonObject.optString("firstLevelNodeName"));
            entity.setQuestionCount(jsonObject.optInt("questionCount"));
            entity.setDoneQuestionCount(jsonObject.optInt("doneQuestionCount"));
            entity.setQuestionCollectionCount(jsonObject.optInt("questionCollectionCount"));
            JSONArray secondLevelNodeList = jsonObject.optJSONArray("secondLevelNodeList");
            // If the array exists but every element is a non-object, the loop skips them all and
            // an empty list is still attached.
            if (secondLevelNodeList != null && secondLevelNodeList.length() != 0) {
                int size2 = secondLevelNodeList.length();
                JSONObject secondLevelNode = null;
                for (int i = 0; i < size2; i++) {
                    secondLevelNode = secondLevelNodeList.optJSONObject(i);
                    // Non-object entries are skipped, so the flattened list holds only nodes from
                    // well-formed second-level entries.
                    if (secondLevelNode == null) {
                        continue;
                    }
                    // Flatten each second-level node's last-level nodes, labelled "sequence：name"
                    List<NodeEntity2> o = NodeEntity2.fromJsonArray(secondLevelNode.optString("secondLevelNodeSequence") + "：" + secondLevelNode.optString("secondLevelNodeName"), secondLevelNode.optJSONArray("lastLevelNodeList"));
                    // addAll keeps the order of the second-level entries. If fromJsonArray returns
                    // 2 and then 3 entries, the chapter's list has 5, and the first two come from
                    // the first second-level node.
                    questionList.addAll(o);
                }
                entity.setLastLevelNodeList(questionList);
            }
        }
        return entity;
    }

}
