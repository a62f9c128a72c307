// Stand-in for the in-house IM SDK: push sent when a consult is closed.
package im.sdk.core.common.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ConsultClosePush extends ProtoMessage {

    protected ConsultClosePush(Map<Integer, List<Object>> fields) {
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

    public int getCloseReason() {
        return getInt(5);
    }

    public ByteString getScript() {
        return getBytes(6);
    }

    public int getWaitSeconds() {
        return getInt(7);
    }

    public static ConsultClosePush parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultClosePush(read(data));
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

        public Builder setCloseReason(int value) {
            return set(5, value);
        }

        public Builder setScript(ByteString value) {
            return set(6, value);
        }

        public Builder setWaitSeconds(int value) {
            return set(7, value);
        }

        public ConsultClosePush build() {
            return new ConsultClosePush(fields());
        }
    }
}
