// Stand-in for the live and replay video SDK: playback position of a downloaded replay.
package com.melsanor.melsanor_live_sdk.offline;

import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;

public class OfflineChannel {
    private final VideoFullMessageEntity entity;
    private long position;
    private int roomState;

    public OfflineChannel(VideoFullMessageEntity entity) {
        this.entity = entity;
    }

    public void seekTo(long roomTime) {
        position = roomTime;
    }

    public void seekToAt(long roomTime, int state) {
        position = roomTime;
        roomState = state;
    }

    public long getPosition() {
        return position;
    }

    public int getRoomState() {
        return roomState;
    }

    public VideoFullMessageEntity getEntity() {
        return entity;
    }
}
