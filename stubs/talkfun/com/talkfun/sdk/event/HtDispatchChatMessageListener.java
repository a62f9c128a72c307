// Stand-in for the TalkFun replay SDK: chat messages of the replay.
package com.talkfun.sdk.event;

import com.talkfun.sdk.module.ChatEntity;

public interface HtDispatchChatMessageListener {
    void receiveChatMessage(ChatEntity chatEntity);
}
