// Stand-in for the live and replay video SDK: reply to opening a replay.
package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

public class VideoLoginRes {
    private int iUserId;
    private RoomInfo roomInfo;
    private PlaybackUrlInfo[] videoPlayUrls;

    public VideoLoginRes() {
    }

    public VideoLoginRes(int iUserId, RoomInfo roomInfo, PlaybackUrlInfo[] videoPlayUrls) {
        this.iUserId = iUserId;
        this.roomInfo = roomInfo;
        this.videoPlayUrls = videoPlayUrls;
    }

    public int getiUserId() {
        return iUserId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public PlaybackUrlInfo[] getVideoPlayUrls() {
        return videoPlayUrls;
    }
}
