package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.launching.LaunchingActivity;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.sunconsult.ConsultChatActivityrv;
import com.bradaria.server.StandInServer;
import com.bradaria.core.ChatType;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;

import chat.im.sdk.base.net.LocalServer;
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

/** The head teacher's consult chat, opened from the Mine tab's head-teacher row. */
@RunWith(RobolectricTestRunner.class)
public class ConsultChatTest {

    /**
     * Created once per class; the tests read the requests it has recorded through requestsTo.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Called before each test, so that get(0) on a path's requests finds this test's first
        // call to that path.
        AppTestSupport.clearRequests();
        AppTestSupport.routeFromThisApp();
        // The IM manager needs the application context before the callback provider below is
        // initialised with the same context.
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ((com.alibaba.android.arouter.facade.template.IProvider) ARouter.getInstance()
                .build("/message/IMCallbackImpl").navigation()).init(RuntimeEnvironment.getApplication());
        // Each test starts with the IM signed out, so only this test's login brings the channel
        // online.
        MessageTestSupport.signedOutIm();
        // Saved before any activity is built, so the requests the app makes carry user 1001.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // Logs the IM out first, then empties both session tables, so that sessions stored by one
        // test do not carry into the next.
        SimpleImManager.getInstance().logOut();
        com.bradaria.app.DaoSession db = com.bradaria.core.greendao.dao.DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication());
        db.getConsultSessionEntityDao().deleteAll();
        db.getSessionEntityDao().deleteAll();
        AppTestSupport.restore();
    }

    // The head teacher's session opens the consult chat; the robot's FAQ card shows, and a tapped question is sent as the student's text.
    @Test
    public void headTeacherConsultShowsFaqAndSendsQuestion() throws Exception {
        // The system property server.data must be set, because Paths.get throws if its first
        // argument is null.
        JSONObject sync = new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                System.getProperty("server.data"), "app", "reportLoginType.json")), "UTF-8"));
        // the head teacher's consult alone: with the skynet consult too, the row opens the list
        sync.remove("skynet_consult_session_list");
        // Serves the edited answer in place of the stock file.
        AppTestSupport.answer("app/reportLoginType", sync.toString());
        UserUtils.setHasTeacher(RuntimeEnvironment.getApplication(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Tapping the timer moves the launch screen on without waiting for its countdown.
        tap(launching.findViewById(R.id.tv_timer_launching_act));
        Intent next;
        // Each call pops the next started intent, so any intent that is not for HomeActivity is
        // skipped until Home's intent turns up or none are left.
        do {
            next = shadowOf(launching).getNextStartedActivity();
        } while (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        SingleChannelService channel = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
        // Waits up to 8000 ms. Exactly one session is required because, as the comment above
        // notes, a second session makes the row open a list instead of the chat.
        assertTrue(await(() -> channel.isOnline() && channel.getConsultSessions().size() == 1, 8000));
        // Taps the fifth entry of the control bar, at index 4.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.tv_teacher));
        // The chat is started through the application context, so the next intent is read from the
        // application and not from home.
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsultChatActivityrv.class.getName(), next.getComponent().getClassName());

        ConsultChatActivityrv chat = Robolectric.buildActivity(ConsultChatActivityrv.class, next).setup().get();
        // the bar names the session's teacher
        assertEquals("Ms Gao", ((android.widget.TextView) chat.findViewById(R.id.actionbarTitle)).getText().toString());
        View root = chat.getWindow().getDecorView();
        // The FAQ card loads asynchronously, so the test waits for the question to appear before
        // looking it up.
        assertTrue(await(() -> viewWithText(root, "When is the exam?") != null, 8000));
        View question = viewWithText(root, "When is the exam?");
        // The text view itself may not be clickable, so the loop climbs to the nearest clickable
        // ancestor.
        while (!question.isClickable()) {
            question = (View) question.getParent();
        }
        tap(question);
        View list = chat.findViewById(R.id.chat_list);
        // Waits for both the echoed question in the chat list and the recorded robot-consult
        // request.
        assertTrue(await(() -> viewWithText(list, "When is the exam?") != null
                && !server.requestsTo("im/submitRobotConsult").isEmpty(), 8000));
        // 3301 is the same number the second test uses as the session id.
        assertEquals("3301", AppTestSupport.param(server.requestsTo("im/submitRobotConsult").get(0), "orderDetailId"));
        // the consult the robot opened takes the question to its teacher over the IM
        assertTrue(await(() -> LocalServer.getInstance().consultMessages().stream().anyMatch(m -> m.getToId() == 9201), 8000));

        // two texts typed one after the other are both listed, each with the id the server gave it
        int before = LocalServer.getInstance().consultMessages().size();
        // Both texts are sent back to back, without waiting for the first to be acknowledged.
        for (String text : new String[] {"Is chapter 3 in it?", "And chapter 4?"}) {
            ((android.widget.EditText) chat.findViewById(R.id.chat_input_text)).setText(text);
            tap(chat.findViewById(R.id.chat_input_send));
        }
        // Counting from before means only these two new messages are awaited.
        assertTrue(await(() -> LocalServer.getInstance().consultMessages().size() == before + 2, 8000));
        // The two newest messages the server received, in the order they were sent.
        for (com.chat.sdk.core.proto.ConsultMessage sent : LocalServer.getInstance().consultMessages().subList(before, before + 2)) {
            String text = sent.getContent().toStringUtf8();
            // A count of exactly 1 fails if a message is listed twice, or if it is listed with an
            // id other than the one the server gave it.
            assertEquals(text, 1, chat.getMessages().stream().filter(m -> m.getMessageId() == sent.getMsgId()
                    && text.equals(m.getContent())).count());
        }
    }

    // The teacher's latest notice and WeChat QR code show; the guessed questions show beside the FAQ cards; a card's "change" button loads its next page of questions in its place; while asking is not open for the order, no question is typed.
    @Test
    public void consultChatShowsNoticeQrCodeAndFaqPages() throws Exception {
        // An answer of 0 keeps asking closed, which the final assertion checks through the
        // disabled input.
        AppTestSupport.answer("im/askOpenStatus", "{\"hasAskOpen\": 0}");
        ConsultSessionEntity session = new ConsultSessionEntity();
        session.setSessionId(3301);
        session.setChatType(ChatType.TEACHER.ordinal());
        // Opens the chat directly with a teacher session, so no launch or login sync is needed.
        Navigator.openConsultChat(session);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConsultChatActivityrv chat = Robolectric.buildActivity(ConsultChatActivityrv.class, next).setup().get();
        View root = chat.getWindow().getDecorView();
        // The QR code counts as shown once a fragment tagged teacherQRCode exists.
        assertTrue(await(() -> viewWithText(root, "Exam registration closes on Friday") != null
                && chat.getSupportFragmentManager().findFragmentByTag("teacherQRCode") != null, 8000));
        assertTrue(await(() -> viewWithText(root, "When is the exam?") != null
                && viewWithText(root, "How do I watch the replay?") != null, 8000));
        // the guessed questions show side by side and read on their fills, the first one picked out; the card's title reads on its fill
        AppTestSupport.assertReadable((android.widget.TextView) viewWithText(root, "How do I watch the replay?"));
        androidx.recyclerview.widget.RecyclerView guesses = chat.findViewById(R.id.consult_guess_list);
        AppTestSupport.assertReadable((android.widget.TextView) viewWithText(guesses, "Where is my homework?"));
        // Checks that the two guessed questions sit apart from each other.
        AppTestSupport.assertApart(viewWithText(guesses, "How do I watch the replay?"), viewWithText(guesses, "Where is my homework?"));
        View title = viewWithText(root, "Exams");
        View card = title;
        // Climbs from the title to the nearest ancestor holding a change button, which is the
        // title's card.
        while (card.findViewById(R.id.change_btn) == null) {
            card = (View) card.getParent();
        }
        android.graphics.Rect word = new android.graphics.Rect();
        android.graphics.Rect fill = new android.graphics.Rect();
        title.getGlobalVisibleRect(word);
        card.findViewById(R.id.title__ll).getGlobalVisibleRect(fill);
        // Compares on-screen rectangles, so the word must lie entirely within its fill.
        assertTrue("the title's fill lies under its word", fill.contains(word));
        AppTestSupport.assertReadable((android.widget.TextView) title);
        tap(card.findViewById(R.id.change_btn));
        // The next page must both show its own question and drop the first page's question.
        assertTrue(await(() -> viewWithText(root, "Is the exam held online?") != null
                && viewWithText(root, "When is the exam?") == null, 8000));
        // The change request names the card by its type id, here 201.
        assertEquals("201", AppTestSupport.param(server.requestsTo("im/consultFaqPage").get(0), "cardTypeId"));
        // This call passes no timeout, so the default timeout of await applies.
        assertTrue(await(() -> !chat.findViewById(R.id.chat_input_text).isEnabled()));
    }
}
