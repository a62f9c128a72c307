// Stand-in for the live and replay video SDK: one replay stream address.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class PlaybackUrlInfo {
    private String sUrl;
    private String sCdn;
    private long lDuration;

    public PlaybackUrlInfo() {
    }

    public PlaybackUrlInfo(String sUrl, String sCdn, long lDuration) {
        this.sUrl = sUrl;
        this.sCdn = sCdn;
        this.lDuration = lDuration;
    }

    public String getsUrl() {
        return sUrl;
    }

    public String getsCdn() {
        return sCdn;
    }

    public long getlDuration() {
        return lDuration;
    }
}
