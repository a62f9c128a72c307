/*
 * Builds one QuestionHistory from a JSON object tied to a tree node. It reads the node id and
 * name, the nodeIds value, the user paper, user question and question ids, and the total and
 * completed counts. Each key sits in its own try, so missing keys leave defaults while the others
 * are still read.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.entity.QuestionHistory;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPaperNodeParser {

    /**
     * JSON object to QuestionHistory
     */
    public static QuestionHistory parseUserPaperNode(JSONObject userPaperNode) {
        // Returns null only for null input. Otherwise an entity always comes back, even if every
        // key failed.
        if(userPaperNode==null)return null;
        QuestionHistory entity = new QuestionHistory();
        try {
            entity.setNodeId(userPaperNode.getInt("nodeId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // nodeIds is kept as a single string exactly as read; it is not split or checked
            // against nodeId here.
            entity.setNodeIds(userPaperNode.getString("nodeIds"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setNodeName(userPaperNode.getString("nodeName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setUserPaperId(userPaperNode.getInt("userPaperId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setUserQuestionId(userPaperNode.getInt("userQuestionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setQuestionId(userPaperNode.getInt("questionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // totalNum and completeNum are stored as sent, with no check that one does not exceed
            // the other.
            entity.setTotalNum(userPaperNode.getInt("totalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCompleteNum(userPaperNode.getInt("completeNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
