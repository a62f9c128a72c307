/*
 * Pairs a done count with a total count in a small Java-serializable bean. Both are plain ints
 * that default to 0 and are stored without checks.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class NodeProgressEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int doneCount;
    private int totalCount;

    public NodeProgressEntity() {
    }

    /**
     * A caller that computes doneCount / totalCount must handle a total of 0, since both default
     * to 0 and no value is rejected.
     */
    public NodeProgressEntity(int doneCount, int totalCount) {
        this.doneCount = doneCount;
        this.totalCount = totalCount;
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
