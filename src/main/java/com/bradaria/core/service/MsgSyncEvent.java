package com.bradaria.core.service;

/**
 * EventBus event sent when the message history of a conversation has been synchronised.
 */
public class MsgSyncEvent {
    private final long conversationId;

    public MsgSyncEvent(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getConversationId() {
        return conversationId;
    }
}
