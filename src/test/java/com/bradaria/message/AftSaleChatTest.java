/*
 * Drives the after-sale refund consult screen under Robolectric, using the app's test server and
 * LocalServer. Before each test, user 1001 is saved with IM id 9301, the IM logs in, and the test
 * waits until the connection is up. open() then routes to the screen through ARouter, passing the
 * order as sessionId, and builds the activity that the route started. The tests cover leaving a
 * queued consult, reopening a consult after its first submit fails, a teacher's reply followed by
 * a rating on leaving, and a tip whose "##" marker ends its text.
 */
package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.sunsale.AFTSaleActivityrv;
import com.bradaria.message.ui.chat.teacher.EvaluateTeacherActivity;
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
import org.robolectric.shadows.ShadowDialog;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.net.LocalServer;
import chat.im.sdk.base.net.manager.ConsultSdk;
import chat.model.BaseConsultMsgModel;

/** The after-sale consult chat. */
@RunWith(RobolectricTestRunner.class)
public class AftSaleChatTest {

    /**
     * Set once in startServer; tests read the app's calls from it through requestsTo.
     */
    private static StandInServer server;

    /**
     * Runs once per class; AppTestSupport.server() supplies the server whose recorded requests the
     * second and third tests inspect.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing recorded requests keeps the exact counts in the second test (1, then 2 calls to
        // submitRobotConsult) free of an earlier test's calls.
        AppTestSupport.clearRequests();
        AppTestSupport.routeFromThisApp();
        // The IM manager gets the application context before the sign-out, visibility and login
        // calls below use it.
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        MessageTestSupport.signedOutIm();
        // The IM id 9301 saved here is also passed to loginWithDeviceInfo, and it is the student
        // id the LocalServer calls and the replies' toId use below.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"imUserId\":9301}"));
        SimpleImManager.getInstance().onAppVisible();
        SimpleImManager.getInstance().loginWithDeviceInfo(9301, 1001, "", 0);
        // await polls the condition for up to 8000 ms; if the connection never comes up, the test
        // stops here before any chat is opened.
        assertTrue(await(() -> ConnectionClient.getInstance().isConnected(), 8000));
    }

    @After
    public void tearDown() throws Exception {
        MessageTestSupport.forgetConversations();
        AppTestSupport.restore();
    }

    /**
     * Navigates with sessionId set to the order and chatType set to REFUND's ordinal, asserts that
     * the next started activity is AFTSaleActivityrv, and builds it through setup() so it is
     * created, started and resumed; a route resolving to another screen fails the assert.
     */
    private static AFTSaleActivityrv open(int orderId) {
        ARouter.getInstance().build("/message/AFTSaleActivityrv").withInt("sessionId", orderId)
                .withInt("chatType", ChatType.REFUND.ordinal()).navigation();
        // The route starts the screen from the application context, so the intent is read from the
        // application's shadow, not from an activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AFTSaleActivityrv.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AFTSaleActivityrv.class, next).setup().get();
    }

    // A queued refund consult shows the queue; leaving asks first, then leaves the queue and closes.
    @Test
    public void queuedConsultShowsQueueAndLeavesIt() {
        // 9301 is the signed-in IM user and 801 the order opened below; the last value, 3, is the
        // queue count that the expected text is formatted with.
        LocalServer.getInstance().queue(9301, 801, 1, 3);
        AFTSaleActivityrv chat = open(801);
        View root = chat.getWindow().getDecorView();
        // getString formats the queue message with 3, so the wait matches the exact text the
        // screen must draw.
        String queued = chat.getString(R.string.txt_consulting_in_queue, 3);
        assertTrue(await(() -> viewWithText(root, queued) != null, 8000));

        // Back does not leave at once; it shows a dialog, which Robolectric records as the latest
        // one.
        chat.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The quoted button must both finish the chat and take the student out of LocalServer's
        // queue; the last line reads the count for the same user, order and 1 and expects 0.
        tap(viewWithText(ask.getWindow().getDecorView(), "取消排队"));
        assertTrue(chat.isFinishing());
        assertEquals(0, LocalServer.getInstance().consult(9301, 801, 1).getQueueCnt());
    }

    // When opening the consult fails, the next text opens it again and reaches the teacher.
    @Test
    public void textAfterAFailedOpeningOpensTheConsultAgain() throws Exception {
        AFTSaleActivityrv chat = open(803);
        // Nothing is prepared on LocalServer for order 803 in this test, so the wait confirms the
        // screen opened without consult info before the submit is made to fail.
        assertTrue(await(() -> ConsultManager.getInstance().getConsultInfo() == null, 8000));
        // From here submitRobotConsult calls fail, so the first text's attempt to open the consult
        // fails.
        AppTestSupport.fail("im/submitRobotConsult");
        chat.sendText("Where is my refund?");
        // Exactly one submit must be recorded; this relies on clearRequests in setUp.
        assertTrue(await(() -> server.requestsTo("im/submitRobotConsult").size() == 1, 8000));
        // Lets the failed call's handling run out before the same endpoint gets a working answer.
        AppTestSupport.settleCalls();

        // a refund teacher of its own, apart from the head teacher that ConsultChatTest waits for
        AppTestSupport.answer("im/submitRobotConsult", "[{\"consultId\": 8803, \"teacherId\": 9203, \"studentId\": 1001,"
                + " \"clientIdentity\": 2, \"type\": 2, \"script\": \"\", \"teacherName\": \"Mr Hu\", \"teacherHeadImage\": \"\", \"queueCount\": 0}]");
        // The second text must trigger a second submit (count 2) and, since that one succeeds,
        // reach 9203 with its exact text.
        chat.sendText("Is anyone there?");
        assertTrue(await(() -> server.requestsTo("im/submitRobotConsult").size() == 2
                && LocalServer.getInstance().consultMessages().stream().anyMatch(m -> m.getToId() == 9203
                        && "Is anyone there?".equals(m.getContent().toStringUtf8())), 8000));
    }

    // The teacher's reply comes into the chat's list and shows its text; once both the student and the teacher have
    // spoken in the consult, leaving asks for a rating, which is sent for that teacher.
    @Test
    public void leavingATalkedConsultRatesTheTeacher() {
        // Stores the teacher's record linking IM id 9202 to user id 7202; the rating request later
        // has to carry both.
        UserInfoEntity teacher = new UserInfoEntity();
        teacher.setUserImId(9202);
        teacher.setUserId(7202);
        ChatDbHelper.saveUserInfo(RuntimeEnvironment.getApplication(), teacher);
        // Prepares a consult on LocalServer for user 9301, order 802 and consult 812 with teacher
        // 9202; the wait below checks for consult id 812.
        LocalServer.getInstance().talk(9301, 802, 1, 812, 9202);
        AFTSaleActivityrv chat = open(802);
        assertTrue(await(() -> ConsultManager.getInstance().getConsultInfo() != null
                && ConsultManager.getInstance().getConsultInfo().getConsultId() == 812, 8000));
        // The student speaks first, and consultMessages confirms that LocalServer received the
        // text before the teacher's reply is delivered.
        chat.sendText("My refund has not arrived");
        assertTrue(await(() -> LocalServer.getInstance().consultMessages().size() > 0, 8000));
        // The reply mirrors that consult: from 9202 to 9301, order 802, consult 812, with msgId
        // and created both taken from LocalServer.now().
        BaseConsultMsgModel reply = new BaseConsultMsgModel();
        reply.setFromId(9202);
        reply.setToId(9301);
        reply.setOrderId(802);
        reply.setConsultId(812);
        reply.setService(1);
        reply.setFromIdentity(2);
        reply.setStatus(3);
        reply.setMsgType(1);
        reply.setDisplayType(1);
        reply.setMsgId(LocalServer.now());
        reply.setCreated(LocalServer.now());
        reply.setContent("It is on its way");
        // Hands the reply to the SDK as an incoming consult message, the same path a server push
        // takes.
        ConsultSdk.getInstance().deliver(reply);
        // Two separate checks: the message first has to reach the activity's list, and then a view
        // showing its text has to exist.
        assertTrue(await(() -> chat.getMessages().stream().anyMatch(m -> "It is on its way".equals(m.getContent())), 8000));
        // drawn as the teacher's text row, not as an empty one
        View root = chat.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "It is on its way") != null, 8000));

        chat.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Choosing the quoted option starts EvaluateTeacherActivity from the chat, so this intent
        // is read from the chat's shadow.
        tap(viewWithText(ask.getWindow().getDecorView(), "离开并评价"));
        Intent rate = shadowOf(chat).getNextStartedActivity();
        assertEquals(EvaluateTeacherActivity.class.getName(), rate.getComponent().getClassName());
        EvaluateTeacherActivity evaluate = Robolectric.buildActivity(EvaluateTeacherActivity.class, rate).setup().get();
        assertEquals("评价老师", ((android.widget.TextView) evaluate.findViewById(R.id.actionbarTitle)).getText().toString());
        ((RatingBar) evaluate.findViewById(R.id.evaluate_rating)).setRating(5);
        tap(evaluate.findViewById(R.id.evaluate_submit));
        assertTrue(await(evaluate::isFinishing, 8000));
        // The first submitEvaluation request has to carry consult 812 and the IM and user ids
        // stored for the teacher above.
        okhttp3.mockwebserver.RecordedRequest rating = server.requestsTo("im/submitEvaluation").get(0);
        assertEquals("812", AppTestSupport.param(rating, "consultId"));
        assertEquals("9202", AppTestSupport.param(rating, "teacherImUserId"));
        assertEquals("7202", AppTestSupport.param(rating, "teacherUserId"));
    }

    // A teacher's tip whose "##" ends its text, with no card after it, comes into the chat's list and shows as text.
    @Test
    public void tipEndingInItsMarkerShowsAsText() {
        // Order 803 again, this time with consult 813 prepared, so the screen opens with consult
        // info.
        LocalServer.getInstance().talk(9301, 803, 1, 813, 9202);
        AFTSaleActivityrv chat = open(803);
        assertTrue(await(() -> ConsultManager.getInstance().getConsultInfo() != null
                && ConsultManager.getInstance().getConsultInfo().getConsultId() == 813, 8000));
        // The content is a JSON object of type 200 whose content field ends in "##" with nothing
        // after it; it is delivered with displayType 99 instead of the 1 the plain reply used.
        String tip = "{\"type\":200,\"content\":\"Your refund is being checked##\"}";
        BaseConsultMsgModel reply = new BaseConsultMsgModel();
        reply.setFromId(9202);
        reply.setToId(9301);
        reply.setOrderId(803);
        reply.setConsultId(813);
        reply.setService(1);
        reply.setFromIdentity(2);
        reply.setStatus(3);
        reply.setMsgType(1);
        reply.setDisplayType(99);
        reply.setMsgId(LocalServer.now());
        reply.setCreated(LocalServer.now());
        reply.setContent(tip);
        ConsultSdk.getInstance().deliver(reply);
        assertTrue(await(() -> chat.getMessages().stream().anyMatch(m -> tip.equals(m.getContent())), 8000));
        View root = chat.getWindow().getDecorView();
        // The view has to show the whole raw JSON string, so the row is drawn as plain text rather
        // than as an empty row or a card.
        assertTrue(await(() -> viewWithText(root, tip) != null, 8000));
    }
}
