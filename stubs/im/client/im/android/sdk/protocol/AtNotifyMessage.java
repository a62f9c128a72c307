// Stand-in for the in-house IM SDK: a mention (@) in a group.
package client.im.android.sdk.protocol;

import com.chat.sdk.core.proto.ProtoMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class AtNotifyMessage extends ProtoMessage {

    protected AtNotifyMessage(Map<Integer, List<Object>> fields) {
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

    public int getFromId() {
        return getInt(4);
    }

    public String getFromName() {
        return getString(5);
    }

    public int getAtType() {
        return getInt(6);
    }

    public List<Integer> getPeerIds() {
        return getIntList(7);
    }

    public int getAtMsgId() {
        return getInt(8);
    }

    public static AtNotifyMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new AtNotifyMessage(read(data));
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

        public Builder setFromId(int value) {
            return set(4, value);
        }

        public Builder setFromName(String value) {
            return set(5, value);
        }

        public Builder setAtType(int value) {
            return set(6, value);
        }

        public Builder addPeerIds(int value) {
            return add(7, value);
        }

        public Builder setAtMsgId(int value) {
            return set(8, value);
        }

        public AtNotifyMessage build() {
            return new AtNotifyMessage(fields());
        }
    }
}
