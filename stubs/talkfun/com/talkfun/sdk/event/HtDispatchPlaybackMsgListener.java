// Stand-in for the TalkFun replay SDK: delivery of replay data (chat, chapters).
package com.talkfun.sdk.event;

public interface HtDispatchPlaybackMsgListener {
    void getPlaybackMsgSuccess(int count);

    void getPlaybackMsgFail(String message);
}
