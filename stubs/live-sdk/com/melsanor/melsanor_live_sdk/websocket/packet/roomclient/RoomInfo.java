// Stand-in for the live and replay video SDK: the state of a live room.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class RoomInfo {
    private long iRoomId;
    private long iImId;
    private int iStatus;
    private String sTitle;
    private Page page;
    private PlayUrlInfo[] streamPullUrls;

    public RoomInfo() {
    }

    public RoomInfo(long iRoomId, long iImId, int iStatus, String sTitle, Page page, PlayUrlInfo[] streamPullUrls) {
        this.iRoomId = iRoomId;
        this.iImId = iImId;
        this.iStatus = iStatus;
        this.sTitle = sTitle;
        this.page = page;
        this.streamPullUrls = streamPullUrls;
    }

    public long getiRoomId() {
        return iRoomId;
    }

    public long getiImId() {
        return iImId;
    }

    public int getiStatus() {
        return iStatus;
    }

    public String getsTitle() {
        return sTitle;
    }

    public Page getPage() {
        return page;
    }

    public PlayUrlInfo[] getStreamPullUrls() {
        return streamPullUrls;
    }
}
