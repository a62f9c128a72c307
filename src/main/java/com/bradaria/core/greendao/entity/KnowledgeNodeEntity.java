/*
 * Holds one node's int id, name, int type and int progress as a Java-serializable bean. Its
 * toString returns only the name, so any code that displays the object through toString shows just
 * the node name.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class KnowledgeNodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int nodeId;
    private String nodeName;
    private int nodeType;
    /**
     * Any int is accepted. No bound, such as 0 to 100, is enforced.
     */
    private int progress;

    public KnowledgeNodeEntity() {
    }

    public KnowledgeNodeEntity(int nodeId, String nodeName, int nodeType, int progress) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeType = nodeType;
        this.progress = progress;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns nodeName as it is, which is null for an instance built with the empty constructor
     * and never given a name.
     */
    @Override
    public String toString() {
        return nodeName;
    }

}
