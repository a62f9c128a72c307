// Stand-in for the in-house IM SDK: consult chat message (service 12, command 2817).
package com.chat.sdk.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import java.util.Map;

public class ConsultMessage extends ProtoMessage {

    protected ConsultMessage(Map<Integer, List<Object>> fields) {
        super(fields);
    }

    public int getFromId() {
        return getInt(1);
    }

    public int getToId() {
        return getInt(2);
    }

    public int getMsgId() {
        return getInt(3);
    }

    public int getChanceId() {
        return getInt(4);
    }

    public int getCreated() {
        return getInt(5);
    }

    public int getMsgType() {
        return getInt(6);
    }

    public ByteString getContent() {
        return getBytes(7);
    }

    public int getFromSource() {
        return getInt(8);
    }

    public String getFromName() {
        return getString(9);
    }

    public String getPortrait() {
        return getString(10);
    }

    public int getFromIdentity() {
        return getInt(11);
    }

    public int getToIdentity() {
        return getInt(12);
    }

    public int getVisitorId() {
        return getInt(13);
    }

    public int getCompanyId() {
        return getInt(14);
    }

    public int getUserRole() {
        return getInt(15);
    }

    public int getPublicAgentId() {
        return getInt(16);
    }

    public int getFromAppUserId() {
        return getInt(17);
    }

    public int getResult() {
        return getInt(18);
    }

    public int getCommunityIdentityValue() {
        return getInt(19);
    }

    /**
     * Any number is wrapped here without checking it against a known set of values, whereas a
     * generated protobuf enum getter returns one of its constants, or UNRECOGNIZED for a number it
     * does not know.
     */
    public CommunityIdentity getCommunityIdentity() {
        return new CommunityIdentity(getInt(19));
    }

    /**
     * The sender's identity in the community, carried as a plain number.
     */
    public static final class CommunityIdentity {
        private final int value;

        public CommunityIdentity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static ConsultMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return new ConsultMessage(read(data));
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

        public Builder setFromId(int value) {
            return set(1, value);
        }

        public Builder setToId(int value) {
            return set(2, value);
        }

        public Builder setMsgId(int value) {
            return set(3, value);
        }

        public Builder setChanceId(int value) {
            return set(4, value);
        }

        public Builder setCreated(int value) {
            return set(5, value);
        }

        public Builder setMsgType(int value) {
            return set(6, value);
        }

        /**
         * In this stub a null value is stored as an empty ByteString (and a null name or portrait
         * as empty text) by ProtoMessage.Builder.set, whereas protobuf-generated Java setters
         * throw NullPointerException on null.
         */
        public Builder setContent(ByteString value) {
            return set(7, value);
        }

        public Builder setFromSource(int value) {
            return set(8, value);
        }

        public Builder setFromName(String value) {
            return set(9, value);
        }

        public Builder setPortrait(String value) {
            return set(10, value);
        }

        public Builder setFromIdentity(int value) {
            return set(11, value);
        }

        public Builder setToIdentity(int value) {
            return set(12, value);
        }

        public Builder setVisitorId(int value) {
            return set(13, value);
        }

        public Builder setCompanyId(int value) {
            return set(14, value);
        }

        public Builder setUserRole(int value) {
            return set(15, value);
        }

        public Builder setPublicAgentId(int value) {
            return set(16, value);
        }

        public Builder setFromAppUserId(int value) {
            return set(17, value);
        }

        public Builder setResult(int value) {
            return set(18, value);
        }

        public Builder setCommunityIdentityValue(int value) {
            return set(19, value);
        }

        public ConsultMessage build() {
            return new ConsultMessage(fields());
        }
    }
}
