/*
 * Public-field holder for a summary item: thumbnail, url, title, description, author and an index.
 */
package com.bradaria.core.greendao.entity;

public class SummaryEntity {

    public String thumbnail;
    public String url;
    public String title;
    public String description;
    public String author;
    public int index;

}
