// Stand-in for the live and replay video SDK: notice that the live class pauses.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class PauseLive {
    private long lSequence;

    public PauseLive() {
    }

    public PauseLive(long lSequence) {
        this.lSequence = lSequence;
    }

    public long getlSequence() {
        return lSequence;
    }
}
