// Stand-in for the in-house IM SDK: request for a user's forbidden (muted) state (service 7, command 1859).
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class UserForbiddenRequest extends ProtoMessage {

    protected UserForbiddenRequest(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getKeyId() {
        return getInt(1);
    }

    public static UserForbiddenRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new UserForbiddenRequest(read(data));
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

        public UserForbiddenRequest build() {
            return new UserForbiddenRequest(fields());
        }
    }
}
