// Stand-in for the in-house IM SDK: notice that a group has a new manager.
package sdk.im.client.core.notice;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ManagerChangeNotice extends ProtoMessage {

    protected ManagerChangeNotice(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getType() {
        return getInt(1);
    }

    public int getGroupId() {
        return getInt(2);
    }

    public int getCreatorId() {
        return getInt(3);
    }

    public String getCreatorName() {
        return getString(4);
    }

    public String getGroupName() {
        return getString(5);
    }

    public int getNewManagerId() {
        return getInt(6);
    }

    public String getNewManagerName() {
        return getString(7);
    }

    public static ManagerChangeNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ManagerChangeNotice(read(data));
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

        public Builder setType(int value) {
            return set(1, value);
        }

        public Builder setGroupId(int value) {
            return set(2, value);
        }

        public Builder setCreatorId(int value) {
            return set(3, value);
        }

        public Builder setCreatorName(String value) {
            return set(4, value);
        }

        public Builder setGroupName(String value) {
            return set(5, value);
        }

        public Builder setNewManagerId(int value) {
            return set(6, value);
        }

        public Builder setNewManagerName(String value) {
            return set(7, value);
        }

        public ManagerChangeNotice build() {
            return new ManagerChangeNotice(fields());
        }
    }
}
