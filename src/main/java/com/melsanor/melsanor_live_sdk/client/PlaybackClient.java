/*
 * Plays back a recorded room through a PlaybackChannel: a successful launch logs the channel in
 * with the LaunchInfo and the optional loginParam, and the video login result sets up the IM
 * session, the reports and room info, and passes the playback URLs on. When the channel reports
 * that it has finished, the launcher is started again and the existing channel logs in once more
 * instead of being replaced. Seeks and progress reports are forwarded to the channel and the
 * ImSession, and are ignored while those are null.
 */
package com.melsanor.melsanor_live_sdk.client;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.ImSession;
import com.melsanor.melsanor_live_sdk.channel.PlaybackChannel;
import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.utils.UrlUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoLoginRes;

import java.lang.ref.WeakReference;

/**
 * 回放客户端类
 */
public class PlaybackClient extends ChannelClient implements PlaybackChannel.PlaybackListener {

    /**
     * Set by onChannelFinished; while it is true, handleLaunchResult reuses the current channel
     * instead of creating a new one.
     */
    private boolean playbackEnded;

    private PlaybackChannel playbackChannel;

    /**
     * Read at each login, so it must be set before the launch completes to reach the channel.
     */
    private ShortVideoLoginParam loginParam;

    /**
     * 设置登录参数
     */
    public void setLoginParam(ShortVideoLoginParam loginParam) {
        this.loginParam = loginParam;
    }

    public PlaybackClient(WeakReference<Context> contextRef, String appId, String orgId, String presetKey,
                          boolean isTest,
                          OnAuthListener listener) {
        super(contextRef, appId, orgId, presetKey, isTest, listener);
    }

    public PlaybackClient(WeakReference<Context> contextRef, PlatformInitParam initParam) {
        super(contextRef, initParam);
    }

    @Override
    public void onChannelFinished() {
        // Does nothing without a launcher; otherwise re-authentication leads back to
        // handleLaunchResult with playbackEnded set.
        if(launcher != null) {
            playbackEnded = true;
            launcher.start();
        }
    }

    @Override
    public boolean isPlaybackActive() {
        // False when no player callback is set.
        return playerCallback != null && playerCallback.isPlaying();
    }

    @Override
    public void notifyPlaybackReady() {
        if (playerCallback != null) {
            playerCallback.onPlaybackStarted();
        }
    }

    @Override
    public void onVideoLogin(VideoLoginRes loginRes) {
        // The ImSession takes the imListener set at this moment; false in reportPage marks
        // playback, and the latency report uses the URL that UrlUtils selects, or an empty string.
        RoomInfo roomInfo = loginRes.getRoomInfo();
        PlaybackUrlInfo[] infos = loginRes.getVideoPlayUrls();

        imSession = new ImSession(imListener, roomInfo.getiImId());

        reportPage(roomInfo.getPage(), loginRes.getiUserId(), roomInfo.getiRoomId(), false);
        reportEnd(pickPlaybackUrl(infos));

        handleRoomInfo(roomInfo, 0);

        handlePlaybackUrls(roomInfo, infos);
    }

    private String pickPlaybackUrl(PlaybackUrlInfo[] infos) {
        PlaybackUrlInfo urlInfo = UrlUtils.selectPlaybackUrl(infos);
        return urlInfo != null ? urlInfo.getsUrl() : "";
    }

    @Override
    public void onVideoError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
        // Sent to onVideoError rather than onLiveError, and no play state is changed here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(errorListener != null)
                    errorListener.onVideoError(error);
            }
        });
    }

    @Override
    void stopChannel() {
        super.stopChannel();

        if (playbackChannel != null) {
            playbackChannel.close();
            playbackChannel = null;
        }
    }

    @Override
    void handleLaunchResult(LaunchInfo info) {
        // On the first launch any old channel is closed and a new one is created with this client
        // as listener; after a finish the existing channel is kept, and login runs only if a
        // channel exists.
        if (!playbackEnded) {
            if (playbackChannel != null) {
                playbackChannel.close();
                playbackChannel = null;
            }
            playbackChannel = new PlaybackChannel(this, contextRef.get());
        }
        if (playbackChannel != null) {
            playbackChannel.login(info, loginParam);
        }
    }

    /**
     * 回放seek
     * @param roomTime 回放时间
     */
    @Override
    public void seekTo(long roomTime) {
        if (playbackChannel != null) {
            playbackChannel.seekTo(roomTime);
        }
    }

    /**
     * 带房间状态的回放seek
     * @param roomTime 回放播放要seek的时间
     * @param roomState 回放播放要seek的房间状态
     */
    @Override
    public void seekToAt(long roomTime, int roomState) {
        if (playbackChannel != null) {
            playbackChannel.seekToAt(roomTime, roomState);
        }
    }


    @Override
    public void reportProgress(long millis, long serverTime) {
        // Passes false where the offline client passes true for the same call.
        if(imSession != null) {
            imSession.syncProgress(millis, serverTime, false);
        }
    }
}
