/*
 * Implements the player callback the client drives and every app listener the SDK reports to, in
 * one object handed to both. Each checked event becomes a string in log, so tests can assert on
 * presence or exact order. The player side also answers the client's questions: the end delay and
 * the server time come from fields a test sets, and the player always reports that it is playing.
 * The last page received is kept so tests can read its fields.
 */
package com.melsanor.melsanor_live_sdk.client;

import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.listener.OnReceiveRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays the app's side of the live SDK (player and every listener) and writes down what it hears,
 * one short entry per event, e.g. "url:&lt;address&gt;", "state:2", "room:123".
 */
class LiveEvents implements LiveClientBase.PlayerCallback, PlayerListener, OnAuthListener, OnLiveListener,
        ImListener, OnReceiveRoomInfoListener, OnErrorListener {
    /**
     * Events in the order they arrive. Tests compare the list whole or look entries up, so each
     * entry's wording must match the tests' strings.
     */
    final List<String> log = new ArrayList<>();
    /**
     * Last page passed to onPageChanged; null until one arrives.
     */
    Page page;
    /**
     * Returned by getEndDelay. It is 0 unless a test sets it, as the pause tests do with 3000.
     */
    long endDelay;
    /**
     * Returned by getServerTime. The quiz test sets 115000 so that a notify stamped 120000 falls
     * 5000 ms later.
     */
    long serverTime;

    // ---- player callback (the client drives the player) ----

    @Override
    public void onStateChanged(int state) {
        // Logged as the bare number; the pause tests look for "state:" followed by
        // LiveClient.STATE_PAUSED.
        log.add("state:" + state);
    }

    @Override
    public void onPageChanged(Page page) {
        this.page = page;
        log.add("page");
    }

    @Override
    public void onPlayUrlChanged(PlayUrlInfo info) {
        log.add("url:" + info.getsUrl());
    }

    /**
     * Uses the same "url:" prefix as live URLs, so a test counting "url:" entries counts both
     * kinds.
     */
    @Override
    public void onPlaybackUrlChanged(PlaybackUrlInfo info) {
        log.add("url:" + info.getsUrl());
    }

    @Override
    public long getEndDelay() {
        return endDelay;
    }

    /**
     * Always true, whatever the client has asked the player to do.
     */
    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public void onPlaybackStarted() {
        log.add("started");
    }

    @Override
    public void onPlaybackStopped() {
        log.add("stopped");
    }

    @Override
    public long getServerTime() {
        return serverTime;
    }

    // ---- listeners of the app ----

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        log.add("prepared");
    }

    /**
     * Rendering, buffering and type changes, like the other empty methods here, are not logged, so
     * they never show up in the exact-list assertions.
     */
    @Override
    public void onVideoRenderingStart() {
    }

    @Override
    public void onVideoBufferingStart() {
    }

    @Override
    public void onVideoBufferingEnd() {
    }

    @Override
    public void onVideoTypeChange(int type) {
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        log.add("completed");
    }

    @Override
    public void onAuthSuccess() {
        log.add("auth");
    }

    @Override
    public void onAuthFailed(String message, Exception e, int code) {
        // Only the code is kept; the message and the exception are dropped, and tests check just
        // the "authFailed" prefix.
        log.add("authFailed:" + code);
    }

    @Override
    public void onBeginLive(BeginLive info) {
        log.add("begin");
    }

    @Override
    public void onPauseLive(PauseLive info) {
        log.add("pause");
    }

    @Override
    public void onContinueLive(ContinueLive info) {
        log.add("continue");
    }

    @Override
    public void onEndLive(EndLive info) {
        log.add("end");
    }

    @Override
    public void onUserCountChange(int userCount) {
    }

    @Override
    public void onVideoKickOutNotify(int code) {
    }

    @Override
    public void onVideoWebSocketStateChanged(WebSocketClient.State state) {
    }

    @Override
    public void onImWebSocketStateChanged(WebSocketClient.State state) {
    }

    @Override
    public void onReceiveSuiTangKaoNotify(SuiTangKaoNotify notify) {
        // Logged by content, so the quiz test can tell when "q1" is shown.
        log.add("quiz:" + notify.getsContent());
    }

    @Override
    public void onImLoginSuccess(ImLiveLoginRes.DataBean data) {
        log.add("imLogin");
    }

    @Override
    public void onImLoginFailed(int code, String message) {
        log.add("imLoginFailed:" + code);
    }

    @Override
    public void onImKickOutNotify(int type) {
    }

    @Override
    public void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean isAllForbiddenToSpeak) {
    }

    @Override
    public void onUserBatchOffline(int imUserId) {
    }

    @Override
    public void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data) {
    }

    @Override
    public void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data) {
    }

    @Override
    public void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data) {
        // Logs the text that was sent, for example "sent:老师好" in the joining test.
        log.add("sent:" + data.getMsgData());
    }

    @Override
    public void onChatRoomDissolve() {
    }

    @Override
    public void onSendMsgFailed(int code, ImLiveSendMsgRes.DataBean data) {
        log.add("sendFailed:" + code);
    }

    @Override
    public void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records) {
        log.add("records");
    }

    @Override
    public void onVideoMsgRecordFetchFailed(String reason) {
    }

    @Override
    public void onReceivedRoomInfo(Room room) {
        // Logged by room id, giving "room:123" in the live tests and "room:789" offline.
        log.add("room:" + room.getRoomId());
    }

    @Override
    public void onLiveError(Error error) {
        // Both error kinds log only their code.
        log.add("liveError:" + error.getiCode());
    }

    @Override
    public void onVideoError(Error error) {
        log.add("videoError:" + error.getiCode());
    }

    @Override
    public void onPlayError(IMediaPlayer mediaPlayer, int what, int extra) {
    }
}
