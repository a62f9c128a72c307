// Stand-in for the in-house IM SDK: request for the shield state of a peer (service 7, command 1868).
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class UserShieldRequest extends ProtoMessage {

    protected UserShieldRequest(Map<Integer, List<Object>> fields) {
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

    public static UserShieldRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new UserShieldRequest(read(data));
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

        public UserShieldRequest build() {
            return new UserShieldRequest(fields());
        }
    }
}
