// Stand-in for the live and replay video SDK: notice that the live class ends; sUrl is its replay address.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class EndLive {
    private long lSequence;
    private String sUrl;

    public EndLive() {
    }

    public EndLive(long lSequence, String sUrl) {
        this.lSequence = lSequence;
        this.sUrl = sUrl;
    }

    public long getlSequence() {
        return lSequence;
    }

    public String getsUrl() {
        return sUrl;
    }
}
