// Stand-in for the live and replay video SDK: result of adding a replay download.
package com.melsanor.melsanor_live_sdk.offline.listener;

public interface OfflineListener {
    void success();

    void fail(String message, Exception e);
}
