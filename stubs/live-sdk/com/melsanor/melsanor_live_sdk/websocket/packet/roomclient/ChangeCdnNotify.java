// Stand-in for the live and replay video SDK: notice that the stream addresses changed.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class ChangeCdnNotify {
    private long lSequence;
    private PlayUrlInfo[] streamPullUrls;

    public ChangeCdnNotify() {
    }

    public ChangeCdnNotify(long lSequence, PlayUrlInfo[] streamPullUrls) {
        this.lSequence = lSequence;
        this.streamPullUrls = streamPullUrls;
    }

    public long getlSequence() {
        return lSequence;
    }

    public PlayUrlInfo[] getStreamPullUrls() {
        return streamPullUrls;
    }
}
