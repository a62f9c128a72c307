// Stand-in for the in-house IM SDK: a group announcement as returned by a query.
package com.im.sdk.core.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupAnnouncementProto extends ProtoMessage {

    protected GroupAnnouncementProto(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getUserId() {
        return getInt(1);
    }

    public int getGroupId() {
        return getInt(2);
    }

    public String getAnnouncement() {
        return getString(3);
    }

    public String getCreatorName() {
        return getString(4);
    }

    public long getUpdateTime() {
        return getLong(5);
    }

    public String getGroupName() {
        return getString(6);
    }

    public static GroupAnnouncementProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupAnnouncementProto(read(data));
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

        public Builder setAnnouncement(String value) {
            return set(3, value);
        }

        public Builder setCreatorName(String value) {
            return set(4, value);
        }

        public Builder setUpdateTime(long value) {
            return set(5, value);
        }

        public Builder setGroupName(String value) {
            return set(6, value);
        }

        public GroupAnnouncementProto build() {
            return new GroupAnnouncementProto(fields());
        }
    }
}
