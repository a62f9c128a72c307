package com.bradaria.core.service;

/**
 * EventBus event with the number of unread messages. It also carries the unread notice count
 * last reported by {@link UnReadNotifyCountEvent}, so the message tab can show both.
 */
public class UnReadMessageCountEvent {
    private final int unreadMessageCount;
    private final boolean reNew;
    private final int unreadNoticeCount;

    /**
     * @param reNew true when the count replaces the earlier one after a full reload.
     */
    public UnReadMessageCountEvent(int count, boolean reNew) {
        this.unreadMessageCount = Math.max(count, 0);
        this.reNew = reNew;
        this.unreadNoticeCount = UnReadNotifyCountEvent.getLastCount();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public boolean isReNew() {
        return reNew;
    }
}
