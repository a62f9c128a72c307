// Stand-in for the live and replay video SDK: room data that the stand-in channels answer with.
package com.melsanor.melsanor_live_sdk.channel;

import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

final class ChannelSupport {
    /** Room status: living. */
    static final int STATUS_LIVING = 2;
    /** Room status: ended (a replay). */
    static final int STATUS_ENDED = 4;

    private ChannelSupport() {
    }

    static long parseRoomId(String roomId) {
        try {
            return roomId == null ? 0 : Long.parseLong(roomId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A room as the stand-in server describes it: its id doubles as the chat id, the page is the
     * first page of courseware 0, and the stream address comes from the settings.
     */
    static RoomInfo room(String roomId, int status) {
        long id = parseRoomId(roomId);
        Page page = new Page(0, 0, id, false);
        PlayUrlInfo[] urls = new PlayUrlInfo[]{new PlayUrlInfo(LiveNetEnv.getStreamUrl(roomId), "")};
        return new RoomInfo(id, id, status, "", page, urls);
    }

    static PlaybackUrlInfo[] playbackUrls(String roomId, long duration) {
        return new PlaybackUrlInfo[]{new PlaybackUrlInfo(LiveNetEnv.getStreamUrl(roomId), "", duration)};
    }
}
