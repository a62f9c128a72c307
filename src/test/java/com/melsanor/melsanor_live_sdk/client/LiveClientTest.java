/*
 * Drives LiveClient and the MelsanorLiveSdk front end under Robolectric, with a LiveEvents
 * recorder acting as the app's player and listeners, and checks the recorder's log after each
 * step. Server packets are fed to the client through its on... methods. Timed behaviour is checked
 * by moving the main looper's clock with idleFor instead of waiting. join() builds a joined client
 * and clears its log, so each test sees only the events it causes.
 */
package com.melsanor.melsanor_live_sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LiveClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty log, no
     * end delay and server time 0.
     */
    private final LiveEvents events = new LiveEvents();
    private LiveClient client;

    /**
     * The SDK comes from getInstance and outlives a single test, so after every test it is
     * destroyed, along with any client the test built, before the next init runs.
     */
    @After
    public void leave() {
        if (client != null) {
            client.release();
        }
        MelsanorLiveSdk.getInstance().onDestroy();
    }

    @Test
    public void joinedClassPlaysAndTakesChatMessages() {
        MelsanorLiveSdk sdk = MelsanorLiveSdk.getInstance();
        sdk.init(new FrameLayout(context), new FrameLayout(context), "123", "app", "token", true, "4.3.0", events);
        sdk.setPlayerListener(events);
        sdk.setOnLiveListener(events);
        sdk.setImListener(events);
        sdk.setOnReceiveRoomInfoListener(events);
        // Runs what joining queued on the main looper before the message is sent. The assertion
        // below checks only that the entries are present, not their order.
        idle();

        sdk.sendMsg("老师好");
        idle();

        assertTrue(events.log.containsAll(Arrays.asList("auth", "imLogin", "room:123", "prepared", "begin", "sent:老师好")));
    }

    @Test
    public void failedAuthOpensNothing() {
        client = new LiveClient(new WeakReference<>(context), "123", "app", "", false, events);
        client.setPlayerCallback(events);
        client.setImListener(events);

        client.startSession();
        idle();

        // Exactly one entry: after the failed authentication, no IM login, room info or playback
        // event may follow.
        assertEquals(1, events.log.size());
        assertTrue(events.log.get(0).startsWith("authFailed"));
    }

    @Test
    public void endedRoomShowsItsPageButPlaysNoStream() {
        join();
        // An ended room whose page id is 5 and which still carries a play URL. The client must
        // pass on the page but not the URL.
        RoomInfo ended = new RoomInfo(123, 123, LiveClient.STATE_ENDED, "", new Page(1, 5, 123, false),
                new PlayUrlInfo[]{new PlayUrlInfo("live/123", "")});

        client.onLoginRes(new LoginRes(9, ended));

        assertTrue(events.log.contains("page"));
        assertEquals(5, events.page.getiPageId());
        assertFalse(events.log.contains("url:live/123"));
    }

    @Test
    public void pauseIsReportedAfterTheEndDelay() {
        join();
        events.endDelay = 3000;

        client.onPauseLive(new PauseLive(1));
        // With an end delay of 3000 ms the pause is not reported at once. idle() runs only tasks
        // already due, so "pause" appears only after idleFor moves the clock by the full 3000 ms.
        idle();
        assertFalse(events.log.contains("pause"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(events.log.contains("state:" + LiveClient.STATE_PAUSED));
        assertTrue(events.log.contains("pause"));
    }

    @Test
    public void continuingWithinTheEndDelayCancelsThePause() {
        join();
        events.endDelay = 3000;

        client.onPauseLive(new PauseLive(1));
        // The continue packet arrives before the 3000 ms run out, so the pending pause is dropped:
        // neither the paused state nor the pause event appears once the clock passes the delay.
        client.onContinueLive(new ContinueLive(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(events.log.contains("continue"));
        assertFalse(events.log.contains("state:" + LiveClient.STATE_PAUSED));
        assertFalse(events.log.contains("pause"));
    }

    @Test
    public void quizAppearsAtItsSequenceTime() {
        join();
        events.serverTime = 115000;

        // Server time is 115000 and the quiz is stamped 120000, so it is due after 120000 - 115000
        // = 5000 ms. It is not shown at 4999 ms and is shown one millisecond later.
        client.onSuiTangKaoNotify(new SuiTangKaoNotify(120000, "q1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(events.log.contains("quiz:q1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertTrue(events.log.contains("quiz:q1"));
    }

    @Test
    public void cdnChangeSwitchesToTheFirstNewStream() {
        join();

        client.onChangeCdn(new ChangeCdnNotify(1, new PlayUrlInfo[]{
                new PlayUrlInfo("cdn-b/123", "b"), new PlayUrlInfo("cdn-c/123", "c")}));

        // The whole log is one entry: only the first of the two new streams is switched to, and
        // the change reports no state or page.
        assertEquals(Collections.singletonList("url:cdn-b/123"), events.log);
    }

    /**
     * Joins room 123 as the app does and forgets the events of joining.
     */
    private void join() {
        client = new LiveClient(new WeakReference<>(context), "123", "app", "token", false, events);
        client.setPlayerCallback(events);
        client.setOnLiveListener(events);
        client.setImListener(events);
        client.setOnRoomInfoListener(events);
        client.startSession();
        // Runs the joining events before the clear, so none of them leak into the test's log.
        idle();
        events.log.clear();
    }

    /**
     * Runs every task on the main looper that is already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
