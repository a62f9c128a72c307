/*
 * Holds an integer code paired with its text; both are set once in the constructor and only read
 * afterwards.
 */
package com.bradaria.core.greendao.entity;

public class CodeText {
    private int code;
    private String text;

    public CodeText(int code, String text){
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

}
