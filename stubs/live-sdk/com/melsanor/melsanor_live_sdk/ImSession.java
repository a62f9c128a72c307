// Stand-in for the live and replay video SDK: chat session of a replay, which replays the room chat along the playback time.
package com.melsanor.melsanor_live_sdk;

import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in keeps no chat history for replays: the first progress report fetches an empty
 * record list, which is delivered once to the listener.
 */
public class ImSession {
    private final ImListener listener;
    private final long imId;
    private long lastMillis = -1;
    private boolean fetched;

    public ImSession(ImListener listener, long imId) {
        this.listener = listener;
        this.imId = imId;
    }

    public long getImId() {
        return imId;
    }

    /**
     * Playback progress in ms; a jump backwards fetches the records again.
     */
    public void syncProgress(long millis, long serverTime, boolean offline) {
        if (millis < lastMillis) {
            fetched = false;
        }
        lastMillis = millis;
        if (fetched || listener == null) {
            return;
        }
        fetched = true;
        List<PullVideoMsgRecord.MessageRecord> records = new ArrayList<>();
        listener.onVideoMsgRecordFetch(records);
    }
}
