// Stand-in for the live and replay video SDK: result of launching (authenticating) a room.
package com.melsanor.melsanor_live_sdk.launch;

public interface LaunchCallback {
    void onLaunchSuccess(LaunchInfo info);

    void onLaunchFailed(String message, Exception e, int code);
}
