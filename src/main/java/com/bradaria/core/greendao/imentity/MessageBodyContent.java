package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

/**
 * Body of a message whose content is a JSON object: the display text plus an optional link or
 * file reference.
 */
public class MessageBodyContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private String content;
    private String url;
    private String title;

    public int getType() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
