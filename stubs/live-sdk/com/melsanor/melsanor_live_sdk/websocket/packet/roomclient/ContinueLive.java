// Stand-in for the live and replay video SDK: notice that the live class continues.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class ContinueLive {
    private long lSequence;

    public ContinueLive() {
    }

    public ContinueLive(long lSequence) {
        this.lSequence = lSequence;
    }

    public long getlSequence() {
        return lSequence;
    }
}
