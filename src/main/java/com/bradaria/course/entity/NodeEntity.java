/*
 * Read-only node holder with an id, label, code, name and a list of child statistics, each child
 * exposing done and total counts. There are no setters or constructor arguments, so the fields are
 * filled by code outside this class.
 */
package com.bradaria.course.entity;

import java.util.List;

/**
 * 节点实体
 *
 */
public class NodeEntity {

    private int id;

    private String label;

    private String code;

    private String name;

    private List<NodeStatEntity> children;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public List<NodeStatEntity> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing NodeEntity to be created.
     */
    public class NodeStatEntity {
        private int done;

        private int total;

        public int getDone() {
            return done;
        }

        public int getTotal() {
            return total;
        }
    }
}
