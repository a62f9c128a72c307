package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.launching.LaunchingActivity;
import com.bradaria.app.ui.main.HomeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.activity.MessageNotifyHomeActivity;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.net.LocalServer;

/** The message tab of the home screen, the IM login behind it and the notice centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        // the IM manager and the IM entry service outlive the test's application object; they are
        // handed the current one, as the message module and ARouter do at start
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ((com.alibaba.android.arouter.facade.template.IProvider) ARouter.getInstance()
                .build("/message/IMCallbackImpl").navigation()).init(RuntimeEnvironment.getApplication());
        MessageTestSupport.signedOutIm();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // the IM client lives as long as the process; each test signs in anew
        SimpleImManager.getInstance().logOut();
        AppTestSupport.restore();
    }

    /** Starts the app as a signed-in user does, skipping the launch countdown, and opens the message tab. */
    private HomeActivity openMessageTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        tap(launching.findViewById(R.id.tv_timer_launching_act));
        Intent next;
        do {
            next = shadowOf(launching).getNextStartedActivity();
        } while (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(2));
        return home;
    }

    // Signed in, the app resolves the IM id, loads the sessions and logs in to the IM server.
    @Test
    public void imLogsInWithResolvedIdAfterLoadingSessions() {
        openMessageTab();
        assertTrue(await(() -> ConnectionClient.getInstance().isConnected()
                && ImClient.getInstance().getLoginImId() == 3001, 8000));
        assertEquals(3001, SimpleImManager.getInstance().getImUserId());
        assertTrue(server.requestsTo("app/reportLoginType").size() > 0);
        // both synced single chats are kept, each under its own id
        assertNotNull(ChatDbHelper.querySessionById(RuntimeEnvironment.getApplication(), 601));
        assertNotNull(ChatDbHelper.querySessionById(RuntimeEnvironment.getApplication(), 602));
    }

    // The login's session sync fails and the network drops before its retry; back in the
    // app, online again, the IM logs in.
    @Test
    public void imLogsInOnReturnAfterFailedSyncAndNetworkDrop() throws Exception {
        AppTestSupport.fail("app/reportLoginType");
        openMessageTab();
        assertTrue(await(() -> server.requestsTo("app/reportLoginType").size() > 0, 8000));
        AppTestSupport.settleCalls();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                true, android.net.NetworkInfo.State.DISCONNECTED));
        // the sync's retry comes due while offline
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppTestSupport.restore();
        SimpleImManager.getInstance().onAppInVisible();
        SimpleImManager.getInstance().onAppVisible();
        assertTrue(await(() -> ConnectionClient.getInstance().isConnected(), 8000));
    }

    // Signing in again syncs the sessions into their stored rows, adding the new unread count.
    @Test
    public void secondSyncUpdatesStoredSessionsInPlace() {
        openMessageTab();
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue(await(() -> ChatDbHelper.querySessionById(app, 601) != null, 8000));
        AppTestSupport.settle(500);
        int before = ChatDbHelper.querySessionById(app, 601).getUnreadCount();
        SimpleImManager.getInstance().logOut();
        SimpleImManager.getInstance().reLogin();
        int requests = server.requestsTo("app/reportLoginType").size();
        assertTrue(await(() -> server.requestsTo("app/reportLoginType").size() > requests, 8000));
        AppTestSupport.settle(500);
        com.bradaria.core.greendao.imentity.SessionEntity session = ChatDbHelper.querySessionById(app, 601);
        assertNotNull(session);
        assertEquals(before + 3, session.getUnreadCount());
    }

    // With a group conversation already stored the full group load is skipped, and the session
    // loader is then not left busy.
    @Test
    public void sessionLoaderSkippingFullLoadIsNotBusy() {
        com.bradaria.core.greendao.imentity.SessionEntity group = new com.bradaria.core.greendao.imentity.SessionEntity();
        group.setSessionId(501);
        group.setSessionType(com.bradaria.core.ChatType.GROUP.ordinal());
        ChatDbHelper.updateSession(RuntimeEnvironment.getApplication(), group);
        com.bradaria.message.chat.sync.session.SessionHandler loader =
                new com.bradaria.message.chat.sync.session.SessionHandler(SimpleImManager.getInstance(), null);
        loader.initHandler();
        loader.loadAllSession();
        assertFalse(loader.isLoading());
        MessageTestSupport.forgetConversations();
    }

    // The synced conversations show with their names and last messages, the consults too
    // (the head teacher's by its course).
    @Test
    public void conversationListShowsSyncedSessions() {
        HomeActivity home = openMessageTab();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.home_message_list);
        assertTrue(await(() -> MessageTestSupport.showConversation(list, "Maths study group"), 8000));
        // a last message too long for its row shows on its one line, cut short with an ellipsis
        android.widget.TextView last = (android.widget.TextView) findTextContaining(list, "Homework is due on Friday");
        assertEquals(1, last.getMaxLines());
        assertEquals(android.text.TextUtils.TruncateAt.END, last.getEllipsize());
        assertTrue(MessageTestSupport.showConversation(list, "Thanks for the notes"));
        assertNotNull(viewWithText(list, "Xiao Wang"));
        assertTrue(MessageTestSupport.showConversation(list, "Ms Gao"));
        assertTrue(MessageTestSupport.showConversation(list, "Accounting"));
    }

    // Other modules read the IM state through the message module's channel service.
    @Test
    public void channelServiceReportsOnlineAfterStart() {
        openMessageTab();
        SingleChannelService channel = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
        assertTrue(await(channel::isOnline, 8000));
    }

    // A group event from the server becomes a tip in the group's conversation.
    @Test
    public void groupInviteBecomesTipInConversation() {
        HomeActivity home = openMessageTab();
        assertTrue(await(() -> ConnectionClient.getInstance().isConnected(), 8000));
        LocalServer.getInstance().inviteMembers(501, 9001, Collections.singletonMap(4005, "Chen Jie"));
        View root = home.getWindow().getDecorView();
        assertTrue(await(() -> {
            View tip = findTextContaining(root, "Chen Jie");
            return tip != null;
        }, 8000));
    }

    // The notice centre row opens the class, system and activity notices, each tab its own.
    @Test
    public void noticeCentreShowsClassNotices() {
        HomeActivity home = openMessageTab();
        tap(home.findViewById(com.bradaria.message.R.id.home_message_notify));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageNotifyHomeActivity.class.getName(), next.getComponent().getClassName());
        MessageNotifyHomeActivity centre = Robolectric.buildActivity(MessageNotifyHomeActivity.class, next).setup().get();
        View root = centre.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "The live class of chapter 3 is moved to Thursday 19:00.") != null));
        // the pages by messageType: 3 the system notices, 2 the activity ones, each loaded as its tab opens
        View[] pages = new View[4];
        for (androidx.fragment.app.Fragment page : centre.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null) {
                pages[page.getArguments().getInt("messageType")] = page.getView();
            }
        }
        tap(centre.findViewById(R.id.tab_activity_notify_box));
        assertTrue(await(() -> viewWithText(pages[2], "Spring study camp opens") != null));
        tap(centre.findViewById(R.id.tab_system_message_box));
        assertTrue(await(() -> viewWithText(pages[3], "System upgrade tonight") != null));
        assertNull(viewWithText(pages[2], "System upgrade tonight"));
        assertNull(viewWithText(pages[3], "Spring study camp opens"));
    }

    // A notice page whose server holds no further page says so below its notices, the class
    // notices as the system ones.
    @Test
    public void noticePagesOnTheirLastPageSayNoMore() {
        HomeActivity home = openMessageTab();
        tap(home.findViewById(com.bradaria.message.R.id.home_message_notify));
        MessageNotifyHomeActivity centre = Robolectric.buildActivity(MessageNotifyHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View classPage = null;
        View systemPage = null;
        for (androidx.fragment.app.Fragment page : centre.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.bradaria.message.ui.fragment.messagenotify.ClassMessageFragment) {
                classPage = page.getView();
            } else if (page.getArguments() != null && page.getArguments().getInt("messageType") == 3) {
                systemPage = page.getView();
            }
        }
        View classNotices = classPage;
        assertTrue(await(() -> viewWithText(classNotices, "The live class of chapter 3 is moved to Thursday 19:00.") != null));
        assertTrue(await(() -> viewWithText(classNotices, "没有更多了") != null));
        assertNull(viewWithText(classNotices, "正在加载..."));
        tap(centre.findViewById(R.id.tab_system_message_box));
        View systemNotices = systemPage;
        assertTrue(await(() -> viewWithText(systemNotices, "System upgrade tonight") != null));
        assertTrue(await(() -> viewWithText(systemNotices, "没有更多了") != null));
        assertNull(viewWithText(systemNotices, "正在加载..."));
    }

    static View findTextContaining(View root, String part) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTextContaining(group.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
