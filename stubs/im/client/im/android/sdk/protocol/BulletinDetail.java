// Stand-in for the in-house IM SDK: a group bulletin in full.
package client.im.android.sdk.protocol;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class BulletinDetail extends ProtoMessage {

    protected BulletinDetail(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getType() {
        return getInt(1);
    }

    public int getGroupId() {
        return getInt(2);
    }

    public String getGroupName() {
        return getString(3);
    }

    public int getCreatorId() {
        return getInt(4);
    }

    public String getCreatorName() {
        return getString(5);
    }

    public String getAnnouncement() {
        return getString(6);
    }

    public long getUpdateTime() {
        return getLong(7);
    }

    public static BulletinDetail parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new BulletinDetail(read(data));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder(copyFields());
    }

    public static final class Builder extends ProtoMessage.Builder<Builder> {
        private Builder() {
        }

        private Builder(Map<Integer, List<Object>> values) {
            mergeFrom(values);
        }

        public Builder setType(int value) {
            return set(1, value);
        }

        public Builder setGroupId(int value) {
            return set(2, value);
        }

        public Builder setGroupName(String value) {
            return set(3, value);
        }

        public Builder setCreatorId(int value) {
            return set(4, value);
        }

        public Builder setCreatorName(String value) {
            return set(5, value);
        }

        public Builder setAnnouncement(String value) {
            return set(6, value);
        }

        public Builder setUpdateTime(long value) {
            return set(7, value);
        }

        public BulletinDetail build() {
            return new BulletinDetail(fields());
        }
    }
}
