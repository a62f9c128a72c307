/*
 * Drives a live room session: after the launcher authenticates, an IM channel is opened, and a
 * login result then sets the room state, records report data, announces the room info and page,
 * gives the first pull URL to the player, and (re)opens a video channel. Events from the video and
 * IM channels become state changes on the player callback and listener calls, and the listener
 * calls are posted to the main-looper handler from LiveClientBase. Pause and end notices wait for
 * the player's end delay, and a shared paused flag lets a later continue cancel a pending pause.
 * Each channel start first closes the previous instance, so at most one IM and one video channel
 * exist at a time.
 */
package com.melsanor.melsanor_live_sdk.client;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melsanor.melsanor_live_sdk.channel.ImChannel;
import com.melsanor.melsanor_live_sdk.channel.VideoChannel;
import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.report.Reporter;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

import java.lang.ref.WeakReference;

/**
 * 直播客户端
 */
public class LiveClient extends LiveClientBase implements VideoChannel.VideoChannelListener, ImChannel.ImChannelListener {

    /**
     * 直播间播放状态:播放出错
     */
    public static final int STATE_ERROR = -1;
    /**
     * 直播间播放状态:空闲，初始化后的状态
     */
    public static final int STATE_IDLE = 1;
    /**
     * 直播间播放状态:直播中
     */
    public static final int STATE_LIVING = 2;
    /**
     * 直播间播放状态:暂停
     */
    public static final int STATE_PAUSED = 3;
    /**
     * 直播间播放状态:直播结束
     */
    public static final int STATE_ENDED = 4;
    /**
     * 直播间播放起源:直播
     */
    public static final int SOURCE_LIVE = 1;
    /**
     * 直播间播放起源:回放
     */
    public static final int SOURCE_PLAYBACK = 2;

    /**
     * Passed unchanged to every VideoChannel this class creates; VideoChannel decides what unit it
     * is in.
     */
    private static final long HEARTBEAT_INTERVAL = 20;
    /**
     * Set from appId by the auth-based constructor and used as the room id only by
     * startVideoChannelAt; it is package-private, so other classes in the package can read or
     * change it.
     */
    String roomId;
    /**
     * Changed only through setState, so the player callback hears every change; handleLoginRes
     * stores the server's room status value here as it is.
     */
    private int state = STATE_IDLE;
    /**
     * Set by onPauseLive and cleared inside the runnable that onContinueLive posts; the delayed
     * pause runnable reads it to drop a pause that a continue has overtaken.
     */
    private boolean paused;

    private ImChannel imChannel;
    private VideoChannel videoChannel;
    private OnLiveListener liveListener;

    /**
     * isLive is fixed to true here, and LiveClientBase passes it to the AuthLauncher it builds.
     */
    public LiveClient(WeakReference<Context> contextRef, String appId, String orgId, String presetKey,
                      boolean isTest, OnAuthListener authListener) {
        super(contextRef, appId, orgId, presetKey, isTest, true, authListener);
        this.roomId = appId;
    }

    /**
     * Uses a PlatformLauncher built from initParam and does not set roomId.
     */
    public LiveClient(WeakReference<Context> contextRef, PlatformInitParam initParam) {
        super(contextRef, initParam);
    }

    /**
     * Runs on the caller's thread, not through the handler, so onStateChanged can arrive before
     * the listener calls that the same event posts; with no player callback the state is still
     * stored.
     */
    private void setState(int newState) {
        state = newState;
        if(playerCallback != null) {
            playerCallback.onStateChanged(state);
        }
    }

    /**
     * Posted so the listener runs on the main looper whatever thread the channel calls from.
     */
    @Override
    public void onUserCountChange(final int userCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(liveListener != null)
                    liveListener.onUserCountChange(userCount);
            }
        });
    }

    /**
     * 设置直播监听回调器
     * @param listener 直播监听器对象
     */
    public void setOnLiveListener(OnLiveListener listener) {
        liveListener = listener;
    }

    /**
     * Also drops liveListener, so runnables already queued on the handler find null and do nothing
     * after release.
     */
    @Override
    void clearListeners() {
        super.clearListeners();

        liveListener = null;
    }

    /**
     * Closes IM before video; both helpers check for null first, so calling this twice just finds
     * no channels.
     */
    @Override
    void stopChannel() {
        stopImChannel();

        stopVideoChannel();
    }

    /**
     * Each successful launch replaces the IM channel, so a relaunch never leaves the old channel
     * running next to the new one.
     */
    @Override
    void handleLaunchResult(LaunchInfo info) {
        stopImChannel();
        handleImLogin(info);
    }

    private void stopImChannel() {
        if (imChannel != null) {
            imChannel.close();
            imChannel = null;
        }
    }

    /**
     * The context is read from the weak reference at this moment and handed to ImChannel as it is.
     */
    private void handleImLogin(LaunchInfo info) {
        imChannel = new ImChannel(this, contextRef.get(), info);
        imChannel.start();
    }

    /**
     * Opens the video channel from the room's IM id and the stored roomId; it stops early when the
     * response carries no RoomInfo, leaving state and channels as they were.
     */
    @Override
    public void onLoginRes(LoginRes loginRes) {
        RoomInfo roomInfo = handleLoginRes(loginRes);
        if (roomInfo == null) {
            return;
        }
        startVideoChannelAt(roomInfo.getiImId());
    }

    /**
     * Closes any current video channel first so that only one is open at a time.
     */
    private void startVideoChannelAt(long imId) {
        stopVideoChannel();

        videoChannel = new VideoChannel(this,
                contextRef.get(), LiveNetEnv.getSocketUrl(), HEARTBEAT_INTERVAL, roomId, imId);
        videoChannel.start();
    }

    /**
     * Shared by both login paths: it applies the room status as the new state, records page and
     * user for reports, reports launch latency with the first pull URL (an empty string when there
     * is none), posts room info with no delay, then tells the player about the page and the URL.
     * It returns null with no side effects when roomInfo is missing, which tells callers to skip
     * opening the video channel.
     */
    @Nullable
    private RoomInfo handleLoginRes(LoginRes loginRes) {
        RoomInfo roomInfo = loginRes.getRoomInfo();
        if (roomInfo == null) {
            return null;
        }

        setState(roomInfo.getiStatus());
        Page page = roomInfo.getPage();

        // true marks the report as live rather than playback.
        reportPage(page, loginRes.getiUserId(), roomInfo.getiRoomId(), true);
        // reportEnd reports only once per startSession, so the URL from any later login is
        // ignored.
        reportEnd(getPlayUrl(roomInfo));

        handleRoomInfo(roomInfo, 0);
        applyRoomPage(roomInfo, page);
        return roomInfo;
    }

    private void stopVideoChannel() {
        if(videoChannel != null) {
            videoChannel.close();
            videoChannel = null;
        }
    }

    /**
     * Alternative to startVideoChannelAt that hands VideoChannel the LaunchInfo instead of roomId
     * and an IM id.
     */
    private void startVideoChannel(final LaunchInfo info) {
        stopVideoChannel();

        videoChannel = new VideoChannel(this,
                contextRef.get(), LiveNetEnv.getSocketUrl(), HEARTBEAT_INTERVAL, info);
        videoChannel.start();
    }

    /**
     * Same handling as onLoginRes, except that the video channel is opened from the LaunchInfo.
     */
    @Override
    public void onLoginSuccess(LoginRes loginRes, LaunchInfo info) {
        RoomInfo roomInfo = handleLoginRes(loginRes);
        if (roomInfo == null) {
            return;
        }

        startVideoChannel(info);
    }

    private String getPlayUrl(RoomInfo roomInfo) {
        PlayUrlInfo info = pickFirstUrl(roomInfo.getStreamPullUrls());
        return info != null ? info.getsUrl() : "";
    }

    /**
     * The page is sent even for an ended room, but a play URL is sent only when the room status is
     * not STATE_ENDED, so an ended room gets no new URL.
     */
    private void applyRoomPage(RoomInfo roomInfo, Page page) {
        if(playerCallback != null) {
            playerCallback.onPageChanged(page);
        }
        if(roomInfo.getiStatus() != LiveClient.STATE_ENDED) {
            applyPlayUrls(roomInfo.getStreamPullUrls());
        }
    }

    /**
     * Login handling and CDN change notices both land here; with no URLs nothing is sent to the
     * player.
     */
    private void applyPlayUrls(PlayUrlInfo[] infos) {
        PlayUrlInfo urlInfo = pickFirstUrl(infos);
        if(urlInfo == null) {
            return;
        }

        if(playerCallback != null) {
            playerCallback.onPlayUrlChanged(urlInfo);
        }
    }

    /**
     * Returns null for a null or empty array, which callers turn into an empty report URL or a
     * skipped player update.
     */
    private PlayUrlInfo pickFirstUrl(PlayUrlInfo[] urlInfos) {
        if (urlInfos == null || urlInfos.length == 0) {
            return null;
        }

        // 选中第一条
        return urlInfos[0];
    }

    /**
     * The state changes at once, while the listener call is queued to the main looper.
     */
    @Override
    public void onBeginLive(final BeginLive info) {
        setState(STATE_LIVING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(liveListener != null)
                    liveListener.onBeginLive(info);
            }
        });
    }

    /**
     * Only the flag is set now; the paused state and the listener call wait getEndDelay
     * milliseconds. For a delay of 3000 and a continue 1000 ms after the pause, the continue
     * runnable clears paused first, so the pause runnable returns without changing state. With no
     * player callback nothing is scheduled, though paused stays true.
     */
    @Override
    public void onPauseLive(final PauseLive info) {
        paused = true;

        if(playerCallback != null) {

            long delay = playerCallback.getEndDelay();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!paused) {
                        return;
                    }
                    setState(STATE_PAUSED);
                    if(liveListener != null)
                        liveListener.onPauseLive(info);
                }
            }, delay);

        }
    }

    /**
     * Unlike pause, LIVING is applied immediately; paused is cleared on the main looper, which is
     * where the delayed pause check also runs, so the flag and the code that reads it meet on one
     * thread.
     */
    @Override
    public void onContinueLive(final ContinueLive info) {
        setState(STATE_LIVING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(liveListener != null) {
                    liveListener.onContinueLive(info);
                }
                // The pause flag is cleared whether or not a live listener exists at run time.
                paused = false;
            }
        });
    }

    /**
     * Reporter.liveEnded is a static flag set at once, while STATE_ENDED and the listener call
     * wait for the player's end delay; without a player callback neither of these happens, and a
     * later continue does not cancel them.
     */
    @Override
    public void onEndLive(final EndLive info) {
        Reporter.liveEnded = true;

        if(playerCallback != null) {
            long delay = playerCallback.getEndDelay();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(STATE_ENDED);
                    if (liveListener != null)
                        liveListener.onEndLive(info);
                }
            }, delay);
        }
    }

    @Override
    public void onSuiTangKaoNotify(final SuiTangKaoNotify notify) {
        // 按通知序号与当前时间的差值延迟回调
        if(playerCallback != null) {
            // Both values are taken as milliseconds: a sequence of 5000 against a server time of
            // 4200 fires after 800 ms, and a sequence already passed gives a negative delay, which
            // Handler runs as soon as the queue reaches it. Nothing is scheduled without a player
            // callback.
            long delay = notify.getlSequence() - playerCallback.getServerTime();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(liveListener != null)
                        liveListener.onReceiveSuiTangKaoNotify(notify);
                }
            }, delay);
        }
    }

    /**
     * 发送WebSocket消息
     * @param msg 消息内容
     */
    public void sendVideoMessage(String msg) {
        // Dropped silently when no video channel is open, for example before login or after
        // release.
        if(videoChannel != null) {
            videoChannel.send(msg);
        }
    }

    /**
     * The Error type is written out in full because plain Error would mean java.lang.Error; the
     * state moves to STATE_ERROR at once and the error goes to onLiveError on the main looper.
     */
    @Override
    public void onVideoError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
        setState(STATE_ERROR);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(errorListener != null)
                    errorListener.onLiveError(error);
            }
        });
    }

    @Override
    public void onVideoKickOut(final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(liveListener != null)
                    liveListener.onVideoKickOutNotify(code);
            }
        });
    }

    @Override
    public void onVideoStateChanged(final WebSocketClient.State state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(liveListener != null)
                    liveListener.onVideoWebSocketStateChanged(state);
            }
        });
    }

    /**
     * A CDN switch only replaces the player URL; state, page and channels stay as they are.
     */
    @Override
    public void onChangeCdn(ChangeCdnNotify notify) {
        applyPlayUrls(notify.getStreamPullUrls());
    }

    @Override
    public void onImStateChanged(final WebSocketClient.State state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(liveListener != null)
                    liveListener.onImWebSocketStateChanged(state);
            }
        });
    }


    /*-------------------------------------IM消息回调，切到主线程回调-------------------------------------*/

    @Override
    public void onSendMsgSuccess(final ImLiveSendMsgRes.DataBean data) {
        // Each IM callback below checks imListener when the runnable runs, not when it is posted,
        // so a listener cleared by release in between gets nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onSendMsgSuccess(data);
            }
        });
    }

    @Override
    public void onSendMsgFailed(final int code, final ImLiveSendMsgRes.DataBean data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onSendMsgFailed(code, data);
            }
        });
    }

    @Override
    public void onImLoginSuccess(final ImLiveLoginRes.DataBean imLiveInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onImLoginSuccess(imLiveInfo);
            }
        });
    }

    @Override
    public void onImLoginFailed(final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onImLoginFailed(code, message);
            }
        });
    }

    @Override
    public void onReceiveMsgNotify(final ImLiveReceiveMsgNotify.DataBean data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onReceiveMsgNotify(data);
            }
        });
    }

    @Override
    public void onChatRoomDissolve() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onChatRoomDissolve();
            }
        });
    }

    @Override
    public void onUserBatchOffline(final int imUserId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onUserBatchOffline(imUserId);
            }
        });
    }

    @Override
    public void onAnnouncement(ImLiveAnnouncement.DataBean dataBean) {
    }

    @Override
    public void onUserInOutNotify(final ImLiveUserInOutNotify.DataBean data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onUserInOutNotify(data);
            }
        });
    }

    @Override
    public void onKickOutNotify(ImLiveKickOutNotify.DataBean dataBean) {
        // The packet data is not passed on; listeners only learn the kick-out type.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // type:1
                if(imListener != null) imListener.onImKickOutNotify(1);
            }
        });
    }

    @Override
    public void onKickOutNotifyByTeacher(ImLiveKickOutNotifyByTeacher.DataBean dataBean) {
        // Differs from onKickOutNotify only in the type code it passes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // type:2
                if(imListener != null) imListener.onImKickOutNotify(2);
            }
        });
    }

    @Override
    public void onForbidStatusNotify(final ImLiveForbidStatus.DataBean data, final boolean isAllForbiddenToSpeak) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(imListener != null) imListener.onForbidStatusNotify(data, isAllForbiddenToSpeak);
            }
        });
    }
    /*-------------------------------------IM消息回调，切到主线程回调-------------------------------------*/


}
