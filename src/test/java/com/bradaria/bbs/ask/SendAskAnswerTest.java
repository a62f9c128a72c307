package com.bradaria.bbs.ask;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static com.bradaria.bbs.BbsTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.bbs.BbsTestSupport;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.R;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.qa.QuestionDetailActivity;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.ui.customView.LabelImageView;
import com.bradaria.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Asking a question with a bounty from the question list, and answering one from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SendAskAnswerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        BbsTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static KeyBoardEdittext editor(View root) {
        return find(root, KeyBoardEdittext.class);
    }

    /** The send bar's first button, which shows its word. */
    private static void assertFirstButtonNamed(Activity screen) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) find(content(screen), SendBottomLayout.class).getChildAt(0)).getChildAt(0);
        View first = bar.getChildAt(1);
        assertTrue(first.isShown() && first instanceof LabelImageView && "位置".contentEquals(first.getContentDescription()));
    }

    /** Opens the bounty panel once the scores are in (the last choice of 5 is then selected). */
    private static void openBountyPanel(Activity ask) {
        SendBottomLayout bottom = find(content(ask), SendBottomLayout.class);
        assertTrue(await(() -> bottom.getScoresValue() == 5));
        ViewGroup bar = ask.findViewById(R.id.layout_bottom);
        tap(bar.getChildAt(3));
        awaitText(content(ask), "可用星币：30");
    }

    // From the question list the user asks a question with a 10-coin bounty picked from
    // the answered levels; the question is published and its detail opens.
    @Test
    public void askWithBountyOpensTheNewQuestion() throws Exception {
        PostNavigator.openQaList();
        Activity list = launchNext();
        tap(viewWithText(content(list), "提问"));
        Activity ask = launchNext();
        assertFirstButtonNamed(ask);
        // The bar's bounty button opens the panel with the balance and the levels.
        openBountyPanel(ask);
        // A tap on a level lands on its row.
        tap((View) viewWithText(content(ask), "10").getParent());
        editor(content(ask)).setText("定积分换元后上下限怎么变");
        tap(viewWithText(content(ask), "提问"));
        assertTrue(await(() -> !server.requestsTo("community/publishQuestion").isEmpty()));
        assertEquals("10", param(server.requestsTo("community/publishQuestion").get(0), "scores"));
        assertEquals("定积分换元后上下限怎么变",
                param(server.requestsTo("community/publishQuestion").get(0), "content"));
        assertTrue(await(() -> ask.isFinishing()));
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(91, next.getIntExtra("questionId", 0));
    }

    // A bounty above the balance of 30 is refused and the panel stays open.
    @Test
    public void bountyAboveTheBalanceIsRefused() throws Exception {
        PostNavigator.openQaList();
        Activity list = launchNext();
        tap(viewWithText(content(list), "提问"));
        Activity ask = launchNext();
        openBountyPanel(ask);
        tap((View) viewWithText(content(ask), "50").getParent());
        assertEquals("星币余额不足，去赚点再来吧～", ShadowToast.getTextOfLatestToast());
        assertTrue(viewWithText(content(ask), "可用星币：30").isShown());
    }

    // With the keyboard up, a touch on the title bar closes it, as the bar lies outside the
    // question's content area.
    @Test
    public void touchOnTitleBarClosesTheKeyboard() throws Exception {
        PostNavigator.openQaList();
        Activity list = launchNext();
        tap(viewWithText(content(list), "提问"));
        Activity ask = launchNext();
        // The keyboard takes the lower part of the screen and the page shrinks above it.
        EditLayout page = find(content(ask), EditLayout.class);
        page.getLayoutParams().height = page.getHeight() - 800;
        page.requestLayout();
        InputMethodManager keyboard = ask.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(editor(content(ask)), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View title = viewWithText(content(ask), "我要提问");
        int[] at = new int[2];
        title.getLocationOnScreen(at);
        ask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] + title.getWidth() / 2f, at[1] + title.getHeight() / 2f, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    // From a question's detail the user writes an answer and sends it; the screen closes
    // with RESULT_OK.
    @Test
    public void answerFromQuestionDetailIsSent() throws Exception {
        PostNavigator.openQuestionDetail(91);
        Activity question = launchNext();
        awaitText(content(question), "全部回答 (2)");
        tap(question.findViewById(R.id.activity_question_detail_rl_answer));
        Intent[] started = new Intent[1];
        assertTrue(await(() -> (started[0] = shadowOf(question).getNextStartedActivity()) != null));
        Activity answer = Robolectric.buildActivity(SendAnswerActivity.class, started[0]).setup().get();
        assertFirstButtonNamed(answer);
        editor(content(answer)).setText("换元要同时换上下限");
        tap(viewWithText(content(answer), "发送"));
        assertTrue(await(() -> !server.requestsTo("community/answerQuestion").isEmpty()));
        assertEquals("91", param(server.requestsTo("community/answerQuestion").get(0), "questionId"));
        assertEquals("换元要同时换上下限",
                param(server.requestsTo("community/answerQuestion").get(0), "answerContent"));
        assertTrue(await(() -> answer.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
    }
}
