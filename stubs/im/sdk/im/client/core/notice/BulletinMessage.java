// Stand-in for the in-house IM SDK: a published group bulletin (a BulletinDetail).
package sdk.im.client.core.notice;

import client.im.android.sdk.protocol.BulletinDetail;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * The same message as BulletinDetail, under the name that this part of the SDK uses.
 */
public class BulletinMessage extends BulletinDetail {

    protected BulletinMessage(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public static BulletinMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new BulletinMessage(read(data));
    }

    public static BulletinMessage from(BulletinDetail message) {
        try {
            return parseFrom(message.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
