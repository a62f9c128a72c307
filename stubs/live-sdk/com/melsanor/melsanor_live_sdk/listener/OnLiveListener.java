// Stand-in for the live and replay video SDK: events of a live class.
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

public interface OnLiveListener {
    void onBeginLive(BeginLive info);

    void onPauseLive(PauseLive info);

    void onContinueLive(ContinueLive info);

    void onEndLive(EndLive info);

    void onUserCountChange(int userCount);

    void onVideoKickOutNotify(int code);

    void onVideoWebSocketStateChanged(WebSocketClient.State state);

    void onImWebSocketStateChanged(WebSocketClient.State state);

    void onReceiveSuiTangKaoNotify(SuiTangKaoNotify notify);
}
