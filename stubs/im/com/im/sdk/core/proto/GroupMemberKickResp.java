// Stand-in for the in-house IM SDK: reply to removing members from a group.
package com.im.sdk.core.proto;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class GroupMemberKickResp extends ProtoMessage {

    protected GroupMemberKickResp(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getCreatorId() {
        return getInt(1);
    }

    public int getGroupId() {
        return getInt(2);
    }

    public List<Integer> getMemberIdList() {
        return getIntList(3);
    }

    public int getMemberId(int index) {
        return getIntList(3).get(index);
    }

    public int getMemberIdCount() {
        return getIntList(3).size();
    }

    public List<String> getMemberNameList() {
        return getStringList(4);
    }

    public String getMemberName(int index) {
        return getStringList(4).get(index);
    }

    public int getMemberNameCount() {
        return getStringList(4).size();
    }

    public int getResultCode() {
        return getInt(5);
    }

    public static GroupMemberKickResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupMemberKickResp(read(data));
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

        public Builder setCreatorId(int value) {
            return set(1, value);
        }

        public Builder setGroupId(int value) {
            return set(2, value);
        }

        public Builder addMemberId(int value) {
            return add(3, value);
        }

        public Builder addMemberName(String value) {
            return add(4, value);
        }

        public Builder setResultCode(int value) {
            return set(5, value);
        }

        public GroupMemberKickResp build() {
            return new GroupMemberKickResp(fields());
        }
    }
}
