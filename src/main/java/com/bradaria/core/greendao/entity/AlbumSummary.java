/*
 * Holds an album summary's title, subtitle, link, sort order, hits, status and type id behind
 * getters; status is the only field given a setter here.
 */
package com.bradaria.core.greendao.entity;

public class AlbumSummary {
    private String title,subtitle,link;
    private int sortOrder,hits,status,typeId;

    public String getTitle() { return title; }

    public String getLink() { return link; }

    public int getSortOrder() { return sortOrder; }

    public int getHits() { return hits; }

    public int getStatus() { return status; }

    public int getTypeId() { return typeId; }

    public String getSubtitle() { return subtitle; }

    public void setStatus(int status) {
        this.status = status;
    }

}
