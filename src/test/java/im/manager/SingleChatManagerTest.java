/*
 * Runs SingleChatManager and ShieldStateManager against the in-process LocalServer, which
 * ShadowLocalServer wraps so that one reply can be forced. Requests report through the Answer
 * callback, and a test casts its model to the result type it expects. Pushed changes go to the
 * Heard listener. Each test logs in as user 3001 first.
 */
package im.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.chat.sdk.core.im.callback.ErrorCallback;
import com.chat.sdk.core.proto.IdPairSource;
import com.chat.sdk.core.proto.SetShieldResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.net.LocalServer;
import chat.model.BaseModel;
import chat.model.IdPairModel;
import chat.model.ResultModel;
import chat.model.UserShieldStateModel;
import im.sdk.core.common.proto.SkynetTeacherOfflinePush;
import lib.im.android.sdk.proto.TeacherOfflineNotice;

/**
 * Mute (forbidden) and block (shield) state of single chats: SingleChatManager and ShieldStateManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "chat.im.sdk.base.net", shadows = ShadowLocalServer.class)
public class SingleChatManagerTest {
    private static final int ME = 3001;

    /**
     * Shared instance. The server behind it keeps block state between tests, so each test blocks a
     * different peer (4001, 4002, 4003).
     */
    private final SingleChatManager manager = SingleChatManager.getInstance();
    private final Answer answer = new Answer();

    @Before
    public void logIn() {
        // Drops bodies and forced replies from earlier tests; the server's own state is left as it
        // is.
        ShadowLocalServer.reset();
        ImClient.getInstance().login(String.valueOf(ME), "");
    }

    @Test
    public void blockedPeerIsReportedBlocked() {
        int peer = 4001;

        // Blocking with state 1 must succeed before the state read back is checked.
        manager.setShieldUserState(ME, peer, 1, answer);
        assertTrue(((ResultModel) answer.model).isSucceed());

        manager.getUserShieldState(ME, peer, answer);
        assertEquals(1, ((UserShieldStateModel) answer.model).getState());
    }

    @Test
    public void forbiddenStateIsRead() {
        // The forbidden state is written straight into the server, then read back as a pair of
        // user id and state.
        LocalServer.getInstance().setForbiddenState(ME, 1);

        manager.getUserForbiddenState(ME, answer);

        IdPairModel state = (IdPairModel) answer.model;
        assertEquals(ME, state.getFirstId());
        assertEquals(1, state.getSecondId());
    }

    @Test
    public void blockingWhileDisconnectedReconnectsWithoutChangingTheState() {
        int peer = 4002;
        ConnectionClient.getInstance().disconnect();

        // The block fails while disconnected, reconnects the client, and leaves peer 4002 at state
        // 0.
        manager.setShieldUserState(ME, peer, 1, answer);

        assertTrue(ConnectionClient.getInstance().isConnected());
        manager.getUserShieldState(ME, peer, answer);
        assertEquals(0, ((UserShieldStateModel) answer.model).getState());
    }

    @Test
    public void refusedBlockReportsTheServerCode() {
        // Forces the reply to command 1866 to carry result 7; the callback's error code must be
        // that 7.
        ShadowLocalServer.replyOnce(1866, SetShieldResponse.newBuilder().setResult(7).build().toByteString());

        manager.setShieldUserState(ME, 4003, 1, answer);

        assertEquals(7, answer.errorCode);
    }

    @Test
    public void forbiddenChangeReachesListeners() {
        Heard listener = new Heard();
        manager.addListener(listener);
        IdPairSource change = IdPairSource.newBuilder().setUserId(ME).setState(1).build();

        manager.dispatchUserForbidden(change);
        // A null change is not passed on, so the listener holds only the first change.
        manager.dispatchUserForbidden(null);

        assertEquals(1, listener.forbidden.size());
        assertSame(change, listener.forbidden.get(0));
    }

    @Test
    public void shieldChangeReachesEveryListener() {
        Heard first = new Heard();
        Heard second = new Heard();
        ShieldStateManager.getInstance().addListener(first);
        ShieldStateManager.getInstance().addListener(second);
        TeacherOfflineNotice notice = TeacherOfflineNotice.from(
                SkynetTeacherOfflinePush.newBuilder().setStudentId(ME).setTeacherId(5001).build());

        // Every listener gets the same notice object, not a copy.
        ShieldStateManager.getInstance().notifyShieldChanged(notice);

        assertSame(notice, first.notice);
        assertSame(notice, second.notice);
    }

    private static final class Answer implements ErrorCallback {
        /**
         * Overwritten by each success, so it holds the result of the latest request.
         */
        BaseModel model;
        int errorCode;

        @Override
        public void onSuccess(BaseModel model) {
            this.model = model;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    /**
     * Records both kinds of push: every forbidden change in order, and the latest shield notice.
     */
    private static final class Heard implements ShieldStateManager.ShieldStateListener,
            SingleChatManager.UserForbiddenListener {
        final List<IdPairSource> forbidden = new ArrayList<>();
        TeacherOfflineNotice notice;

        @Override
        public void onShieldChanged(TeacherOfflineNotice shieldState) {
            notice = shieldState;
        }

        @Override
        public void onUserForbidden(IdPairSource idPair) {
            forbidden.add(idPair);
        }
    }
}
