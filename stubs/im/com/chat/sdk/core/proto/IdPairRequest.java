// Stand-in for the in-house IM SDK: reply carrying an id pair and a result, e.g. the forbidden state of a user.
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class IdPairRequest extends ProtoMessage {

    protected IdPairRequest(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getResult() {
        return getInt(1);
    }

    public int getFirstId() {
        return getInt(2);
    }

    public int getSecondId() {
        return getInt(3);
    }

    public static IdPairRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new IdPairRequest(read(data));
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

        public Builder setFirstId(int value) {
            return set(2, value);
        }

        public Builder setSecondId(int value) {
            return set(3, value);
        }

        public IdPairRequest build() {
            return new IdPairRequest(fields());
        }
    }
}
