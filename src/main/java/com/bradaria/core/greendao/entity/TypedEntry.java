/*
 * Holds an id, name, numeric type and string value; the fields can only be read through getters,
 * and nothing here writes them.
 */
package com.bradaria.core.greendao.entity;

public class TypedEntry {
    private int id;
    private String name;
    private int type;
    private String value;

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
