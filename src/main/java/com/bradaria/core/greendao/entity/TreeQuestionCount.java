/*
 * Serializable pair of counts for one tree node: the total number of questions and the number
 * completed. Both are stored exactly as set, with no check that completeNum stays within totalNum.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class TreeQuestionCount implements Serializable {
    /**
     * Identifies the node these counts belong to; setNodeId stores it unchanged.
     */
    private int nodeId;
    private int totalNum;
    private int completeNum;

    public int getCompleteNum() {
        return completeNum;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    @Override
    public String toString() {
        return "TreeQuestionCountEntity{" +
                "nodeId=" + nodeId +
                ", totalNum=" + totalNum +
                ", completeNum=" + completeNum +
                '}';
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setNodeId(int node_id) {
        this.nodeId = node_id;
    }

    public void setTotalNum(int total_num) {
        this.totalNum = total_num;
    }
}
