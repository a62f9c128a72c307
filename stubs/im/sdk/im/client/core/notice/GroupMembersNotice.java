// Stand-in for the in-house IM SDK: notice of members joining or leaving a group.
package sdk.im.client.core.notice;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupMembersNotice extends ProtoMessage {

    protected GroupMembersNotice(Map<Integer, List<Object>> fields) {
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

    public List<Integer> getUserIds() {
        return getIntList(4);
    }

    public List<String> getUserNames() {
        return getStringList(5);
    }

    public static GroupMembersNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupMembersNotice(read(data));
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

        public Builder addUserIds(int value) {
            return add(4, value);
        }

        public Builder addUserNames(String value) {
            return add(5, value);
        }

        public GroupMembersNotice build() {
            return new GroupMembersNotice(fields());
        }
    }
}
