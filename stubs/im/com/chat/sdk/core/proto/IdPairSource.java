// Stand-in for the in-house IM SDK: a pair of ids, pushed when a state changes: the user id (first id) and the state (second id).
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class IdPairSource extends ProtoMessage {

    protected IdPairSource(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getUserId() {
        return getInt(1);
    }

    public int getState() {
        return getInt(2);
    }

    public int getFirstId() {
        return getInt(1);
    }

    public int getSecondId() {
        return getInt(2);
    }

    public static IdPairSource parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new IdPairSource(read(data));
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

        public Builder setUserId(int value) {
            return set(1, value);
        }

        public Builder setState(int value) {
            return set(2, value);
        }

        public Builder setFirstId(int value) {
            return set(1, value);
        }

        public Builder setSecondId(int value) {
            return set(2, value);
        }

        public IdPairSource build() {
            return new IdPairSource(fields());
        }
    }
}
