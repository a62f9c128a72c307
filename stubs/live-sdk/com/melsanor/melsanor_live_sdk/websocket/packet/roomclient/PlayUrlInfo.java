// Stand-in for the live and replay video SDK: one live stream address.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class PlayUrlInfo {
    private String sUrl;
    private String sCdn;

    public PlayUrlInfo() {
    }

    public PlayUrlInfo(String sUrl, String sCdn) {
        this.sUrl = sUrl;
        this.sCdn = sCdn;
    }

    public String getsUrl() {
        return sUrl;
    }

    public String getsCdn() {
        return sCdn;
    }
}
