// Stand-in for the in-house IM SDK: local ids for messages that the server has not numbered yet.
package com.chat.sdk.core.im.support;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Local ids are negative and count down, so they never collide with the positive ids that the
 * server assigns when it acknowledges a message.
 */
public final class MsgIdGenerator {
    private static final MsgIdGenerator instance = new MsgIdGenerator();
    private final AtomicInteger next = new AtomicInteger(0);

    private MsgIdGenerator() {
    }

    public static MsgIdGenerator getInstance() {
        return instance;
    }

    public int generateMsgId() {
        return next.decrementAndGet();
    }

    /**
     * A message id is valid when it is not 0: a local id from generateMsgId or a server id.
     */
    public boolean isValid(int msgId) {
        return msgId != 0;
    }
}
