// Stand-in for the in-house IM SDK: consult created event (a ConsultCreatePush).
package chat.im.sdk.base.data;

import im.sdk.core.common.proto.ConsultCreatePush;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as ConsultCreatePush, under the name that this part of the SDK uses.
 */
public class ConsultCreateData extends ConsultCreatePush {

    protected ConsultCreateData(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static ConsultCreateData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultCreateData(read(data));
    }

    public static ConsultCreateData from(ConsultCreatePush message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
