// Stand-in for the live and replay video SDK: chat history of a replay.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class PullVideoMsgRecord {
    private java.util.List<MessageRecord> records;

    public PullVideoMsgRecord() {
    }

    public PullVideoMsgRecord(java.util.List<MessageRecord> records) {
        this.records = records;
    }

    public java.util.List<MessageRecord> getRecords() {
        return records;
    }


    public static class MessageRecord {
        private String user_name;
        private String user_portrait;
        private String message_content;
        private long message_ts;

        public MessageRecord() {
        }

        public MessageRecord(String user_name, String user_portrait, String message_content, long message_ts) {
            this.user_name = user_name;
            this.user_portrait = user_portrait;
            this.message_content = message_content;
            this.message_ts = message_ts;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_portrait() {
            return user_portrait;
        }

        public String getMessage_content() {
            return message_content;
        }

        public long getMessage_ts() {
            return message_ts;
        }
    }
}
