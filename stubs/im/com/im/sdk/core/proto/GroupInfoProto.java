// Stand-in for the in-house IM SDK: the description of a group.
package com.im.sdk.core.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupInfoProto extends ProtoMessage {

    protected GroupInfoProto(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getUserId() {
        return getInt(1);
    }

    public int getGroupId() {
        return getInt(2);
    }

    public String getGroupDescription() {
        return getString(3);
    }

    public static GroupInfoProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupInfoProto(read(data));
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

        public Builder setGroupDescription(String value) {
            return set(3, value);
        }

        public GroupInfoProto build() {
            return new GroupInfoProto(fields());
        }
    }
}
