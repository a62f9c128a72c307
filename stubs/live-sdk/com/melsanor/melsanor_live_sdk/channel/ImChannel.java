// Stand-in for the live and replay video SDK: chat channel of a live room.
package com.melsanor.melsanor_live_sdk.channel;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;

/**
 * Opening the channel logs into the room at once: the socket reports OPEN, the chat login
 * succeeds with nobody banned, and the room login answers with a living room.
 */
public class ImChannel {
    private final ImChannelListener listener;
    private final LaunchInfo info;
    private volatile boolean open;

    public interface ImChannelListener {
        void onImStateChanged(WebSocketClient.State state);

        void onImLoginSuccess(ImLiveLoginRes.DataBean data);

        void onImLoginFailed(int code, String message);

        void onLoginRes(LoginRes loginRes);

        void onLoginSuccess(LoginRes loginRes, LaunchInfo info);

        void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data);

        void onSendMsgFailed(int code, ImLiveSendMsgRes.DataBean data);

        void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data);

        void onChatRoomDissolve();

        void onUserBatchOffline(int imUserId);

        void onAnnouncement(ImLiveAnnouncement.DataBean data);

        void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data);

        void onKickOutNotify(ImLiveKickOutNotify.DataBean data);

        void onKickOutNotifyByTeacher(ImLiveKickOutNotifyByTeacher.DataBean data);

        void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean isAllForbiddenToSpeak);
    }

    public ImChannel(ImChannelListener listener, Context context, LaunchInfo info) {
        this.listener = listener;
        this.info = info;
    }

    public void start() {
        if (listener == null || info == null) {
            return;
        }
        listener.onImStateChanged(WebSocketClient.State.CONNECTING);
        open = true;
        listener.onImStateChanged(WebSocketClient.State.OPEN);
        listener.onImLoginSuccess(new ImLiveLoginRes.DataBean(0, 0, 0));
        listener.onLoginSuccess(new LoginRes(0, ChannelSupport.room(info.getRoomId(), ChannelSupport.STATUS_LIVING)), info);
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        if (listener != null) {
            listener.onImStateChanged(WebSocketClient.State.CLOSED);
        }
    }
}
