/*
 * An image message's server id, local id, URL and time. Each has a plain getter and setter, with
 * no checks.
 */
package com.bradaria.message.entity;

public class ImageMessageInfo {

    private long id;
    /**
     * A separate long from id; both stay 0 until set.
     */
    private long localId;
    private String url;
    private String time;

    public long getId() {
        return id;
    }

    public long getLocalId() {
        return localId;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ImageMessageInfo{" +
                "id=" + id +
                ", localId=" + localId +
                ", url='" + url + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Stored as given, with no parsing or format check.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
