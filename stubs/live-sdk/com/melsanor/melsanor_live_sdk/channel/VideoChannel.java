// Stand-in for the live and replay video SDK: video (room state) channel of a live room.
package com.melsanor.melsanor_live_sdk.channel;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.utils.LogUtils;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

/**
 * Opening the channel reports the socket OPEN, one user in the room and the class begun.
 */
public class VideoChannel {
    private final VideoChannelListener listener;
    private final String socketUrl;
    private final long heartbeat;
    private volatile boolean open;

    public interface VideoChannelListener {
        void onVideoStateChanged(WebSocketClient.State state);

        void onUserCountChange(int userCount);

        void onBeginLive(BeginLive info);

        void onPauseLive(PauseLive info);

        void onContinueLive(ContinueLive info);

        void onEndLive(EndLive info);

        void onSuiTangKaoNotify(SuiTangKaoNotify notify);

        void onVideoError(Error error);

        void onVideoKickOut(int code);

        void onChangeCdn(ChangeCdnNotify notify);
    }

    public VideoChannel(VideoChannelListener listener, Context context, String socketUrl, long heartbeat,
                        String roomId, long imId) {
        this.listener = listener;
        this.socketUrl = socketUrl;
        this.heartbeat = heartbeat;
    }

    public VideoChannel(VideoChannelListener listener, Context context, String socketUrl, long heartbeat,
                        LaunchInfo info) {
        this.listener = listener;
        this.socketUrl = socketUrl;
        this.heartbeat = heartbeat;
    }

    public void start() {
        if (listener == null) {
            return;
        }
        listener.onVideoStateChanged(WebSocketClient.State.CONNECTING);
        open = true;
        listener.onVideoStateChanged(WebSocketClient.State.OPEN);
        listener.onUserCountChange(1);
        listener.onBeginLive(new BeginLive(System.currentTimeMillis()));
    }

    /**
     * Messages to the room server have no effect on the stand-in room.
     */
    public void send(String msg) {
        LogUtils.log("video channel " + socketUrl + " (heartbeat " + heartbeat + "s) send: " + msg);
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        if (listener != null) {
            listener.onVideoStateChanged(WebSocketClient.State.CLOSED);
        }
    }
}
