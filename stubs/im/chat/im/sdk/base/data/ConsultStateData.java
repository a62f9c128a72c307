// Stand-in for the in-house IM SDK: consult state event (a ConsultQueueInfo).
package chat.im.sdk.base.data;

import im.sdk.core.common.proto.ConsultQueueInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as ConsultQueueInfo, under the name that this part of the SDK uses.
 */
public class ConsultStateData extends ConsultQueueInfo {

    protected ConsultStateData(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static ConsultStateData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultStateData(read(data));
    }

    public static ConsultStateData from(ConsultQueueInfo message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
