// Stand-in for the TalkFun replay SDK: replay player.
package com.talkfun.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talkfun.sdk.event.ErrorEvent;
import com.talkfun.sdk.event.HtDispatchChatMessageListener;
import com.talkfun.sdk.event.HtDispatchNoticeListener;
import com.talkfun.sdk.event.HtDispatchRollAnnounceListener;
import com.talkfun.sdk.event.OnGetNetworkChoicesCallback;
import com.talkfun.sdk.event.OnSetNetworkCallback;
import com.talkfun.sdk.event.OnVideoChangeListener;
import com.talkfun.sdk.event.OnVideoStatusChangeListener;
import com.talkfun.sdk.event.PlaybackListener;
import com.talkfun.sdk.module.AlbumItemEntity;
import com.talkfun.sdk.module.CDNItem;
import com.talkfun.sdk.module.NetItem;
import com.talkfun.sdk.module.NetWorkEntity;
import com.talkfun.sdk.module.PlaybackInfo;
import com.talkfun.sdk.offline.PlaybackDownloader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Opens a replay by its access token (or a downloaded replay) and plays it without decoding:
 * after init the listeners hear initSuccess and status 2 (playing) on the main thread, the
 * position counts along the clock at the set speed, and status 3 (completed) follows when a
 * replay of known duration reaches its end.
 */
public class HtSdk {
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_COMPLETED = 3;

    private static final HtSdk instance = new HtSdk();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup videoView;
    private ViewGroup whiteboardView;
    private String token;
    private String offlinePath;
    private boolean playOffline;
    private int session;

    private PlaybackListener playbackListener;
    private OnVideoStatusChangeListener statusListener;
    private OnVideoChangeListener videoChangeListener;
    private ErrorEvent.OnErrorListener errorListener;
    private HtDispatchChatMessageListener chatListener;
    private HtDispatchNoticeListener noticeListener;
    private HtDispatchRollAnnounceListener rollAnnounceListener;

    private boolean initialized;
    private boolean playing;
    private boolean playingBeforePause;
    private boolean completed;
    private long basePosition;
    private long startedAt;
    private float speed = 1.0f;
    private long durationMs;

    private HtSdk() {
    }

    public static HtSdk getInstance() {
        return instance;
    }

    /**
     * Draws nothing into either container and makes no network call: the token only has to be
     * non-empty, and the position that follows is a clock, whereas the real SDK renders the
     * replay's video and whiteboard into these views.
     */
    public synchronized void init(ViewGroup videoView, ViewGroup whiteboardView, String token, boolean isPlayback) {
        this.videoView = videoView;
        this.whiteboardView = whiteboardView;
        this.token = token;
        this.playOffline = false;
        this.offlinePath = null;
        resetClock();
        final int current = ++session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                open(current);
            }
        });
    }

    /**
     * Plays the downloaded replay at path (a file written by PlaybackDownloader, its folder, or
     * the download id) when there is one.
     */
    public synchronized void setIsPlayOffline(String path, boolean offline) {
        offlinePath = path;
        playOffline = offline;
    }

    private void open(int current) {
        String failure = null;
        int seconds = 0;
        synchronized (this) {
            if (current != session) {
                return;
            }
            File replay = playOffline ? findOfflineReplay(offlinePath) : null;
            if (replay != null) {
                try {
                    seconds = readDuration(replay);
                } catch (IOException | JSONException e) {
                    failure = "Offline replay unreadable: " + replay;
                }
            } else if (token == null || token.isEmpty()) {
                failure = playOffline ? "Offline replay not found: " + offlinePath : "Missing access token";
            }
            if (failure == null) {
                durationMs = seconds * 1000L;
                PlaybackInfo.getInstance().setDuration(seconds);
                initialized = true;
                playing = true;
                startedAt = System.currentTimeMillis();
            }
        }
        if (failure != null) {
            if (playbackListener != null) playbackListener.onInitFail(failure);
            if (errorListener != null) errorListener.error(1, failure);
            return;
        }
        if (playbackListener != null) playbackListener.initSuccess();
        if (videoChangeListener != null) videoChangeListener.onVideoStart(0);
        postStatus(STATUS_PLAYING, "playing");
    }

    /**
     * The downloaded replay named by path: the replay file itself, its folder, or the id of a
     * download kept by PlaybackDownloader. Null when there is none; the replay is then played
     * online with the token.
     */
    private static File findOfflineReplay(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            file = new File(file, "replay.json");
        }
        if (file.isFile()) {
            return file;
        }
        File dir = PlaybackDownloader.getInstance().getDownloadDir();
        if (dir != null) {
            File downloaded = new File(new File(dir, path), "replay.json");
            if (downloaded.isFile()) {
                return downloaded;
            }
        }
        return null;
    }

    private static int readDuration(File file) throws IOException, JSONException {
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } finally {
            in.close();
        }
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optInt("duration", 0);
    }

    private void postStatus(final int status, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) statusListener.onVideoStatusChange(status, msg);
            }
        });
    }

    private void resetClock() {
        initialized = false;
        playing = false;
        playingBeforePause = false;
        completed = false;
        basePosition = 0;
        startedAt = 0;
        speed = 1.0f;
        durationMs = 0;
    }

    private long position() {
        long position = playing ? basePosition + (long) ((System.currentTimeMillis() - startedAt) * speed) : basePosition;
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /**
     * Playback position in seconds.
     */
    public long getVideoCurrentTime() {
        boolean finished = false;
        long position;
        synchronized (this) {
            position = position();
            // Completion is only noticed here, when the position is asked for, so status 3 comes
            // no sooner than the next call, whereas a real player reports the end by itself.
            if (durationMs > 0 && position >= durationMs && !completed) {
                completed = true;
                finished = true;
                basePosition = durationMs;
                playing = false;
            }
        }
        if (finished) {
            postStatus(STATUS_COMPLETED, "completed");
        }
        return position / 1000L;
    }

    public void playbackResumeVideo() {
        synchronized (this) {
            if (!initialized || playing) {
                return;
            }
            if (completed) {
                basePosition = 0;
                completed = false;
            }
            startedAt = System.currentTimeMillis();
            playing = true;
        }
        postStatus(STATUS_PLAYING, "playing");
    }

    public synchronized void playbackPauseVideo() {
        if (!playing) {
            return;
        }
        basePosition = position();
        playing = false;
    }

    /**
     * Seeks to a time in seconds.
     */
    public synchronized void playbackSeekTo(long seconds) {
        long target = Math.max(0, seconds) * 1000L;
        basePosition = durationMs > 0 ? Math.min(target, durationMs) : target;
        startedAt = System.currentTimeMillis();
        completed = false;
    }

    public synchronized void setPlaybackPlaySpeed(float newSpeed) {
        if (newSpeed <= 0) {
            return;
        }
        basePosition = position();
        startedAt = System.currentTimeMillis();
        speed = newSpeed;
    }

    /**
     * Plays another item of the album from its start.
     */
    public void playAlbum(AlbumItemEntity item) {
        if (item == null) {
            return;
        }
        synchronized (this) {
            durationMs = item.getDuration() * 1000L;
            PlaybackInfo.getInstance().setDuration(item.getDuration());
            basePosition = 0;
            startedAt = System.currentTimeMillis();
            completed = false;
            playing = initialized;
        }
        postStatus(STATUS_PLAYING, "playing");
    }

    public void onPause() {
        synchronized (this) {
            playingBeforePause = playing;
        }
        playbackPauseVideo();
    }

    public void onResume() {
        boolean resume;
        synchronized (this) {
            resume = playingBeforePause;
            playingBeforePause = false;
        }
        if (resume) {
            playbackResumeVideo();
        }
    }

    public void onStop() {
        onPause();
    }

    public synchronized void release() {
        session++;
        resetClock();
        handler.removeCallbacksAndMessages(null);
        playbackListener = null;
        statusListener = null;
        videoChangeListener = null;
        errorListener = null;
        chatListener = null;
        noticeListener = null;
        rollAnnounceListener = null;
        videoView = null;
        whiteboardView = null;
    }

    public void showVideo() {
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            if (videoChangeListener != null) videoChangeListener.onCameraShow();
        }
    }

    public void hideVideo() {
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            if (videoChangeListener != null) videoChangeListener.onCameraHide();
        }
    }

    /**
     * Swaps what the video and whiteboard containers show.
     */
    public void exchangeVideoAndWhiteboard() {
        if (videoView == null || whiteboardView == null) {
            return;
        }
        View[] videoChildren = detachChildren(videoView);
        View[] boardChildren = detachChildren(whiteboardView);
        for (View child : boardChildren) {
            videoView.addView(child);
        }
        for (View child : videoChildren) {
            whiteboardView.addView(child);
        }
    }

    private static View[] detachChildren(ViewGroup group) {
        View[] children = new View[group.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = group.getChildAt(i);
        }
        group.removeAllViews();
        return children;
    }

    /**
     * The stand-in has one line: the default operator of one CDN.
     */
    public void getNetworkList(final OnGetNetworkChoicesCallback callback) {
        if (callback == null) {
            return;
        }
        final NetWorkEntity entity = new NetWorkEntity();
        CDNItem cdn = new CDNItem();
        // One fixed line named default, built locally, whereas the real SDK lists the lines its
        // service offers.
        cdn.getOperators().add(new NetItem("default"));
        entity.getCdnItems().add(cdn);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetChoicesSuccess(entity);
            }
        });
    }

    public void setNetwork(int index, NetItem item, final OnSetNetworkCallback callback) {
        if (callback == null) {
            return;
        }
        // Any non-null line at a non-negative index is reported as switched, though playback does
        // not change.
        final boolean known = item != null && index >= 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (known) {
                    callback.onSwitchSuccess();
                } else {
                    callback.onSwitchError("Unknown network line");
                }
            }
        });
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        videoChangeListener = listener;
    }

    public void setOnErrorListener(ErrorEvent.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener) {
        chatListener = listener;
    }

    public void setHtDispatchNoticeListener(HtDispatchNoticeListener listener) {
        noticeListener = listener;
    }

    public void setHtDispatchRollAnnounceListener(HtDispatchRollAnnounceListener listener) {
        rollAnnounceListener = listener;
    }
}
