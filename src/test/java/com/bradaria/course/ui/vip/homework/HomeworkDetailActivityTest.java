/*
 * Tests the homework flow for paper 900 across three activities: the answer sheet, the question
 * pager and the result screen. Robolectric only records the activities a screen starts, so the
 * tests build each next screen from the intent that started returns. Answers are checked as
 * confirmMyAnswer requests on the server. The first test answers both questions and submits from
 * the sheet. The second checks that jumping from the in-page answer card sends the answer of the
 * page being left. The third reads the score and time on the result screen and reopens the paper
 * for review.
 */
package com.bradaria.course.ui.vip.homework;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;
import com.google.gson.Gson;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** A lesson's homework answered page by page, then submitted from the answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailActivityTest {
    /**
     * Set once for the class; every request check reads it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // The confirmMyAnswer list is indexed from 0 and 1 below, so it must start empty for each
        // test.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    /**
     * Pops started intents from the activity's queue until one targets the given screen, throwing
     * away those for other screens, and returns null when the queue runs out. Each call consumes
     * what it skips, so a later call never sees those intents.
     */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    @Test
    public void answeredHomeworkIsSubmittedFromTheAnswerSheet() {
        // Paper 900 given here comes back as new_paperId on the result screen's intent.
        HomeworkAnswerSheetActivity sheet = Robolectric.buildActivity(HomeworkAnswerSheetActivity.class,
                HomeworkAnswerSheetActivity.createIntent(RuntimeEnvironment.getApplication(), "900", 31, "00:00:00")).setup().get();
        RecyclerView cells = sheet.findViewById(R.id.rv_homework_answer_sheet);
        // Waits for both two adapter items and two laid-out rows, because the tap needs a child
        // view to exist.
        assertTrue(await(() -> cells.getAdapter().getItemCount() == 2 && cells.getChildCount() == 2));
        // Tapping the first cell starts the detail screen, which the next step picks out of the
        // started intents.
        tap(cells.getChildAt(0).findViewById(R.id.rl_homework_result_rv_item));

        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class,
                started(sheet, HomeworkDetailActivity.class)).setup().get();
        ViewPager pager = detail.findViewById(R.id.homework_detail_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The option views come after setup returns, so both their presence and the count of three
        // are polled.
        assertTrue(await(() -> ((ViewGroup) detail.findViewById(R.id.ll_single_selection)) != null
                && ((ViewGroup) detail.findViewById(R.id.ll_single_selection)).getChildCount() == 3));
        tap(((ViewGroup) detail.findViewById(R.id.ll_single_selection)).getChildAt(0));
        // Next moves the pager from page 0 to page 1 and sends page 0's answer.
        tap(detail.findViewById(R.id.btn_next_step));
        assertEquals(1, pager.getCurrentItem());

        assertTrue(await(() -> !server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").isEmpty()));
        RecordedRequest first = server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").get(0);
        assertEquals("501", param(first, "questionId"));
        // Option 11 is sent as its id followed by a comma.
        assertEquals("11,", param(first, "questionResult"));

        // The second page is a judgment question, so its B button is awaited.
        assertTrue(await(() -> detail.findViewById(R.id.rb_judgment_B) != null));
        tap(detail.findViewById(R.id.rb_judgment_B));
        tap(detail.findViewById(R.id.btn_next_step));
        // Next on the last page finishes the detail screen instead of moving on.
        assertTrue(detail.isFinishing());

        // A new sheet is built from the intent the finishing detail started.
        HomeworkAnswerSheetActivity summary = Robolectric.buildActivity(HomeworkAnswerSheetActivity.class,
                started(detail, HomeworkAnswerSheetActivity.class)).setup().get();
        tap(summary.findViewById(R.id.btn_homework_answer_sheet_submit));
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").size() == 2));
        // The second answer carries question 502, option 22 and typeCode WORK.
        RecordedRequest last = server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").get(1);
        assertEquals("502", param(last, "questionId"));
        assertEquals("22,", param(last, "questionResult"));
        assertEquals("WORK", param(last, "typeCode"));
        // After the submit, the sheet finishes and starts the result screen for the same paper id.
        assertTrue(await(() -> summary.isFinishing()));
        Intent result = started(summary, HomeworkResultActivity.class);
        assertNotNull(result);
        assertEquals("900", result.getStringExtra("new_paperId"));
    }

    // The answer of the page left by a jump from the answer sheet is the one submitted.
    @Test
    public void answerLeftByAJumpFromTheSheetIsSubmitted() throws Exception {
        // The file's folder comes from the server.data system property, so the run must set it.
        QuestionDetail paper = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(System.getProperty("server.data"),
                "mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action.json")), "UTF-8"), QuestionDetail.class);
        // Opened at index 1, the second question, of paper 900.
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class,
                HomeworkDetailActivity.createIntent(RuntimeEnvironment.getApplication(), paper, 1, "900", 31)).setup().get();
        assertTrue(await(() -> detail.findViewById(R.id.rb_judgment_B) != null));
        tap(detail.findViewById(R.id.rb_judgment_B));
        // rl_bottom_middle opens the answer card grid inside the page.
        tap(detail.findViewById(R.id.rl_bottom_middle));
        RecyclerView grid = detail.findViewById(R.id.gridView_answer_card);
        assertTrue(await(() -> grid.getChildCount() == 2));
        // Jumping to cell 0 leaves page 1, and the answer given there is the one sent: 502 with
        // 22.
        tap(grid.getChildAt(0).findViewById(R.id.rl_homework_result_rv_item));

        assertTrue(await(() -> !server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").isEmpty()));
        RecordedRequest sent = server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").get(0);
        assertEquals("502", param(sent, "questionId"));
        assertEquals("22,", param(sent, "questionResult"));
    }

    // The result screen: score from the ranking, one marked cell per question, and the paper
    // reopened with its answers shown.
    @Test
    public void resultShowsTheScoreAndReopensThePaperWithAnswers() {
        HomeworkResultActivity result = Robolectric.buildActivity(HomeworkResultActivity.class,
                HomeworkResultActivity.createIntent(RuntimeEnvironment.getApplication(), "900", 31)).setup().get();
        // Cells and rate text are filled by responses, so both are read only after the wait.
        RecyclerView cells = result.findViewById(R.id.activity_homework_result_rv_answer_sheet);
        android.widget.TextView rate = result.findViewById(R.id.activity_homework_result_tv_right_rate);
        // the cells and the score come from two answers
        assertTrue(await(() -> cells.getChildCount() == 2 && rate.getText().length() > 0));
        assertEquals("50%", rate.getText().toString());
        // Time used is shown as hours, minutes and seconds.
        assertEquals("00:01:35", ((android.widget.TextView) result.findViewById(R.id.activity_homework_result_tv_use_time)).getText().toString());

        tap(result.findViewById(R.id.activity_homework_result_tv_homework_detail));
        // The detail screen is started from the result screen for review.
        HomeworkDetailActivity review = Robolectric.buildActivity(HomeworkDetailActivity.class,
                started(result, HomeworkDetailActivity.class)).setup().get();
        // In review the timer view is gone.
        assertEquals(android.view.View.GONE, review.findViewById(R.id.tv_time_homework_detail).getVisibility());
        tap(review.findViewById(R.id.rl_bottom_middle));
        // The card opens in its finished layout and still holds one cell for each of the two
        // questions.
        assertEquals(android.view.View.VISIBLE, review.findViewById(R.id.homework_card_finish_layout).getVisibility());
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.gridView_answer_card)).getAdapter().getItemCount());
    }
}
