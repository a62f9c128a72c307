// Stand-in for the live and replay video SDK: errors of the room, the replay and the player.
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnErrorListener {
    void onLiveError(Error error);

    void onVideoError(Error error);

    void onPlayError(IMediaPlayer mediaPlayer, int what, int extra);
}
