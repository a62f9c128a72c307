/*
 * Read-only pair of key and value strings; there are no setters or constructor, so both start
 * null.
 */
package com.bradaria.core.greendao.entity;

public class KeyValue {

    private String key, value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
