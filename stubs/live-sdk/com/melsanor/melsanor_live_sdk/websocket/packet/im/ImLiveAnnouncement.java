// Stand-in for the live and replay video SDK: room announcement.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class ImLiveAnnouncement {
    private DataBean data;

    public ImLiveAnnouncement() {
    }

    public ImLiveAnnouncement(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private String content;
        private long time;

        public DataBean() {
        }

        public DataBean(String content, long time) {
            this.content = content;
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }
}
