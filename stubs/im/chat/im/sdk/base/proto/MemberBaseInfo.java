// Stand-in for the in-house IM SDK: group member info change (a GroupUserNotice).
package chat.im.sdk.base.proto;

import sdk.im.client.core.notice.GroupUserNotice;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as GroupUserNotice, under the name that this part of the SDK uses.
 */
public class MemberBaseInfo extends GroupUserNotice {

    protected MemberBaseInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static MemberBaseInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new MemberBaseInfo(read(data));
    }

    public static MemberBaseInfo from(GroupUserNotice message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
