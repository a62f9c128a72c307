// Stand-in for the in-house IM SDK: consult closed event (a ConsultClosePush).
package chat.im.sdk.base.data;

import im.sdk.core.common.proto.ConsultClosePush;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as ConsultClosePush, under the name that this part of the SDK uses.
 */
public class ConsultCloseData extends ConsultClosePush {

    protected ConsultCloseData(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static ConsultCloseData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultCloseData(read(data));
    }

    public static ConsultCloseData from(ConsultClosePush message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
