// Stand-in for the live and replay video SDK: events of the video player.
package com.melsanor.melsanor_live_sdk.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerListener {
    void onPrepared(IMediaPlayer mediaPlayer);

    void onVideoRenderingStart();

    void onVideoBufferingStart();

    void onVideoBufferingEnd();

    void onVideoTypeChange(int type);

    void onCompletion(IMediaPlayer mediaPlayer);
}
