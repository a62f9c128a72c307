/*
 * Records where a user stopped in a question set: the node id and name, the paper and question
 * ids, and the total and completed counts. Every field has a setter. The getters cover only node
 * data and the two counts, so userPaperId, userQuestionId and questionId can be read back only
 * through toString.
 */
package com.bradaria.core.greendao.entity;

public class QuestionHistory {

    private int nodeId, userPaperId, userQuestionId, questionId, totalNum, completeNum;
    private String nodeIds, nodeName;

    public void setNodeIds(String nodeIds) {
        this.nodeIds = nodeIds;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getNodeIds() {
        return nodeIds;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setUserPaperId(int userPaperId) {
        this.userPaperId = userPaperId;
    }

    @Override
    public String toString() {
        // nodeId is an int but is printed inside quotes, so 5 appears as nodeId='5'.
        return "QuestionHistoryEntity{" +
                "nodeId='" + nodeId + '\'' +
                ", nodeIds='" + nodeIds + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", userPaperId=" + userPaperId +
                ", userQuestionId=" + userQuestionId +
                ", questionId=" + questionId +
                ", totalNum=" + totalNum +
                ", completeNum=" + completeNum +
                '}';
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setUserQuestionId(int userQuestionId) {
        this.userQuestionId = userQuestionId;
    }
}
