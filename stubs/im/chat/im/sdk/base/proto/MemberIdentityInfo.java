// Stand-in for the in-house IM SDK: group member identity change (a GroupUserStateNotice).
package chat.im.sdk.base.proto;

import sdk.im.client.core.notice.GroupUserStateNotice;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as GroupUserStateNotice, under the name that this part of the SDK uses.
 */
public class MemberIdentityInfo extends GroupUserStateNotice {

    protected MemberIdentityInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static MemberIdentityInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new MemberIdentityInfo(read(data));
    }

    public static MemberIdentityInfo from(GroupUserStateNotice message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
