/*
 * Plain data holder for a download record with an id, a sequence number, a timestamp, a retry
 * count and a priority. Only id is boxed and can be null; the other four are primitives that start
 * at 0 after the no-arg constructor.
 */
package com.bradaria.core.greendao.dao;

public class DownloadRecordEntity {
    private Long id;
    private int sequence;
    private long timestamp;
    private int retries;
    private int priority;

    public DownloadRecordEntity() {
    }

    /**
     * Arguments are stored as given, in field order, with no checks on range or sign.
     */
    public DownloadRecordEntity(Long id, int sequence, long timestamp, int retries, int priority) {
        this.id = id;
        this.sequence = sequence;
        this.timestamp = timestamp;
        this.retries = retries;
        this.priority = priority;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
}
