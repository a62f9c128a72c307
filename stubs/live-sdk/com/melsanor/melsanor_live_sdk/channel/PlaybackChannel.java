// Stand-in for the live and replay video SDK: channel of a replay.
package com.melsanor.melsanor_live_sdk.channel;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoLoginRes;

/**
 * Login answers with the ended room and its replay address, then reports the replay ready. The
 * replay's length is the short-video range when one is given, else unknown (0).
 */
public class PlaybackChannel {
    private final PlaybackListener listener;
    private volatile boolean closed;
    private long position;
    private int roomState;

    public interface PlaybackListener {
        void onVideoLogin(VideoLoginRes loginRes);

        void onVideoError(Error error);

        void onChannelFinished();

        boolean isPlaybackActive();

        void notifyPlaybackReady();

        void reportProgress(long millis, long serverTime);
    }

    public PlaybackChannel(PlaybackListener listener, Context context) {
        this.listener = listener;
    }

    public void login(LaunchInfo info, ShortVideoLoginParam param) {
        if (closed || listener == null) {
            return;
        }
        if (info == null) {
            listener.onVideoError(new Error(1001, "Missing launch info"));
            return;
        }
        long duration = 0;
        if (param != null && param.getEndSequence() > param.getStartSequence()) {
            duration = param.getEndSequence() - param.getStartSequence();
        }
        RoomInfo room = ChannelSupport.room(info.getRoomId(), ChannelSupport.STATUS_ENDED);
        listener.onVideoLogin(new VideoLoginRes(0, room, ChannelSupport.playbackUrls(info.getRoomId(), duration)));
        listener.notifyPlaybackReady();
    }

    public void seekTo(long roomTime) {
        seekToAt(roomTime, roomState);
    }

    public void seekToAt(long roomTime, int state) {
        if (closed) {
            return;
        }
        position = roomTime;
        roomState = state;
        if (listener != null) {
            listener.reportProgress(position, System.currentTimeMillis());
        }
    }

    public long getPosition() {
        return position;
    }

    public void close() {
        closed = true;
    }
}
