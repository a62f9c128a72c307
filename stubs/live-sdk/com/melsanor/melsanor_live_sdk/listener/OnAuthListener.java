// Stand-in for the live and replay video SDK: result of the room authentication.
package com.melsanor.melsanor_live_sdk.listener;

public interface OnAuthListener {
    void onAuthSuccess();

    void onAuthFailed(String message, Exception e, int code);
}
