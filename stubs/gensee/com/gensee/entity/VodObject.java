// Stand-in for the Gensee replay (VOD) SDK: details of a replay.
package com.gensee.entity;

public class VodObject {
    private final String vodId;
    private final long startTime;
    private final long endTime;
    private final long storage;

    public VodObject(String vodId, long startTime, long endTime, long storage) {
        this.vodId = vodId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.storage = storage;
    }

    public String getVodId() {
        return vodId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    /**
     * Size in bytes.
     */
    public long getStorage() {
        return storage;
    }
}
