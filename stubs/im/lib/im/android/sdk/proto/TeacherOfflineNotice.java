// Stand-in for the in-house IM SDK: skynet teacher offline notice (a SkynetTeacherOfflinePush).
package lib.im.android.sdk.proto;

import im.sdk.core.common.proto.SkynetTeacherOfflinePush;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as SkynetTeacherOfflinePush, under the name that this part of the SDK uses.
 */
public class TeacherOfflineNotice extends SkynetTeacherOfflinePush {

    protected TeacherOfflineNotice(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static TeacherOfflineNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new TeacherOfflineNotice(read(data));
    }

    public static TeacherOfflineNotice from(SkynetTeacherOfflinePush message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
