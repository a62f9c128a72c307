// Stand-in for the in-house IM SDK: a short form of a group bulletin.
package client.im.android.sdk.protocol;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class BulletinBrief extends ProtoMessage {

    protected BulletinBrief(Map<Integer, List<Object>> fields) {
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

    public String getAnnouncement() {
        return getString(5);
    }

    public long getUpdateTime() {
        return getLong(6);
    }

    public static BulletinBrief parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new BulletinBrief(read(data));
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

        public Builder setAnnouncement(String value) {
            return set(5, value);
        }

        public Builder setUpdateTime(long value) {
            return set(6, value);
        }

        public BulletinBrief build() {
            return new BulletinBrief(fields());
        }
    }
}
