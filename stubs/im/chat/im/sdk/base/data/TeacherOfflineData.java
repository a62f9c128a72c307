// Stand-in for the in-house IM SDK: teacher offline event (a TeacherOfflinePush).
package chat.im.sdk.base.data;

import im.sdk.core.common.proto.TeacherOfflinePush;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as TeacherOfflinePush, under the name that this part of the SDK uses.
 */
public class TeacherOfflineData extends TeacherOfflinePush {

    protected TeacherOfflineData(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static TeacherOfflineData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new TeacherOfflineData(read(data));
    }

    public static TeacherOfflineData from(TeacherOfflinePush message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
