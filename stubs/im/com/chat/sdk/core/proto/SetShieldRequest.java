// Stand-in for the in-house IM SDK: request to set the shield (block) state of a peer (service 7, command 1866).
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class SetShieldRequest extends ProtoMessage {

    protected SetShieldRequest(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getKeyId() {
        return getInt(1);
    }

    public int getUserId() {
        return getInt(2);
    }

    public int getState() {
        return getInt(3);
    }

    public static SetShieldRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new SetShieldRequest(read(data));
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

        public Builder setKeyId(int value) {
            return set(1, value);
        }

        public Builder setUserId(int value) {
            return set(2, value);
        }

        public Builder setState(int value) {
            return set(3, value);
        }

        public SetShieldRequest build() {
            return new SetShieldRequest(fields());
        }
    }
}
