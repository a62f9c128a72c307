package com.bradaria.core.service;

/**
 * EventBus event with the number of unread notices. The last count sent is kept, so that
 * {@link UnReadMessageCountEvent} can carry it along.
 */
public class UnReadNotifyCountEvent {
    private static volatile int lastCount;

    private final int count;

    public UnReadNotifyCountEvent(int count) {
        this.count = Math.max(count, 0);
        lastCount = this.count;
    }

    public int getCount() {
        return count;
    }

    public static int getLastCount() {
        return lastCount;
    }
}
