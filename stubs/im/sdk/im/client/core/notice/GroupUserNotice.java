// Stand-in for the in-house IM SDK: notice of one member's details in a group.
package sdk.im.client.core.notice;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupUserNotice extends ProtoMessage {

    protected GroupUserNotice(Map<Integer, List<Object>> fields) {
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

    public int getUserId() {
        return getInt(4);
    }

    public String getName() {
        return getString(5);
    }

    public int getDegree() {
        return getInt(6);
    }

    public int getForbidden() {
        return getInt(7);
    }

    public static GroupUserNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupUserNotice(read(data));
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

        public Builder setUserId(int value) {
            return set(4, value);
        }

        public Builder setName(String value) {
            return set(5, value);
        }

        public Builder setDegree(int value) {
            return set(6, value);
        }

        public Builder setForbidden(int value) {
            return set(7, value);
        }

        public GroupUserNotice build() {
            return new GroupUserNotice(fields());
        }
    }
}
