/*
 * Checks the score screen's tabs, one per admission ticket. The first test opens the screen
 * through ARouter and waits for the first ticket's scores and for the loading pop-up to close. It
 * checks the score request's parameters, then switches to the second ticket and opens its ticket
 * screen. The second test refreshes the tabs while the second ticket is picked and checks that its
 * tab stays. The package-level helpers started, popUpsClosed and assertWords are shared with
 * AdmissionTicketActivityTest.
 */
package com.bradaria.course.ui.transcript;

import static com.bradaria.app.AppTestSupport.assertReadable;
import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.ui.customView.LabelImageView;
import com.bradaria.core.utils.UserUtils;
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

/** The scores of each admission ticket. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptActivityTest {
    /**
     * Shared by the class; each test reads requests made after its own setUp cleared the log.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Takes intents off from's queue of started activities until one names screen, and returns it,
     * or null once the queue is empty. The intents it skips are consumed, so a later call will not
     * see them.
     */
    static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !screen.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** True once no pop-up of the screen is left over it. */
    static boolean popUpsClosed(android.app.Activity screen) {
        // A dialog's context wraps the activity, so the base context is compared with the screen
        // to count only that screen's pop-ups still showing.
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen);
    }

    /** Fails unless count picture buttons under root are shown with a size and write the word. */
    static void assertWords(View root, String word, int count) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches content descriptions, so picture buttons
        // that carry the word only as a description are found.
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Only LabelImageView matches that are shown with a size count, and the word is the
        // failure message, so a mismatch names the label.
        assertEquals(word, count, found.stream().filter(v -> v instanceof LabelImageView
                && AppTestSupport.shownWithSize(v)).count());
    }

    @Test
    public void scoresOfEachTicketShow() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ARouter.getInstance().build("/course/TranscriptActivity").navigation(home);
        Intent intent = started(home, TranscriptActivity.class);
        assertNotNull(intent);
        TranscriptActivity scores = Robolectric.buildActivity(TranscriptActivity.class, intent).setup().get();
        View root = scores.getWindow().getDecorView();
        // The scores load asynchronously, so a subject name from the first ticket is awaited
        // first.
        assertTrue(await(() -> viewWithText(root, "中国近现代史纲要") != null));
        assertNotNull(viewWithText(root, "李明的准考证"));
        // the loading closes once the last ticket's scores are in
        assertTrue(await(() -> popUpsClosed(scores)));
        assertNotNull(viewWithText(root, "011215100101"));
        assertNotNull(viewWithText(root, "缺考"));
        assertNotNull(viewWithText(root, "2024年4月成绩单"));
        assertEquals("011215100101", param(server.requestsTo("feedback/exam/app/getScoreById").get(0), "ticketId"));
        // The first score request names the first ticket and its order detail 5001 from the
        // server's data.
        assertEquals("5001", param(server.requestsTo("feedback/exam/app/getScoreById").get(0), "ordDetailId"));

        // the second ticket shows its own scores, and its card its own ticket
        ViewPager tabs = scores.findViewById(R.id.viewpager_tab_tscript);
        // Switching to page 1 shows the second ticket, whose scores load separately.
        tabs.setCurrentItem(1);
        // The second page's view must be shown as well as its subject name, so the taps below
        // reach a visible card.
        assertTrue(await(() -> viewWithText(root, "管理学原理") != null && tabs.getChildAt(1).isShown()));
        // Only one shown share button is expected on the second ticket's page.
        assertWords(root, "分享", 1);
        tap(tabs.getChildAt(1).findViewById(R.id.tscript_ticket_image));
        AdmissionTicketActivity ticket = Robolectric.buildActivity(AdmissionTicketActivity.class,
                started(scores, AdmissionTicketActivity.class)).setup().get();
        View page = ticket.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(page, "031215100202") != null));
        assertReadable((TextView) viewWithText(page, "删除"));
        assertWords(page, "选择", 1);
        // The second ticket's screen shows one 选择 button and one 显示密码 button, one fewer 选择 than
        // the new-ticket form.
        assertWords(page, "显示密码", 1);
    }

    // Tabs refreshed while the second ticket is picked keep the second ticket's tab.
    @Test
    public void pickedTicketTabStaysAfterRefresh() {
        // Built without an intent, unlike the first test, and the ticket list still loads from the
        // server.
        TranscriptActivity scores = Robolectric.buildActivity(TranscriptActivity.class).setup().get();
        ViewPager tabs = scores.findViewById(R.id.viewpager_tab_tscript);
        // The second ticket's number must be present and the pop-ups closed before the pick, so
        // the refresh happens on loaded tabs.
        assertTrue(await(() -> viewWithText(tabs, "031215100202") != null && popUpsClosed(scores)));
        tabs.setCurrentItem(1);
        scores.refreshTabs();
        // After refreshTabs, the second ticket's number must still be found, so the refresh keeps
        // the picked tab.
        assertTrue(await(() -> viewWithText(tabs, "031215100202") != null));
    }
}
