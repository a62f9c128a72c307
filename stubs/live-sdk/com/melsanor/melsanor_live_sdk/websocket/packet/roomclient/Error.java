// Stand-in for the live and replay video SDK: error reported by the room server.
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

public class Error {
    private int iCode;
    private String sError;

    public Error() {
    }

    public Error(int iCode, String sError) {
        this.iCode = iCode;
        this.sError = sError;
    }

    public int getiCode() {
        return iCode;
    }

    public String getsError() {
        return sError;
    }
}
