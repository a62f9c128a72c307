// Stand-in for the in-house IM SDK: reply with the shield state between a user and a peer.
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class UserShieldState extends ProtoMessage {

    protected UserShieldState(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getResult() {
        return getInt(1);
    }

    public int getUserId() {
        return getInt(2);
    }

    public int getPeerId() {
        return getInt(3);
    }

    public int getState() {
        return getInt(4);
    }

    public static UserShieldState parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new UserShieldState(read(data));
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

        public Builder setResult(int value) {
            return set(1, value);
        }

        public Builder setUserId(int value) {
            return set(2, value);
        }

        public Builder setPeerId(int value) {
            return set(3, value);
        }

        public Builder setState(int value) {
            return set(4, value);
        }

        public UserShieldState build() {
            return new UserShieldState(fields());
        }
    }
}
