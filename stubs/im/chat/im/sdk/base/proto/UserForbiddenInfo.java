// Stand-in for the in-house IM SDK: a user's forbidden state (an IdPairSource).
package chat.im.sdk.base.proto;

import com.chat.sdk.core.proto.IdPairSource;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as IdPairSource, under the name that this part of the SDK uses.
 */
public class UserForbiddenInfo extends IdPairSource {

    protected UserForbiddenInfo(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static UserForbiddenInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new UserForbiddenInfo(read(data));
    }

    public static UserForbiddenInfo from(IdPairSource message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
