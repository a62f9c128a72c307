// Stand-in for the in-house IM SDK: reply to a shield state change.
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class SetShieldResponse extends ProtoMessage {

    protected SetShieldResponse(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getResult() {
        return getInt(1);
    }

    public static SetShieldResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new SetShieldResponse(read(data));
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

        public SetShieldResponse build() {
            return new SetShieldResponse(fields());
        }
    }
}
