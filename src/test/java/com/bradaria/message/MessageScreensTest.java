/*
 * Robolectric tests that open message-module screens through ARouter paths, Navigator calls or the
 * launching activity, then check what those screens show and which requests reach the shared test
 * server. Before each test, recorded requests are cleared, the IM manager is given the current
 * application, and user 1001 is saved as signed in. `started` takes the Intent of the last
 * navigation and builds that activity from it, so every navigation call must come before
 * `started`. Results that arrive later are polled with `await`.
 */
package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.launching.LaunchingActivity;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.manager.IMErrorUploadService;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.activity.ConsultAppointmentDetailActivity;
import com.bradaria.message.ui.activity.FullScreenPlayerActivity;
import com.bradaria.message.ui.activity.TeacherEmptyActivity;
import com.bradaria.message.ui.activity.notifyhome.NotifyHomeActivity;
import com.bradaria.message.ui.activity.notifylist.NotifyListActivity;
import com.bradaria.message.ui.chat.singlechat.SingleChatActivity;
import com.bradaria.message.ui.chat.singlechat.SingleDetailActivity;
import com.bradaria.message.ui.learngroup.LearnGroupCreatePermissionActivity;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message screens that the app opens by route, navigator call or Intent. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    /**
     * One server for the whole class; tests read the requests it has recorded through
     * `requestsTo`, and `get(0)` is the first matching request of the current test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing here is what lets each test's `get(0)` see its own first request and not one
        // left by an earlier test.
        AppTestSupport.clearRequests();
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        // the IM manager outlives the test's application object; it is handed the current one
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The saved user id 1001 is the value the learn-group test expects as the `userId`
        // parameter.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Takes the next started-activity Intent from the application's queue and removes it, so a
     * second call sees the activity started after it. If nothing was started, the Intent is null
     * and the test fails there. Checking the class name first gives a clear failure when
     * navigation went somewhere else. The Intent is passed on so that extras such as `mConsultId`,
     * `url` and `title` reach the built activity, which `setup()` takes through to resumed.
     */
    private static <T extends Activity> T started(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The decor view holds the whole window, title bar included, so `viewWithText` also finds
     * texts outside the content view.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    // The single chat's title bar opens the peer's details; reporting the peer sends the chosen reason.
    @Test
    public void singleChatDetailsReportsPeer() {
        // The peer shares IM id 601 with the session built below, and the report is expected to
        // carry its user id 8001 as `reportedUserId`.
        UserInfoEntity peer = new UserInfoEntity();
        peer.setUserImId(601);
        peer.setUserId(8001);
        ChatDbHelper.saveUserInfo(RuntimeEnvironment.getApplication(), peer);
        SessionEntity session = new SessionEntity();
        session.setSessionId(601);
        session.setSessionName("Xiao Wang");
        Navigator.toChat(session);
        tap(viewWithText(root(started(SingleChatActivity.class)), "聊天详情"));
        SingleDetailActivity details = started(SingleDetailActivity.class);
        tap(details.findViewById(R.id.m_report_tv));
        // The tap opens the reason dialog; the latest dialog's decor view is searched for the
        // reason text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(viewWithText(dialog, "骚扰广告"));
        // The toast only appears after the server answers, so it is polled and not read at once.
        assertTrue(await(() -> "您的举报已收到，谢谢".equals(ShadowToast.getTextOfLatestToast())));
        // The tapped reason is sent as code "2".
        assertEquals("8001", param(server.requestsTo("community/reportUser").get(0), "reportedUserId"));
        assertEquals("2", param(server.requestsTo("community/reportUser").get(0), "reportedReason"));
    }

    // When the report cannot reach the server, the peer's details say that it failed.
    @Test
    public void failedReportOfPeerIsToldToTheUser() {
        // The failure is set up before any navigation so that the report request fails.
        AppTestSupport.fail("community/reportUser");
        UserInfoEntity peer = new UserInfoEntity();
        peer.setUserImId(601);
        peer.setUserId(8001);
        ChatDbHelper.saveUserInfo(RuntimeEnvironment.getApplication(), peer);
        SessionEntity session = new SessionEntity();
        session.setSessionId(601);
        session.setSessionName("Xiao Wang");
        Navigator.toChat(session);
        tap(viewWithText(root(started(SingleChatActivity.class)), "聊天详情"));
        SingleDetailActivity details = started(SingleDetailActivity.class);
        tap(details.findViewById(R.id.m_report_tv));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "骚扰广告"));
        // Waiting for the request first makes sure the toast checked next is the answer to it.
        assertTrue(await(() -> !server.requestsTo("community/reportUser").isEmpty()));
        assertTrue(await(() -> "举报失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    // The create-group page asks for the permission and, once allowed, offers creating.
    @Test
    public void learnGroupPermissionAllowsCreating() {
        ARouter.getInstance().build("/message/LearnGroupCreatePermissionActivity").navigation();
        LearnGroupCreatePermissionActivity page = started(LearnGroupCreatePermissionActivity.class);
        // `l_empty` turning GONE means the permission answer has arrived and creating is offered.
        assertTrue(await(() -> page.findViewById(R.id.l_empty).getVisibility() == View.GONE));
        assertEquals("1001", param(server.requestsTo("im/learnGroupCreatePermission").get(0), "userId"));
    }

    // The appointment opened from a notice shows its details.
    @Test
    public void appointmentDetailShowsContact() {
        // The int extra `mConsultId` 55 travels in the Intent that `started` replays, and the page
        // sends it as the `id` parameter.
        ARouter.getInstance().build("/message/ConsultAppointmentDetailActivity").withInt("mConsultId", 55).navigation();
        ConsultAppointmentDetailActivity page = started(ConsultAppointmentDetailActivity.class);
        assertTrue(await(() -> viewWithText(root(page), "Zhang Wei") != null));
        assertNotNull(viewWithText(root(page), "14:00-15:00"));
        assertEquals("55", param(server.requestsTo("im/consultAppointmentDetail").get(0), "id"));
    }

    // "my head teacher" without a course shows the empty state.
    @Test
    public void teacherEmptyPageSaysNoCourse() {
        ARouter.getInstance().build("/message/TeacherEmptyActivity").navigation();
        TeacherEmptyActivity page = started(TeacherEmptyActivity.class);
        // Checked right after setup with no `await`, so the empty text has to be in place as soon
        // as the page starts.
        assertNotNull(viewWithText(root(page), "您还未购买课程，暂无班主任"));
    }

    // The learning notices of the old list.
    @Test
    public void notifyListShowsLearningNotices() {
        // Argument 1 selects the learning notices, which the request shows as serviceType
        // `LEARNING_MESSAGE`.
        Navigator.openNotifyList(1);
        NotifyListActivity page = started(NotifyListActivity.class);
        assertTrue(await(() -> viewWithText(root(page), "Learning report ready") != null));
        assertEquals("LEARNING_MESSAGE", param(server.requestsTo("im/notifyList").get(0), "serviceType"));
    }

    // When the next page of the old list can't be had, the list no longer shows it as loading.
    @Test
    public void notifyListStopsLoadingWhenNextPageFails() throws Exception {
        // The first page says pageIndex 1 of pageCount 2, so the list has a further page to ask
        // for. Failing `im/notifyListMore` then makes exactly that load fail.
        AppTestSupport.answer("im/notifyList", "{\"rs\": 1, \"resultMessage\": {\"pageIndex\": 1, \"pageCount\": 2, \"resultList\": ["
                + "{\"messageId\": 91, \"messageType\": \"LEARN\", \"modifyTime\": \"2026-12-14 09:30:00\", \"title\": \"Learning report ready\", \"content\": \"Your weekly learning report is ready.\", \"type\": 1, \"readFlag\": 0}]}}");
        AppTestSupport.fail("im/notifyListMore");
        Navigator.openNotifyList(1);
        NotifyListActivity page = started(NotifyListActivity.class);
        assertTrue(await(() -> viewWithText(root(page), "Learning report ready") != null));
        assertTrue(await(() -> !server.requestsTo("im/notifyListMore").isEmpty()));
        // Lets the failed call's callbacks run before the footer is checked.
        AppTestSupport.settleCalls();
        View footer = viewWithText(root(page), "正在加载...");
        // The loading footer passes if it is gone from the view tree or is no longer shown.
        assertTrue(footer == null || !footer.isShown());
    }

    // The notification summary shows the three notice rows, kept for the next time, and the
    // replies to the user.
    @Test
    public void notifySummaryShowsReplies() {
        Navigator.openNotifications();
        NotifyHomeActivity page = started(NotifyHomeActivity.class);
        // Searching only the list keeps texts from other parts of the screen out of the match.
        RecyclerView list = page.findViewById(R.id.notify_home_list);
        assertTrue(await(() -> viewWithText(list, "Your password was changed.") != null));
        assertNotNull(viewWithText(list, "学习提醒"));
        assertEquals(3, DatabaseManager.getDaoSession(page).loadAll(NotifyEntity.class).size());
        // the replies follow the notice rows
        assertTrue(await(() -> MessageTestSupport.showConversation(list, "Great summary of chapter two")));
        assertNotNull(viewWithText(list, "Xiao Wang"));
    }

    // The player gets the url and title it was opened with.
    @Test
    public void fullScreenPlayerShowsTitle() {
        ARouter.getInstance().build("/message/FullScreenPlayerActivity")
                .withString("url", "http://127.0.0.1/video.mp4").withString("title", "Lecture 3").navigation();
        FullScreenPlayerActivity page = started(FullScreenPlayerActivity.class);
        assertNotNull(viewWithText(root(page), "Lecture 3"));
        // The player is expected to show no action bar.
        assertTrue(page.getSupportActionBar() == null);
    }

    // At launch the users stored with a broken IM id are reported, each of them.
    @Test
    public void launchReportsUsersWithoutImId() {
        // Two users with IM id 0 and name "ghost"; each should appear in the report as
        // userId-imId-name, for example "8009-0-ghost".
        for (int userId : new int[] {8009, 8010}) {
            UserInfoEntity broken = new UserInfoEntity();
            broken.setUserId(userId);
            broken.setUserImId(0);
            broken.setUserName("ghost");
            ChatDbHelper.saveUserInfo(RuntimeEnvironment.getApplication(), broken);
        }
        Robolectric.buildActivity(LaunchingActivity.class).setup();
        Intent intent;
        // Launch may start other services first, so the queue is drained until the upload
        // service's Intent turns up or the queue is empty. A null result fails the assertion
        // below.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !IMErrorUploadService.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        // Robolectric records started services without running them, so the service is built from
        // the recorded Intent and its onCreate and onStartCommand (flags 0, startId 1) are run
        // here.
        Robolectric.buildService(IMErrorUploadService.class, intent).create().startCommand(0, 1);
        assertTrue(await(() -> !server.requestsTo("mobile_uc/problem_back/problemBack.action").isEmpty()));
        String describe = param(server.requestsTo("mobile_uc/problem_back/problemBack.action").get(0), "describe");
        // Passing `describe` as the message shows the whole sent text when a user is missing.
        assertTrue(describe, describe.contains("8009-0-ghost") && describe.contains("8010-0-ghost"));
    }
}
