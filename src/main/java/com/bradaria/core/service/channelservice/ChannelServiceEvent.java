package com.bradaria.core.service.channelservice;

/**
 * EventBus event with the number of unread consult (teacher) messages.
 */
public class ChannelServiceEvent {
    private final int unreadCount;

    public ChannelServiceEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
