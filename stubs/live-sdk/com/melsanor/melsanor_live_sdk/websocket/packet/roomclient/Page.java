// Stand-in for the live and replay video SDK: the courseware page shown in the room.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class Page {
    private int iCoursewareId;
    private int iPageId;
    private long liveId;
    private boolean offline;

    public Page() {
    }

    public Page(int iCoursewareId, int iPageId, long liveId, boolean offline) {
        this.iCoursewareId = iCoursewareId;
        this.iPageId = iPageId;
        this.liveId = liveId;
        this.offline = offline;
    }

    public int getiCoursewareId() {
        return iCoursewareId;
    }

    public int getiPageId() {
        return iPageId;
    }

    public long getLiveId() {
        return liveId;
    }

    public boolean getOffline() {
        return offline;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }
}
