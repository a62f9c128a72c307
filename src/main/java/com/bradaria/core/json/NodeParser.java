/*
 * Converts JSON arrays from a knowledge tree into entity lists. parseNodeList turns node objects
 * into KnowledgeTreeEntity items with name, id and the isLastNode value. parseNodeStatsList turns
 * per-node counters into TreeQuestionCount items. Both list methods share one pattern: a null
 * array gives an empty list, each element goes through a private per-object parser, and a
 * non-object element aborts the whole list with JSONException. Inside the per-object parsers each
 * key is read in its own try, so missing keys only leave fields unset.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.entity.TreeQuestionCount;
import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodeParser {
    /**
     * JSON Array of node list to KnowledgeTreeEntity
     */
    public static List<KnowledgeTreeEntity> parseNodeList(JSONArray aryNode) throws JSONException {
        List<KnowledgeTreeEntity> nodeList = new ArrayList<>();
        // Only null is tested here. An empty array also ends up as an empty list because the loop
        // does not run.
        if(aryNode==null)return nodeList;
        for ( int i=0; i<aryNode.length(); i++ ) {
            KnowledgeTreeEntity node = parseNode(aryNode.getJSONObject(i));
            nodeList.add(node);
        }
        return nodeList;
    }

    /**
     * JSON Array of item stats list to TreeQuestionCount
     */
    public static List<TreeQuestionCount> parseNodeStatsList(JSONArray aryNodeStats) throws JSONException {
        List<TreeQuestionCount> nodeStatsList = new ArrayList<>();
        if(aryNodeStats==null)return nodeStatsList;
        for ( int i=0; i<aryNodeStats.length(); i++ ) {
            TreeQuestionCount nodeStats = parseNodeStats(aryNodeStats.getJSONObject(i));
            nodeStatsList.add(nodeStats);
        }
        return nodeStatsList;
    }

    /**
     * JSON object to KnowledgeTreeEntity
     */
    private static KnowledgeTreeEntity parseNode(JSONObject jsonNode) {
        if(jsonNode==null)return null;
        KnowledgeTreeEntity node = new KnowledgeTreeEntity();
        try {
            node.setNodeName(jsonNode.getString("nodeName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            node.setNodeId(jsonNode.getInt("nodeId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Stored as the raw int from JSON; nothing here limits its range.
            node.setIsLastNode(jsonNode.getInt("isLastNode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return node;
    }

    /**
     * JSON object to TreeQuestionCount
     */
    private static TreeQuestionCount parseNodeStats(JSONObject jsonNodeStats) {
        if(jsonNodeStats==null)return null;
        TreeQuestionCount nodeStats = new TreeQuestionCount();

        try {
            // If nodeId is missing, the stats entry is still added to the list, carrying the
            // entity's default id.
            nodeStats.setNodeId(jsonNodeStats.getInt("nodeId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            nodeStats.setTotalNum(jsonNodeStats.getInt("totalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Stored as sent. Nothing here checks it against totalNum, so a completeNum of 12 with
            // a totalNum of 10 passes through unchanged.
            nodeStats.setCompleteNum(jsonNodeStats.getInt("completeNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nodeStats;
    }
}
