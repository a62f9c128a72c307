// Stand-in for the in-house IM SDK: consult transfer event (a ConsultTransferPush).
package chat.im.sdk.base.data;

import im.sdk.core.common.proto.ConsultTransferPush;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as ConsultTransferPush, under the name that this part of the SDK uses.
 */
public class ConsultTransferData extends ConsultTransferPush {

    protected ConsultTransferData(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static ConsultTransferData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultTransferData(read(data));
    }

    public static ConsultTransferData from(ConsultTransferPush message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
