/*
 * Holds an image's full URL, a thumbnail URL, its width and its height as a Java-serializable
 * bean. It has the same shape as PostImage plus thumbUrl, but the two classes are unrelated types,
 * so neither can be passed where the other is expected.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class PostImageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String thumbUrl;
    private int width;
    private int height;

    public PostImageEntity() {
    }

    /**
     * Argument order is url then thumbUrl; swapping the two string arguments compiles without
     * error.
     */
    public PostImageEntity(String url, String thumbUrl, int width, int height) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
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
