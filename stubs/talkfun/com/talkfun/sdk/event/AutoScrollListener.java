// Stand-in for the TalkFun replay SDK: position of the chat item that matches the playback time.
package com.talkfun.sdk.event;

public interface AutoScrollListener {
    void scrollToItem(int position);
}
