// Stand-in for the live and replay video SDK: notice that the live class begins.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class BeginLive {
    private long lSequence;

    public BeginLive() {
    }

    public BeginLive(long lSequence) {
        this.lSequence = lSequence;
    }

    public long getlSequence() {
        return lSequence;
    }
}
