// Stand-in for the live and replay video SDK: change of the chat ban in the room.
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

public class ImLiveForbidStatus {
    private DataBean data;

    public ImLiveForbidStatus() {
    }

    public ImLiveForbidStatus(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int status;
        private int userId;

        public DataBean() {
        }

        public DataBean(int status, int userId) {
            this.status = status;
            this.userId = userId;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }
    }
}
