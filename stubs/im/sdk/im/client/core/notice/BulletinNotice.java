// Stand-in for the in-house IM SDK: a group bulletin change notice (a BulletinBrief).
package sdk.im.client.core.notice;

import client.im.android.sdk.protocol.BulletinBrief;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as BulletinBrief, under the name that this part of the SDK uses.
 */
public class BulletinNotice extends BulletinBrief {

    protected BulletinNotice(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static BulletinNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new BulletinNotice(read(data));
    }

    public static BulletinNotice from(BulletinBrief message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
