// Stand-in for the in-house IM SDK: group member list change (a GroupMembersNotice).
package chat.im.sdk.base.proto;

import sdk.im.client.core.notice.GroupMembersNotice;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as GroupMembersNotice, under the name that this part of the SDK uses.
 */
public class GroupMemberListInfo extends GroupMembersNotice {

    protected GroupMemberListInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static GroupMemberListInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupMemberListInfo(read(data));
    }

    public static GroupMemberListInfo from(GroupMembersNotice message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
