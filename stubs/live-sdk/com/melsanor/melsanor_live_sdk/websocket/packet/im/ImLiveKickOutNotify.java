// Stand-in for the live and replay video SDK: notice that this login was replaced elsewhere.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class ImLiveKickOutNotify {
    private DataBean data;

    public ImLiveKickOutNotify() {
    }

    public ImLiveKickOutNotify(DataBean data) {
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
