/*
 * Checks replay both through the MelsanorLiveSdk front end and through PlaybackClient directly,
 * with LiveEvents as player and listeners. leave() releases the client and destroys the shared SDK
 * after every test.
 */
package com.melsanor.melsanor_live_sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlaybackClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LiveEvents events = new LiveEvents();
    private PlaybackClient client;

    @After
    public void leave() {
        if (client != null) {
            client.release();
        }
        MelsanorLiveSdk.getInstance().onDestroy();
    }

    @Test
    public void replayPlaysItsRangeAndSeeks() {
        MelsanorLiveSdk sdk = MelsanorLiveSdk.getInstance();
        // Replay range runs from 1000 to 61000 ms, so the reported duration is 61000 - 1000 =
        // 60000.
        sdk.setShortVideoParam(1000, 61000, 7, "");
        sdk.init(new FrameLayout(context), new FrameLayout(context), "456", "app", "token", false, "4.3.0", events);
        sdk.setPlayerListener(events);
        sdk.setImListener(events);
        sdk.setOnReceiveRoomInfoListener(events);
        idle();

        // The player is paused before seeking, and the position read back is exactly the 30000
        // sought.
        sdk.pause();
        sdk.seekTo(30000);

        assertTrue(events.log.containsAll(Arrays.asList("auth", "room:456", "prepared", "records")));
        assertEquals(60000, sdk.getDuration());
        assertEquals(30000, sdk.getCurrentPosition());
    }

    @Test
    public void finishedReplayLogsInAgain() {
        client = new PlaybackClient(new WeakReference<>(context), "456", "app", "token", false, events);
        client.setPlayerCallback(events);
        client.startSession();
        idle();
        // Only what happens after the finish is checked.
        events.log.clear();

        // When the channel finishes, the replay is loaded again: a new page, a start and exactly
        // one URL.
        client.onChannelFinished();
        idle();

        assertTrue(events.log.contains("page"));
        assertTrue(events.log.contains("started"));
        assertEquals(1, events.log.stream().filter(entry -> entry.startsWith("url:")).count());
    }

    /**
     * Runs every main-looper task already due; nothing in these tests waits on a delayed task.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
