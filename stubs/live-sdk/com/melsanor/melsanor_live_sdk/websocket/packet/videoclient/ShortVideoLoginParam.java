// Stand-in for the live and replay video SDK: range of a replay that plays as a short video.
package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

public class ShortVideoLoginParam {
    private long startSequence;
    private long endSequence;
    private int videoId;
    private String extraJson;

    public ShortVideoLoginParam() {
    }

    public ShortVideoLoginParam(long startSequence, long endSequence, int videoId, String extraJson) {
        this.startSequence = startSequence;
        this.endSequence = endSequence;
        this.videoId = videoId;
        this.extraJson = extraJson;
    }

    public long getStartSequence() {
        return startSequence;
    }

    public long getEndSequence() {
        return endSequence;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getExtraJson() {
        return extraJson;
    }
}
