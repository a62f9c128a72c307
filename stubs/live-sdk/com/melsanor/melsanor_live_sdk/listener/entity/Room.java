// Stand-in for the live and replay video SDK: room information handed to the app.
package com.melsanor.melsanor_live_sdk.listener.entity;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

public class Room {
    private long roomId;
    private long imId;
    private int status;
    private String title;

    public Room() {
    }

    public Room(long roomId, long imId, int status, String title) {
        this.roomId = roomId;
        this.imId = imId;
        this.status = status;
        this.title = title;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getImId() {
        return imId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Room(RoomInfo info) {
        if (info == null) return;
        this.roomId = info.getiRoomId();
        this.imId = info.getiImId();
        this.status = info.getiStatus();
        this.title = info.getsTitle();
    }
}
