/*
 * Checks OfflineClient, which plays a downloaded class from a VideoFullMessageEntity holding room
 * 789 and one playback file, with no startSession call.
 */
package com.melsanor.melsanor_live_sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OfflineClientTest {
    private final LiveEvents events = new LiveEvents();
    private final OfflineClient client = new OfflineClient(new VideoFullMessageEntity(
            new RoomInfo(789, 790, LiveClient.STATE_ENDED, "", new Page(3, 12, 0, false), null),
            new PlaybackUrlInfo[]{new PlaybackUrlInfo("downloads/789.mp4", "", 3600000)}));

    @Test
    public void downloadedClassPlaysFromItsFileWithItsChat() {
        client.setImListener(events);
        client.setOnRoomInfoListener(events);

        client.setPlayerCallback(events);
        client.reportProgress(1000, 0);

        // The four entries arrive in this exact order as soon as the player callback is set,
        // before any looper time passes. The page was built with 0 and false, yet it arrives
        // marked offline and carrying the room's id 789.
        assertEquals(Arrays.asList("page", "url:downloads/789.mp4", "started", "records"), events.log);
        assertTrue(events.page.getOffline());
        assertEquals(789, events.page.getLiveId());
        // Room info is delivered only after the clock moves by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(events.log.contains("room:789"));
    }

    @Test
    public void leavingBeforeTheRoomInfoArrivesDropsIt() {
        client.setOnRoomInfoListener(events);
        client.setPlayerCallback(events);

        // Releasing before those 500 ms must drop the pending room info.
        client.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(events.log.contains("room:789"));
    }
}
