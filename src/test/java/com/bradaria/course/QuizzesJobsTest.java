/*
 * Drives the in-class quiz screen through its ARouter route and checks what it sends and shows.
 * Each test opens the quiz, waits for the quiz request the test server records, then either taps
 * through a question, the answer card and its confirm step to check the submitAnswers request and
 * the score dialog, or fails the load and checks the empty notice. Before each test, setUp routes
 * from this app, clears recorded requests and saves a login; tearDown restores AppTestSupport's
 * state.
 */
package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.course.QuestionResultJobsTest.nextStarted;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static com.bradaria.course.QuestionResultJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newExamlibrary.examQuizzes.NewVideoQuizzesDialog;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The quiz that pops up during a class. */
@RunWith(RobolectricTestRunner.class)
public class QuizzesJobsTest {
    /**
     * Shared by both tests; setUp clears its recorded requests so each test reads only its own.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.routeFromThisApp();
        AppTestSupport.clearRequests();
        // Unlike the other suites' logins, this one also carries a studentId.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"studentId\":2001}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Idles the main looper first so that a dialog opened by the previous tap is already
     * registered when getLatestDialog reads it.
     */
    private static Dialog latestDialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    // The quiz opened by its route shows its first question; an answer picked, the answer
    // card's submit confirmed, the answers are sent and the quiz's score shows.
    @Test
    public void quizIsAnsweredSubmittedAndScored() {
        // The application is passed as the navigation context, so the start lands on the
        // application's shadow, where nextStarted looks for it.
        ARouter.getInstance().build("/course/NewVideoQuizzesDialog").withInt("from", 1).withInt("teachUnitId", 41)
                .withString("paperCode", "QZ01").withString("courseName", "会计基础").navigation(RuntimeEnvironment.getApplication());
        NewVideoQuizzesDialog quiz = start(NewVideoQuizzesDialog.class, nextStarted(NewVideoQuizzesDialog.class.getName()));
        View root = quiz.getWindow().getDecorView();
        assertTrue(shows(root, "核算与监督"));
        assertEquals("QZ01", param(server.requestsTo("tiku/quizzes/loadQuizzes").get(0), "paperCode"));

        tap(quiz.findViewById(R.id.dialog_new_quizzes_one));
        tap(quiz.findViewById(R.id.dialog_new_quizzes_two));
        // The options list is looked up only after both taps above.
        RecyclerView options = quiz.findViewById(R.id.choice_question_options);
        // The first option is tapped; the later check expects "A" inside the sent answerList.
        tap(options.findViewHolderForAdapterPosition(0).itemView);
        tap(viewWithText(root, "答题卡"));
        tap(latestDialog().findViewById(R.id.course_quiz_submit));
        // Each latestDialog call idles again, so this tap reaches the confirm view of the dialog
        // that the submit tap opened.
        tap(latestDialog().findViewById(R.id.course_quiz_confirm));

        // The request is not read right after the tap; await polls until the server has recorded
        // it.
        assertTrue(await(() -> !server.requestsTo("tiku/quizzes/submitAnswers").isEmpty()));
        String sent = param(server.requestsTo("tiku/quizzes/submitAnswers").get(0), "answerList");
        assertTrue(sent, sent.contains("\"A\""));
        // The test never sets 9301 itself, so it reaches the submit request only through the app.
        assertEquals("9301", param(server.requestsTo("tiku/quizzes/submitAnswers").get(0), "recordId"));
        // The score is searched in whichever dialog is latest at each poll, so a result dialog
        // shown after submitting is found.
        assertTrue(await(() -> viewWithText(latestDialog().getWindow().getDecorView(), "得分 16/20") != null));
    }

    // A quiz that cannot be had shows the empty notice and no question pages.
    @Test
    public void failedQuizShowsEmptyNotice() {
        // Only loadNewQuizzes is failed; the isNewQuizzes flag below sends this quiz there, while
        // the first test's quiz asks loadQuizzes.
        AppTestSupport.fail("tiku/quizzes/loadNewQuizzes");
        ARouter.getInstance().build("/course/NewVideoQuizzesDialog").withInt("from", 1).withBoolean("isNewQuizzes", true)
                .withString("paperCode", "QZ01").navigation(RuntimeEnvironment.getApplication());
        NewVideoQuizzesDialog quiz = start(NewVideoQuizzesDialog.class, nextStarted(NewVideoQuizzesDialog.class.getName()));
        assertTrue(await(() -> quiz.findViewById(R.id.activity_new_homework_nodata_layout).getVisibility() == View.VISIBLE));
        RecyclerView options = quiz.findViewById(R.id.choice_question_options);
        // A null options list shows that no question page was inflated.
        assertEquals(null, options);
    }
}
