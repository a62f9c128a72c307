// Stand-in for the live and replay video SDK: notice of an in-class quiz, due at lSequence (server time, ms).
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class SuiTangKaoNotify {
    private long lSequence;
    private String sContent;

    public SuiTangKaoNotify() {
    }

    public SuiTangKaoNotify(long lSequence, String sContent) {
        this.lSequence = lSequence;
        this.sContent = sContent;
    }

    public long getlSequence() {
        return lSequence;
    }

    public String getsContent() {
        return sContent;
    }
}
