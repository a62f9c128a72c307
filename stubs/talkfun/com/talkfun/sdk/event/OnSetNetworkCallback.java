// Stand-in for the TalkFun replay SDK: result of switching the network line.
package com.talkfun.sdk.event;

public interface OnSetNetworkCallback {
    void onSwitchSuccess();

    void onSwitchError(String errorMsg);
}
