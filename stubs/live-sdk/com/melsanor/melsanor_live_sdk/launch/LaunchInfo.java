// Stand-in for the live and replay video SDK: what a successful launch knows about the room.
package com.melsanor.melsanor_live_sdk.launch;

public class LaunchInfo {
    private final String roomId;
    private final String appId;
    private final String token;
    private final boolean live;
    private final boolean test;

    public LaunchInfo(String roomId, String appId, String token, boolean live, boolean test) {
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

    public boolean isLive() {
        return live;
    }

    public boolean isTest() {
        return test;
    }
}
