// Stand-in for the in-house IM SDK: receiver of chat messages pushed by the server.
package com.chat.sdk.core.im.callback;

import chat.model.BaseMessageModel;

public interface MessageListener {
    void onMessage(BaseMessageModel message);
}
