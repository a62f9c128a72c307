// Stand-in for the live and replay video SDK: parameters for joining through the platform launcher.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class PlatformInitParam {
    private String roomId;
    private String appId;
    private String token;
    private boolean live;
    private boolean test;

    public PlatformInitParam() {
    }

    public PlatformInitParam(String roomId, String appId, String token, boolean live, boolean test) {
        this.roomId = roomId;
        this.appId = appId;
        this.token = token;
        this.live = live;
        this.test = test;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public boolean getLive() {
        return live;
    }

    public boolean getTest() {
        return test;
    }
}
