// Stand-in for the live and replay video SDK: launcher that authenticates with room id, app id and token.
package com.melsanor.melsanor_live_sdk.launch;

public class AuthLauncher extends Launcher {
    private final boolean isLive;
    private final boolean isTest;
    private final String roomId;
    private final String presetKey;
    private final String orgId;

    public AuthLauncher(boolean isLive, boolean isTest, String roomId, String presetKey, String orgId, LaunchCallback callback) {
        super(callback);
        this.isLive = isLive;
        this.isTest = isTest;
        this.roomId = roomId;
        this.presetKey = presetKey;
        this.orgId = orgId;
    }

    @Override
    protected LaunchInfo launch() throws LaunchException {
        if (isEmpty(roomId)) {
            throw new LaunchException("Missing room id", 1001);
        }
        if (isEmpty(presetKey)) {
            throw new LaunchException("Missing token", 1002);
        }
        return new LaunchInfo(roomId.trim(), orgId, presetKey, isLive, isTest);
    }
}
