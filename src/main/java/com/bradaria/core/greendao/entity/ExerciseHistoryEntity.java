/*
 * Holds one node's exercise history as a Java-serializable bean: an int node id, a name, a path
 * and two int counts. The constructors and setters store each value exactly as given, with no
 * check on ranges or nulls.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class ExerciseHistoryEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * field names and types stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int nodeId;
    private String nodeName;
    private String nodePath;
    /**
     * Nothing ties doneCount to totalCount, so a caller may store a done count above the total, or
     * a negative value.
     */
    private int doneCount;
    private int totalCount;

    public ExerciseHistoryEntity() {
    }

    public ExerciseHistoryEntity(int nodeId, String nodeName, String nodePath, int doneCount, int totalCount) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodePath = nodePath;
        this.doneCount = doneCount;
        this.totalCount = totalCount;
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

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
