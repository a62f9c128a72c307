// Stand-in for the in-house IM SDK: one member of a group.
package com.im.sdk.core.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupMemberInfo extends ProtoMessage {

    protected GroupMemberInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getUserId() {
        return getInt(1);
    }

    public int getGroupId() {
        return getInt(2);
    }

    public static GroupMemberInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupMemberInfo(read(data));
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

        public Builder setGroupId(int value) {
            return set(2, value);
        }

        public GroupMemberInfo build() {
            return new GroupMemberInfo(fields());
        }
    }
}
