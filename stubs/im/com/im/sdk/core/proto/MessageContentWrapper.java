// Stand-in for the in-house IM SDK: message content with the IM id it belongs to.
package com.im.sdk.core.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class MessageContentWrapper extends ProtoMessage {

    protected MessageContentWrapper(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getImid() {
        return getInt(1);
    }

    public ByteString getContent() {
        return getBytes(2);
    }

    public static MessageContentWrapper parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new MessageContentWrapper(read(data));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder(copyFields());
    }

    public static final class Builder extends ProtoMessage.Builder<Builder> {
        private Builder() {
        }

        private Builder(Map<Integer, List<Object>> values) {
            mergeFrom(values);
        }

        public Builder setImid(int value) {
            return set(1, value);
        }

        public Builder setContent(ByteString value) {
            return set(2, value);
        }

        public MessageContentWrapper build() {
            return new MessageContentWrapper(fields());
        }
    }
}
