// Stand-in for the TalkFun replay SDK: result of opening a replay.
package com.talkfun.sdk.event;

public interface PlaybackListener {
    void initSuccess();

    void onInitFail(String message);

    void onPlaybackMessage(String eventType, String jsonData);
}
