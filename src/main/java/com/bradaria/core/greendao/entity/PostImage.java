/*
 * Describes one image by URL, width and height in a Java-serializable bean. Width and height are
 * plain ints that stay 0 when not set.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class PostImage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private int width;
    private int height;

    /**
     * Leaves url null, so code that loads the image must handle a missing URL.
     */
    public PostImage() {
    }

    public PostImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


}
