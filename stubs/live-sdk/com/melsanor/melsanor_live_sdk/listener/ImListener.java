// Stand-in for the live and replay video SDK: chat events of a live room or replay.
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;

import java.util.List;

public interface ImListener {
    void onImLoginSuccess(ImLiveLoginRes.DataBean data);

    void onImLoginFailed(int code, String message);

    void onImKickOutNotify(int type);

    void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean isAllForbiddenToSpeak);

    void onUserBatchOffline(int imUserId);

    void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data);

    void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data);

    void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data);

    void onChatRoomDissolve();

    void onSendMsgFailed(int code, ImLiveSendMsgRes.DataBean data);

    void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records);

    void onVideoMsgRecordFetchFailed(String reason);
}
