// Stand-in for the in-house IM SDK: notice of a group's details.
package sdk.im.client.core.notice;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupDetailNotice extends ProtoMessage {

    protected GroupDetailNotice(Map<Integer, List<Object>> fields) {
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

    public String getGroupName() {
        return getString(4);
    }

    public String getGroupDesc() {
        return getString(5);
    }

    public String getGroupPortrait() {
        return getString(6);
    }

    public int getForbidden() {
        return getInt(7);
    }

    public List<Integer> getUserIds() {
        return getIntList(8);
    }

    public List<String> getUserNames() {
        return getStringList(9);
    }

    public static GroupDetailNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupDetailNotice(read(data));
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

        public Builder setGroupName(String value) {
            return set(4, value);
        }

        public Builder setGroupDesc(String value) {
            return set(5, value);
        }

        public Builder setGroupPortrait(String value) {
            return set(6, value);
        }

        public Builder setForbidden(int value) {
            return set(7, value);
        }

        public Builder addUserIds(int value) {
            return add(8, value);
        }

        public Builder addUserNames(String value) {
            return add(9, value);
        }

        public GroupDetailNotice build() {
            return new GroupDetailNotice(fields());
        }
    }
}
