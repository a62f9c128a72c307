/*
 * Pairs an optional integer type with a content string, as read from a message's JSON.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class MessageContent implements Serializable {

    private static final long serialVersionUID = 1L;

    // null when the JSON has no type
    private Integer type;
    private String content;

    public MessageContent() {
    }

    public MessageContent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Returns the boxed value, so unboxing it to int throws NullPointerException while type is
     * still null.
     */
    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
