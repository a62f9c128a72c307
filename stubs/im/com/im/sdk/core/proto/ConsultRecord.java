// Stand-in for the in-house IM SDK: the state of a student's consult.
package com.im.sdk.core.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ConsultRecord extends ProtoMessage {

    protected ConsultRecord(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getStudentId() {
        return getInt(1);
    }

    public int getOrderId() {
        return getInt(2);
    }

    public int getConsultId() {
        return getInt(3);
    }

    public int getTeacherId() {
        return getInt(4);
    }

    public int getTeacherIdentity() {
        return getInt(5);
    }

    public int getType() {
        return getInt(6);
    }

    public int getState() {
        return getInt(7);
    }

    public int getService() {
        return getInt(8);
    }

    public int getConsultStatus() {
        return getInt(9);
    }

    public int getQueueCnt() {
        return getInt(10);
    }

    public static ConsultRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultRecord(read(data));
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

        public Builder setStudentId(int value) {
            return set(1, value);
        }

        public Builder setOrderId(int value) {
            return set(2, value);
        }

        public Builder setConsultId(int value) {
            return set(3, value);
        }

        public Builder setTeacherId(int value) {
            return set(4, value);
        }

        public Builder setTeacherIdentity(int value) {
            return set(5, value);
        }

        public Builder setType(int value) {
            return set(6, value);
        }

        public Builder setState(int value) {
            return set(7, value);
        }

        public Builder setService(int value) {
            return set(8, value);
        }

        public Builder setConsultStatus(int value) {
            return set(9, value);
        }

        public Builder setQueueCnt(int value) {
            return set(10, value);
        }

        public ConsultRecord build() {
            return new ConsultRecord(fields());
        }
    }
}
