// Stand-in for the live and replay video SDK: notice that the teacher removed the user.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class ImLiveKickOutNotifyByTeacher {
    private DataBean data;

    public ImLiveKickOutNotifyByTeacher() {
    }

    public ImLiveKickOutNotifyByTeacher(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int reason;

        public DataBean() {
        }

        public DataBean(int reason) {
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }
    }
}
