// Stand-in for the live and replay video SDK: chat message received in the room.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class ImLiveReceiveMsgNotify {
    private DataBean data;

    public ImLiveReceiveMsgNotify() {
    }

    public ImLiveReceiveMsgNotify(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int msgType;
        private String msgData;
        private String name;
        private String portrait;
        private long msgTimestamp;

        public DataBean() {
        }

        public DataBean(int msgType, String msgData, String name, String portrait, long msgTimestamp) {
            this.msgType = msgType;
            this.msgData = msgData;
            this.name = name;
            this.portrait = portrait;
            this.msgTimestamp = msgTimestamp;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getMsgData() {
            return msgData;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public long getMsgTimestamp() {
            return msgTimestamp;
        }
    }
}
