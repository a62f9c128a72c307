// Stand-in for the TalkFun replay SDK: one chat message of a replay.
package com.talkfun.sdk.module;

public class ChatEntity {
    private String xid;
    private String uid;
    private String nickname;
    private String msg;
    private String time;

    public ChatEntity(String xid, String uid, String nickname, String msg, String time) {
        this.xid = xid;
        this.uid = uid;
        this.nickname = nickname;
        this.msg = msg;
        this.time = time;
    }

    public String getXid() {
        return xid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Seconds, as text.
     */
    public String getTime() {
        return time;
    }
}
