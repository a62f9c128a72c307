// Stand-in for the live and replay video SDK: notice that a user joined or left the room.
package com.melsanor.melsanor_live_sdk.websocket.packet.im.base;

public class ImLiveUserInOutNotify {
    private DataBean data;

    public ImLiveUserInOutNotify() {
    }

    public ImLiveUserInOutNotify(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int userId;
        private String name;
        private int inOut;
        private int userCount;

        public DataBean() {
        }

        public DataBean(int userId, String name, int inOut, int userCount) {
            this.userId = userId;
            this.name = name;
            this.inOut = inOut;
            this.userCount = userCount;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public int getInOut() {
            return inOut;
        }

        public int getUserCount() {
            return userCount;
        }
    }
}
