/*
 * Immutable value key for ConsultManager's per-session queues of messages, which
 * PendingMsgsSendTask walks. It is built from a message's order id and chat type, and hash and
 * equality use both fields.
 */
package com.bradaria.message.im.consult;

import com.bradaria.core.greendao.imentity.MessageEntity;

/**
 * Identifies the consult session a queued message belongs to: the order and the session's chat
 * type. Two keys with the same values are equal.
 */
public final class ConsultSessionKey {

    private final int orderId;
    private final int chatType;

    public ConsultSessionKey(int orderId, int chatType) {
        this.orderId = orderId;
        this.chatType = chatType;
    }

    public static ConsultSessionKey fromEntity(MessageEntity message) {
        // The values are copied, so later changes to the message do not change an existing key. A
        // null message throws.
        return new ConsultSessionKey(message.getOrderId(), message.getChatType());
    }

    public int getOrderId() {
        return orderId;
    }

    public int getChatType() {
        return chatType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConsultSessionKey)) {
            return false;
        }
        ConsultSessionKey other = (ConsultSessionKey) o;
        return orderId == other.orderId && chatType == other.chatType;
    }

    @Override
    public int hashCode() {
        // For example, orderId 2 and chatType 1 give 63. Different keys can share a hash, and
        // equals then tells them apart. Large order ids wrap in int arithmetic but stay consistent
        // with equals.
        return 31 * orderId + chatType;
    }

    @Override
    public String toString() {
        return "ConsultSessionKey{orderId=" + orderId + ", chatType=" + chatType + "}";
    }
}
