// Stand-in for the live and replay video SDK: launcher that joins with the platform's init parameters.
package com.melsanor.melsanor_live_sdk.launch;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;

public class PlatformLauncher extends Launcher {
    private final PlatformInitParam param;

    public PlatformLauncher(PlatformInitParam param, LaunchCallback callback) {
        super(callback);
        this.param = param;
    }

    @Override
    protected LaunchInfo launch() throws LaunchException {
        if (param == null || isEmpty(param.getRoomId())) {
            throw new LaunchException("Missing room id", 1001);
        }
        return new LaunchInfo(param.getRoomId().trim(), param.getAppId(), param.getToken(), param.getLive(), param.getTest());
    }
}
