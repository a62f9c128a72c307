// Stand-in for the TalkFun replay SDK: player status (2 playing, 3 completed, 4 paused).
package com.talkfun.sdk.event;

public interface OnVideoStatusChangeListener {
    void onVideoStatusChange(int status, String msg);
}
