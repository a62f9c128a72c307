/*
 * A process-wide singleton. init drops any earlier client, resets the playback clock, builds a
 * LiveClient or a PlaybackClient, wires the player callback and four relay listeners into it, and
 * starts the session. Client events reach fixed relay objects that forward to whichever public
 * listener is set at that moment, so the setters work before or after init. The player position is
 * derived from the wall clock as basePosition plus elapsed time times speed while playing. The
 * player fields are guarded by the instance lock, and listener calls are posted to the main
 * thread. The expected order is init, then start, pause or seekTo; onStop and onResume bracket the
 * screen going away; onDestroy releases everything.
 */
package com.melsanor.melsanor_live_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.melsanor_live_sdk.client.LiveClient;
import com.melsanor.melsanor_live_sdk.client.LiveClientBase;
import com.melsanor.melsanor_live_sdk.client.PlaybackClient;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.listener.OnReceiveRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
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
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginParam;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Entry point of the live and replay SDK: joins a live room (LiveClient) or opens a replay
 * (PlaybackClient) and plays its stream. The player is a stand-in that decodes nothing: once an
 * address arrives it reports prepared and counts the position along the clock at the set speed,
 * reporting completion at the end of a replay of known length or when the live class ends.
 * Listeners may be set after init; events reach the listeners set at the time they happen.
 */
public class MelsanorLiveSdk {
    /**
     * Created eagerly, so all callers share one player state and one client.
     */
    private static final MelsanorLiveSdk instance = new MelsanorLiveSdk();

    /**
     * Bound to the main looper, so every listener call posted through it runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveClientBase client;
    private boolean live;
    private ShortVideoLoginParam shortVideoParam;
    private ViewGroup videoView;
    private ViewGroup pptView;

    private PlayerListener playerListener;
    private OnLiveListener liveListener;
    private OnReceiveRoomInfoListener roomInfoListener;
    private ImListener imListener;
    private OnErrorListener errorListener;
    /**
     * sendMsg reads this without the lock, and the IM relay writes it, so volatile makes each
     * write visible to whatever thread sends.
     */
    private volatile boolean imLoggedIn;

    // Player state: the position is basePosition plus the time played since startedAt.
    private String url;
    private boolean prepared;
    private boolean playing;
    /**
     * Set by onStop so that onResume restarts playback only if it was running when the screen
     * stopped.
     */
    private boolean playingBeforeStop;
    /**
     * Marks that completion was already reported, so getCurrentPosition posts it only once. start,
     * seekTo and prepare clear it.
     */
    private boolean completed;
    private long basePosition;
    private long startedAt;
    private float speed = 1.0f;
    /**
     * 0 means the length is unknown, as for a live stream, where prepare receives 0. The position
     * is then never capped, and completion comes only from STATE_ENDED.
     */
    private long duration;

    private MelsanorLiveSdk() {
    }

    public static MelsanorLiveSdk getInstance() {
        return instance;
    }

    public void setEnvironment(LiveNetEnv.Env env) {
        LiveNetEnv.setEnv(env);
    }

    /**
     * Plays only the part of the replay between the two sequences (ms of room time).
     */
    public void setShortVideoParam(long startSequence, long endSequence, int videoId, String extraJson) {
        // The parameter is handed to a PlaybackClient only at the next init, so it must be set
        // before init. A live init ignores it.
        shortVideoParam = new ShortVideoLoginParam(startSequence, endSequence, videoId, extraJson);
    }

    public void init(ViewGroup videoView, ViewGroup pptView, String roomId, String appId, String token,
                     boolean isLive, String appVersion, OnAuthListener authListener) {
        // Calling init again starts a new session with the clock back at position 0 and speed 1.
        releaseClient();
        resetPlayer();
        this.videoView = videoView;
        this.pptView = pptView;
        this.live = isLive;
        // The context comes from the video container, else from the courseware container, and is
        // null if both are null. It is held weakly, so the client's reference does not keep it
        // from being collected.
        Context context = videoView != null ? videoView.getContext() : pptView != null ? pptView.getContext() : null;
        WeakReference<Context> contextRef = new WeakReference<>(context);
        // The test flag is read from the current environment, so setEnvironment has to come before
        // init.
        boolean isTest = LiveNetEnv.getEnv() == LiveNetEnv.Env.QA;
        if (isLive) {
            LiveClient liveClient = new LiveClient(contextRef, roomId, appId, token, isTest, authListener);
            liveClient.setOnLiveListener(liveEvents);
            client = liveClient;
        } else {
            PlaybackClient playbackClient = new PlaybackClient(contextRef, roomId, appId, token, isTest, authListener);
            // This is null when setShortVideoParam was never called.
            playbackClient.setLoginParam(shortVideoParam);
            client = playbackClient;
        }
        // All callbacks are attached before startSession, so they are in place before the session
        // begins.
        client.setPlayerCallback(player);
        client.setImListener(imEvents);
        client.setOnErrorListener(errorEvents);
        client.setOnRoomInfoListener(roomInfoEvents);
        client.startSession();
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setOnLiveListener(OnLiveListener listener) {
        liveListener = listener;
    }

    public void setOnReceiveRoomInfoListener(OnReceiveRoomInfoListener listener) {
        roomInfoListener = listener;
    }

    public void setImListener(ImListener listener) {
        imListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    // ---- player --------------------------------------------------------------------------------

    public synchronized void start() {
        // Does nothing before an address has arrived or while already playing. Restarting the
        // clock from now keeps basePosition, so playback continues from where pause left it.
        if (!prepared || playing) {
            return;
        }
        completed = false;
        startedAt = System.currentTimeMillis();
        playing = true;
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        // Folds the time played into basePosition before stopping the clock. For example, base
        // 10000 after 3 s at speed 1.5 gives 14500.
        basePosition = position();
        playing = false;
    }

    public synchronized void seekTo(int position) {
        // Negative targets become 0, and targets past a known duration become the duration; for
        // example, seekTo(90000) with duration 60000 gives 60000. The playing flag is untouched,
        // so a paused player stays paused at the new spot.
        long target = Math.max(0, position);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        basePosition = target;
        startedAt = System.currentTimeMillis();
        completed = false;
        if (client instanceof PlaybackClient) {
            ((PlaybackClient) client).seekTo(target);
        }
    }

    public synchronized void setSpeed(float newSpeed) {
        // Zero or negative speeds are ignored. The position is folded in first, so the new rate
        // applies only from now. For example, 4 s at 1.0 followed by setSpeed(2) gives base 4000,
        // and the next second adds 2000.
        if (newSpeed <= 0) {
            return;
        }
        basePosition = position();
        startedAt = System.currentTimeMillis();
        speed = newSpeed;
    }

    /**
     * Position in ms. Reaching the end of a replay of known length stops the clock and reports
     * completion once.
     */
    public int getCurrentPosition() {
        long position;
        boolean finished = false;
        // The cap and the completion flag are decided under the lock, while the client report and
        // the posted callback happen outside it.
        synchronized (this) {
            position = position();
            // This only applies to a known length. For example, with duration 60000, a computed
            // 61200 returns 60000, stops the clock and reports completion once.
            if (duration > 0 && position >= duration) {
                position = duration;
                if (playing) {
                    basePosition = duration;
                    playing = false;
                }
                if (!completed) {
                    completed = true;
                    finished = true;
                }
            }
        }
        // Every read is reported to a playback client with the current time, so polling the
        // position is what drives these reports.
        if (client instanceof PlaybackClient) {
            ((PlaybackClient) client).reportProgress(position, System.currentTimeMillis());
        }
        if (finished) {
            postCompletion();
        }
        return (int) position;
    }

    public synchronized int getDuration() {
        // Returns 0 while the length is unknown, and for live streams.
        return (int) duration;
    }

    /**
     * Download speed of the stream; the stand-in player fetches nothing.
     */
    public String getTcpSpeedText() {
        return "0KB/s";
    }

    /**
     * Swaps what the video and courseware containers show.
     */
    public void exchangeVideoAndPpt() {
        // Both containers are needed. Each keeps its children's order when they move to the other.
        if (videoView == null || pptView == null) {
            return;
        }
        View[] videoChildren = detachChildren(videoView);
        View[] pptChildren = detachChildren(pptView);
        for (View child : pptChildren) {
            videoView.addView(child);
        }
        for (View child : videoChildren) {
            pptView.addView(child);
        }
    }

    private static View[] detachChildren(ViewGroup group) {
        View[] children = new View[group.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = group.getChildAt(i);
        }
        // Removing the children first is required, since addView throws if the view still has a
        // parent.
        group.removeAllViews();
        return children;
    }

    /**
     * Sends a chat message to the live room; it succeeds once the room chat is logged in.
     */
    public void sendMsg(String content) {
        // The listener receives this same bean on both success and failure. Its time is in
        // seconds.
        final ImLiveSendMsgRes.DataBean data = new ImLiveSendMsgRes.DataBean(1, content, "", "", System.currentTimeMillis() / 1000L);
        // The outcome is decided when the call is made: a live room, a logged-in chat and
        // non-empty content are all needed. It is delivered on the main thread to the imListener
        // set when the post runs, with code -1 on failure.
        final boolean sent = live && imLoggedIn && content != null && !content.isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imListener == null) {
                    return;
                }
                if (sent) {
                    imListener.onSendMsgSuccess(data);
                } else {
                    imListener.onSendMsgFailed(-1, data);
                }
            }
        });
    }

    public void onResume() {
        // The flag is cleared before start, so a second onResume does not start playback again.
        if (playingBeforeStop) {
            playingBeforeStop = false;
            start();
        }
    }

    public void onStop() {
        synchronized (this) {
            // The flag is read before pause, because pause clears playing.
            playingBeforeStop = playing;
        }
        pause();
    }

    public void onDestroy() {
        // The container references are also dropped, so the views are not held after destroy.
        releaseClient();
        resetPlayer();
        videoView = null;
        pptView = null;
    }

    /**
     * The caller must hold the instance lock; pause, setSpeed, getCurrentPosition and the
     * ended-state branch all read this under it.
     */
    private long position() {
        if (!playing) {
            return basePosition;
        }
        return basePosition + (long) ((System.currentTimeMillis() - startedAt) * speed);
    }

    private void releaseClient() {
        if (client != null) {
            client.release();
            client = null;
        }
        // sendMsg fails from here until the new room's chat logs in.
        imLoggedIn = false;
    }

    private synchronized void resetPlayer() {
        url = null;
        prepared = false;
        playing = false;
        playingBeforeStop = false;
        completed = false;
        basePosition = 0;
        startedAt = 0;
        speed = 1.0f;
        duration = 0;
    }

    /**
     * A new address restarts the clock at 0 and starts playing at once, without start. A negative
     * length becomes 0 (unknown). Listeners then get prepared and rendering start, in that order,
     * with a null player.
     */
    private void prepare(String newUrl, long newDuration) {
        synchronized (this) {
            url = newUrl;
            duration = Math.max(0, newDuration);
            prepared = true;
            completed = false;
            basePosition = 0;
            startedAt = System.currentTimeMillis();
            playing = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerListener != null) {
                    playerListener.onPrepared(null);
                    playerListener.onVideoRenderingStart();
                }
            }
        });
    }

    private void postCompletion() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerListener != null) {
                    playerListener.onCompletion(null);
                }
            }
        });
    }

    /**
     * The client drives the clock through this callback. Its start and stop calls go through the
     * same start and pause as the public API.
     */
    private final LiveClientBase.PlayerCallback player = new LiveClientBase.PlayerCallback() {
        // Remembers the previous state so that leaving a pause can be told apart from the first
        // LIVING state.
        private int lastState = LiveClient.STATE_IDLE;

        @Override
        public void onStateChanged(int state) {
            int previous = lastState;
            lastState = state;
            // Ending freezes the position and marks completion first, so a later
            // getCurrentPosition does not report completion a second time.
            if (state == LiveClient.STATE_ENDED) {
                synchronized (MelsanorLiveSdk.this) {
                    basePosition = position();
                    playing = false;
                    completed = true;
                }
                postCompletion();
            } else if (state == LiveClient.STATE_PAUSED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playerListener != null) playerListener.onVideoBufferingStart();
                    }
                });
            } else if (state == LiveClient.STATE_LIVING && previous == LiveClient.STATE_PAUSED) {
                // Buffering end is sent only when LIVING follows PAUSED; a LIVING state after any
                // other state sends nothing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playerListener != null) playerListener.onVideoBufferingEnd();
                    }
                });
            }
        }

        @Override
        public void onPageChanged(Page page) {
        }

        @Override
        public void onPlayUrlChanged(PlayUrlInfo info) {
            // A live address carries no length, so the duration stays unknown.
            prepare(info.getsUrl(), 0);
        }

        @Override
        public void onPlaybackUrlChanged(PlaybackUrlInfo info) {
            prepare(info.getsUrl(), info.getlDuration());
        }

        @Override
        public long getEndDelay() {
            return 0;
        }

        @Override
        public boolean isPlaying() {
            synchronized (MelsanorLiveSdk.this) {
                // Read under the same lock that guards every other player field.
                return playing;
            }
        }

        @Override
        public void onPlaybackStarted() {
            start();
        }

        @Override
        public void onPlaybackStopped() {
            pause();
        }

        @Override
        public long getServerTime() {
            // The time reported as server time is the device clock.
            return System.currentTimeMillis();
        }
    };

    // ---- events passed on to the listeners set at the time -------------------------------------

    private final OnLiveListener liveEvents = new OnLiveListener() {
        @Override
        public void onBeginLive(BeginLive info) {
            // Each relay reads the listener field when the event arrives, and drops the event if
            // none is set.
            if (liveListener != null) liveListener.onBeginLive(info);
        }

        @Override
        public void onPauseLive(PauseLive info) {
            if (liveListener != null) liveListener.onPauseLive(info);
        }

        @Override
        public void onContinueLive(ContinueLive info) {
            if (liveListener != null) liveListener.onContinueLive(info);
        }

        @Override
        public void onEndLive(EndLive info) {
            if (liveListener != null) liveListener.onEndLive(info);
        }

        @Override
        public void onUserCountChange(int userCount) {
            if (liveListener != null) liveListener.onUserCountChange(userCount);
        }

        @Override
        public void onVideoKickOutNotify(int code) {
            if (liveListener != null) liveListener.onVideoKickOutNotify(code);
        }

        @Override
        public void onVideoWebSocketStateChanged(WebSocketClient.State state) {
            if (liveListener != null) liveListener.onVideoWebSocketStateChanged(state);
        }

        @Override
        public void onImWebSocketStateChanged(WebSocketClient.State state) {
            if (liveListener != null) liveListener.onImWebSocketStateChanged(state);
        }

        @Override
        public void onReceiveSuiTangKaoNotify(SuiTangKaoNotify notify) {
            if (liveListener != null) liveListener.onReceiveSuiTangKaoNotify(notify);
        }
    };

    private final ImListener imEvents = new ImListener() {
        @Override
        public void onImLoginSuccess(ImLiveLoginRes.DataBean data) {
            // The login state is tracked before forwarding, so sendMsg reflects it even when no
            // imListener is set.
            imLoggedIn = true;
            if (imListener != null) imListener.onImLoginSuccess(data);
        }

        @Override
        public void onImLoginFailed(int code, String message) {
            // A failed login, a kick-out and a dissolved room each clear the login state.
            imLoggedIn = false;
            if (imListener != null) imListener.onImLoginFailed(code, message);
        }

        @Override
        public void onImKickOutNotify(int type) {
            imLoggedIn = false;
            if (imListener != null) imListener.onImKickOutNotify(type);
        }

        @Override
        public void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean isAllForbiddenToSpeak) {
            if (imListener != null) imListener.onForbidStatusNotify(data, isAllForbiddenToSpeak);
        }

        @Override
        public void onUserBatchOffline(int imUserId) {
            if (imListener != null) imListener.onUserBatchOffline(imUserId);
        }

        @Override
        public void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data) {
            if (imListener != null) imListener.onUserInOutNotify(data);
        }

        @Override
        public void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data) {
            if (imListener != null) imListener.onReceiveMsgNotify(data);
        }

        @Override
        public void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data) {
            if (imListener != null) imListener.onSendMsgSuccess(data);
        }

        @Override
        public void onChatRoomDissolve() {
            imLoggedIn = false;
            if (imListener != null) imListener.onChatRoomDissolve();
        }

        @Override
        public void onSendMsgFailed(int code, ImLiveSendMsgRes.DataBean data) {
            if (imListener != null) imListener.onSendMsgFailed(code, data);
        }

        @Override
        public void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records) {
            if (imListener != null) imListener.onVideoMsgRecordFetch(records);
        }

        @Override
        public void onVideoMsgRecordFetchFailed(String reason) {
            if (imListener != null) imListener.onVideoMsgRecordFetchFailed(reason);
        }
    };

    private final OnErrorListener errorEvents = new OnErrorListener() {
        @Override
        public void onLiveError(Error error) {
            // Errors are forwarded unchanged to the error listener set at the time.
            if (errorListener != null) errorListener.onLiveError(error);
        }

        @Override
        public void onVideoError(Error error) {
            if (errorListener != null) errorListener.onVideoError(error);
        }

        @Override
        public void onPlayError(tv.danmaku.ijk.media.player.IMediaPlayer mediaPlayer, int what, int extra) {
            if (errorListener != null) errorListener.onPlayError(mediaPlayer, what, extra);
        }
    };

    private final OnReceiveRoomInfoListener roomInfoEvents = new OnReceiveRoomInfoListener() {
        @Override
        public void onReceivedRoomInfo(Room room) {
            // Room info is forwarded the same way as the other relays.
            if (roomInfoListener != null) roomInfoListener.onReceivedRoomInfo(room);
        }
    };
}
