// Stand-in for the live and replay video SDK: the socket of a room channel; only its connection state is used.
package com.melsanor.melsanor_live_sdk.websocket;

public class WebSocketClient {

    public enum State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }
}
