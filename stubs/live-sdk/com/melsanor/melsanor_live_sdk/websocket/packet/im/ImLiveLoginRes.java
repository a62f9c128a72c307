// Stand-in for the live and replay video SDK: reply to joining the room chat.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class ImLiveLoginRes {
    private DataBean data;

    public ImLiveLoginRes() {
    }

    public ImLiveLoginRes(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int imUserId;
        private int forbiddenStatus;
        private int forbiddenStatusSingle;

        public DataBean() {
        }

        public DataBean(int imUserId, int forbiddenStatus, int forbiddenStatusSingle) {
            this.imUserId = imUserId;
            this.forbiddenStatus = forbiddenStatus;
            this.forbiddenStatusSingle = forbiddenStatusSingle;
        }

        public int getImUserId() {
            return imUserId;
        }

        public int getForbiddenStatus() {
            return forbiddenStatus;
        }

        public int getForbiddenStatusSingle() {
            return forbiddenStatusSingle;
        }
    }
}
