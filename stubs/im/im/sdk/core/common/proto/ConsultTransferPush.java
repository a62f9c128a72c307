// Stand-in for the in-house IM SDK: push sent when a consult moves to another teacher.
package im.sdk.core.common.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ConsultTransferPush extends ProtoMessage {

    protected ConsultTransferPush(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getStudentId() {
        return getInt(1);
    }

    public int getOrderId() {
        return getInt(2);
    }

    public int getOldConsultId() {
        return getInt(3);
    }

    public int getNewConsultId() {
        return getInt(4);
    }

    public int getType() {
        return getInt(5);
    }

    public int getDutyId() {
        return getInt(6);
    }

    public int getManagerId() {
        return getInt(7);
    }

    public String getManagerName() {
        return getString(8);
    }

    public String getManagerPortrait() {
        return getString(9);
    }

    public ByteString getScript() {
        return getBytes(10);
    }

    public static ConsultTransferPush parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultTransferPush(read(data));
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

        public Builder setOldConsultId(int value) {
            return set(3, value);
        }

        public Builder setNewConsultId(int value) {
            return set(4, value);
        }

        public Builder setType(int value) {
            return set(5, value);
        }

        public Builder setDutyId(int value) {
            return set(6, value);
        }

        public Builder setManagerId(int value) {
            return set(7, value);
        }

        public Builder setManagerName(String value) {
            return set(8, value);
        }

        public Builder setManagerPortrait(String value) {
            return set(9, value);
        }

        public Builder setScript(ByteString value) {
            return set(10, value);
        }

        public ConsultTransferPush build() {
            return new ConsultTransferPush(fields());
        }
    }
}
