/*
 * Read-only pair of name and code strings; there are no setters or constructor, so both start
 * null.
 */
package com.bradaria.core.greendao.entity;

public class CodeName {

    private String name, code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
