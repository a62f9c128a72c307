// Stand-in for the live and replay video SDK: reply to joining a live room.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class LoginRes {
    private int iUserId;
    private RoomInfo roomInfo;

    public LoginRes() {
    }

    public LoginRes(int iUserId, RoomInfo roomInfo) {
        this.iUserId = iUserId;
        this.roomInfo = roomInfo;
    }

    public int getiUserId() {
        return iUserId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
