// Stand-in for the in-house IM SDK: group management change (a ManagerChangeNotice).
package chat.im.sdk.base.proto;

import sdk.im.client.core.notice.ManagerChangeNotice;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as ManagerChangeNotice, under the name that this part of the SDK uses.
 */
public class GroupManagementInfo extends ManagerChangeNotice {

    protected GroupManagementInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static GroupManagementInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new GroupManagementInfo(read(data));
    }

    public static GroupManagementInfo from(ManagerChangeNotice message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
