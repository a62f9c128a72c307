// Stand-in for the in-house IM SDK: group base info change (a GroupDetailNotice).
package chat.im.sdk.base.proto;

import sdk.im.client.core.notice.GroupDetailNotice;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as GroupDetailNotice, under the name that this part of the SDK uses.
 */
public class GroupBaseInfo extends GroupDetailNotice {

    protected GroupBaseInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static GroupBaseInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupBaseInfo(read(data));
    }

    public static GroupBaseInfo from(GroupDetailNotice message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
