/*
 * Plays a recorded session from a VideoFullMessageEntity without any launch: setting the player
 * callback applies the entity's room info, page and playback URLs and starts playback. Seeks go to
 * an OfflineChannel built from the same entity, and progress reports go to an ImSession created in
 * setImListener.
 */
package com.melsanor.melsanor_live_sdk.client;

import com.melsanor.melsanor_live_sdk.ImSession;
import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.offline.OfflineChannel;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

/**
 * 离线直播客户端类
 */
public class OfflineClient extends ChannelClient {

    private VideoFullMessageEntity messageEntity;
    private OfflineChannel offlineChannel;

    public OfflineClient(VideoFullMessageEntity messageEntity) {
        this.messageEntity = messageEntity;

        offlineChannel = new OfflineChannel(messageEntity);
    }

    @Override
    public void setPlayerCallback(PlayerCallback callback) {
        // Setting the callback is what starts the offline session: the page is marked offline and
        // given the room id first, and room info reaches the listener 500 ms later. callback is
        // used directly here, so it must not be null.
        super.setPlayerCallback(callback);

        RoomInfo roomInfo = messageEntity.getRoomInfo();
        Page page = roomInfo.getPage();
        if (page != null) {
            page.setOffline(true);
            page.setLiveId(roomInfo.getiRoomId());
        }

        handlePlaybackUrls(roomInfo, messageEntity.getVideoPlayUrls());

        // 延迟0.5s回调房间信息
        handleRoomInfo(roomInfo, 500);

        callback.onPlaybackStarted();
    }

    @Override
    void stopChannel() {
        // Dropping the channel makes later seekTo and seekToAt calls do nothing.
        super.stopChannel();

        offlineChannel = null;
    }

    @Override
    public void setImListener(ImListener listener) {
        // Each call builds a new ImSession with the entity's IM id, replacing any earlier one.
        super.setImListener(listener);

        imSession = new ImSession(listener, messageEntity.getRoomInfo().getiImId());
    }

    @Override
    public void seekTo(long position) {
        if(offlineChannel != null) {
            offlineChannel.seekTo(position);
        }
    }

    @Override
    public void seekToAt(long roomTime, int roomState) {
        if(offlineChannel != null) {
            offlineChannel.seekToAt(roomTime, roomState);
        }
    }


    @Override
    public void reportProgress(long millis, long loopMills) {
        if(imSession != null) {
            imSession.syncProgress(millis, loopMills, true);
        }
    }

    @Override
    void handleLaunchResult(LaunchInfo info) {
    }
}
