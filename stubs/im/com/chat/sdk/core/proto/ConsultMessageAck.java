// Stand-in for the in-house IM SDK: acknowledgement of a consult message (service 12, commands 2817 reply and 2818).
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ConsultMessageAck extends ProtoMessage {

    protected ConsultMessageAck(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getToId() {
        return getInt(1);
    }

    public int getFromId() {
        return getInt(2);
    }

    public int getMsgId() {
        return getInt(3);
    }

    public int getChanceId() {
        return getInt(4);
    }

    public int getCreated() {
        return getInt(5);
    }

    public int getResult() {
        return getInt(6);
    }

    public int getCompanyId() {
        return getInt(7);
    }

    public int getUserRole() {
        return getInt(8);
    }

    public int getVisitorId() {
        return getInt(9);
    }

    public static ConsultMessageAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultMessageAck(read(data));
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

        public Builder setToId(int value) {
            return set(1, value);
        }

        public Builder setFromId(int value) {
            return set(2, value);
        }

        public Builder setMsgId(int value) {
            return set(3, value);
        }

        public Builder setChanceId(int value) {
            return set(4, value);
        }

        public Builder setCreated(int value) {
            return set(5, value);
        }

        public Builder setResult(int value) {
            return set(6, value);
        }

        public Builder setCompanyId(int value) {
            return set(7, value);
        }

        public Builder setUserRole(int value) {
            return set(8, value);
        }

        public Builder setVisitorId(int value) {
            return set(9, value);
        }

        public ConsultMessageAck build() {
            return new ConsultMessageAck(fields());
        }
    }
}
