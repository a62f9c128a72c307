package com.melsanor.melsanor_live_sdk.client;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.ImSession;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.utils.UrlUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

import java.lang.ref.WeakReference;

/**
 * Base of the replay clients (online and offline): holds the replay's chat session and hands the
 * replay address to the player. The seek and progress hooks do nothing here; the subclasses
 * forward them to their channel.
 */
public abstract class ChannelClient extends LiveClientBase {

    ImSession imSession;

    ChannelClient() {}

    ChannelClient(WeakReference<Context> contextRef, String appId, String orgId, String presetKey,
                  boolean isTest, OnAuthListener authListener) {
        super(contextRef, appId, orgId, presetKey, isTest, false, authListener);
    }

    ChannelClient(WeakReference<Context> contextRef, PlatformInitParam initParam) {
        super(contextRef, initParam);
    }

    /**
     * Shows the room's page, then gives the player the address chosen by UrlUtils. Nothing
     * happens without a player callback; no address leaves the player's address unchanged.
     */
    void handlePlaybackUrls(RoomInfo roomInfo, PlaybackUrlInfo[] infos) {
        if (playerCallback == null) {
            return;
        }
        if (roomInfo != null) {
            playerCallback.onPageChanged(roomInfo.getPage());
        }
        PlaybackUrlInfo urlInfo = UrlUtils.selectPlaybackUrl(infos);
        if (urlInfo != null) {
            playerCallback.onPlaybackUrlChanged(urlInfo);
        }
    }

    @Override
    void stopChannel() {
        imSession = null;
    }

    public void onChannelFinished() {
    }

    public boolean isPlaybackActive() {
        return false;
    }

    public void notifyPlaybackReady() {
    }

    public void seekTo(long position) {
    }

    public void seekToAt(long roomTime, int roomState) {
    }

    public void reportProgress(long millis, long serverTime) {
    }
}
