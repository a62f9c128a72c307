// Stand-in for the in-house IM SDK: a consult's place in the waiting queue.
package im.sdk.core.common.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ConsultQueueInfo extends ProtoMessage {

    protected ConsultQueueInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getStudentId() {
        return getInt(1);
    }

    public int getOrderId() {
        return getInt(2);
    }

    public int getTeacherId() {
        return getInt(3);
    }

    public int getQueueCount() {
        return getInt(4);
    }

    public static ConsultQueueInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultQueueInfo(read(data));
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

        public Builder setTeacherId(int value) {
            return set(3, value);
        }

        public Builder setQueueCount(int value) {
            return set(4, value);
        }

        public ConsultQueueInfo build() {
            return new ConsultQueueInfo(fields());
        }
    }
}
