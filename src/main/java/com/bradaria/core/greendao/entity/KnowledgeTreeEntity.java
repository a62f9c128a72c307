/*
 * Node of a knowledge tree: a name, an id, an int isLastNode marker, an attached TreeQuestionCount
 * and a list of child nodes of the same type, so a whole tree hangs from its root. Nothing here
 * links children back to their parents or checks that isLastNode agrees with childList.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class KnowledgeTreeEntity implements Serializable {

    private String nodeName;
    private int nodeId;
    private int isLastNode;
    private TreeQuestionCount countEntity;
    private List<KnowledgeTreeEntity> childList;

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getIsLastNode() {
        return isLastNode;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    @Override
    public String toString() {
        // Calls each child's toString in turn, so the text covers the whole subtree below this
        // node; nodeId is printed in quotes even though it is an int.
        return "KnowledgeTreeEntity{" +
                "nodeName='" + nodeName + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", isLastNode=" + isLastNode +
                ", countEntity=" + countEntity +
                ", childList=" + childList +
                '}';
    }

    public void setIsLastNode(int isLastNode) {
        this.isLastNode = isLastNode;
    }

    public TreeQuestionCount getCountEntity() {
        return countEntity;
    }

    public void setCountEntity(TreeQuestionCount countEntity) {
        this.countEntity = countEntity;
    }

    public List<KnowledgeTreeEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<KnowledgeTreeEntity> childList) {
        this.childList = childList;
    }

}
