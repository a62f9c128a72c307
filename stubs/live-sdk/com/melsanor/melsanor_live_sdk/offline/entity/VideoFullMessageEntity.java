// Stand-in for the live and replay video SDK: a downloaded replay: its room and stream addresses.
package com.melsanor.melsanor_live_sdk.offline.entity;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

public class VideoFullMessageEntity {
    private RoomInfo roomInfo;
    private PlaybackUrlInfo[] videoPlayUrls;

    public VideoFullMessageEntity() {
    }

    public VideoFullMessageEntity(RoomInfo roomInfo, PlaybackUrlInfo[] videoPlayUrls) {
        this.roomInfo = roomInfo;
        this.videoPlayUrls = videoPlayUrls;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public PlaybackUrlInfo[] getVideoPlayUrls() {
        return videoPlayUrls;
    }
}
