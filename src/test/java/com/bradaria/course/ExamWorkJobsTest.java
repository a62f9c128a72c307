package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.course.QuestionResultJobsTest.nextStarted;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static com.bradaria.course.QuestionResultJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.bradaria.course.questionbank.BaseWorkFragment;
import com.bradaria.course.questionbank.ExamControlViewPager;
import com.bradaria.course.questionbank.ExamWorkActivity;
import com.bradaria.course.questionbank.ExamWorkAdapter;
import com.bradaria.server.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The V3 answering screen, opened by the group homework intro's start. */
@RunWith(RobolectricTestRunner.class)
public class ExamWorkJobsTest {
    /**
     * Shared by every test; it is read for the parameters of the requests the screens sent.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.routeFromThisApp();
        // Without this, requests from an earlier test would still be listed, and the get(0) reads
        // below could pick them up.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** Taps the option row titled title on the page of the given index, once the guides shown over it are tapped away. */
    private static void pick(ExamWorkActivity screen, int page, String title) {
        // The pager and the guide ids come from the app module's R, which holds the V3 screen's
        // layout.
        ExamControlViewPager pager = screen.findViewById(com.bradaria.ucapp.R.id.vp_exam_work);
        // A one-element array lets the polling lambda hand the fragment out, since a lambda may
        // only capture effectively final locals.
        BaseWorkFragment[] fragment = new BaseWorkFragment[1];
        // Each poll first advances the main looper by 50 ms so the adapter can build the page and
        // bind its options. getFragment may give null until the page is made, and the view may
        // exist before the title is bound, so all three are checked.
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            fragment[0] = ((ExamWorkAdapter) pager.getAdapter()).getFragment(page);
            return fragment[0] != null && fragment[0].getView() != null
                    && viewWithText(fragment[0].requireView(), title) != null;
        }));
        // The two guide images may lie over the page; each one still shown is tapped first, so the
        // later tap reaches the option row.
        for (int guide : new int[] {com.bradaria.ucapp.R.id.iv_setting_guide, com.bradaria.ucapp.R.id.iv_question_guide}) {
            // The looper is idled before each check, so a guide hidden by work posted after the
            // previous tap reads as not shown.
            shadowOf(Looper.getMainLooper()).idle();
            if (screen.findViewById(guide).isShown()) {
                tap(screen.findViewById(guide));
            }
        }
        // The tap goes to the parent of the text view with the title, that is, the option row, not
        // to the letter's text itself.
        tap((View) viewWithText(fragment[0].requireView(), title).getParent());
        // 600 ms of looper time lets what follows a pick run before the caller asserts, such as
        // the turn from 1/3 to 2/3 after page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    // "start" on the group homework intro opens the paper in exam mode; its single, multiple
    // and true/false questions are answered and the paper handed in, then its own record's result and ranking open.
    @Test
    public void groupWorkStartAnswersAndHandsInThePaper() throws Exception {
        Navigator.openGroupWork(RuntimeEnvironment.getApplication(), 31, "7001", "第一章 总论 练习", 41, true, false, 0);
        // nextStarted takes the intent the navigator started, and start builds the activity from
        // that intent.
        Activity guide = start(com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity.class,
                nextStarted("com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity"));
        assertTrue(shows(guide.getWindow().getDecorView(), "第一章 总论 练习"));
        tap(guide.findViewById(com.bradaria.ucapp.R.id.start));

        Intent intent = nextStarted(ExamWorkActivity.class.getName());
        ExamWorkActivity screen = start(ExamWorkActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        assertTrue(shows(root, "会计的基本职能是什么？"));
        // The paper is asked for with the code that was handed to the navigator.
        assertEquals("7001", param(server.requestsTo("tiku/groupExercise/paperContent").get(0), "paperCode"));
        assertNotNull(viewWithText(root, "1/3"));

        // Page 0 is a single choice. Picking B alone turns the screen to page 2 of 3, as the next
        // line checks.
        pick(screen, 0, "B");
        assertTrue(shows(root, "2/3"));
        // Page 1 is a multiple choice. A and B are both picked, and its bottom button then
        // confirms them and moves on to 3/3.
        pick(screen, 1, "A");
        pick(screen, 1, "B");
        ExamControlViewPager pager = screen.findViewById(com.bradaria.ucapp.R.id.vp_exam_work);
        BaseWorkFragment multiple = ((ExamWorkAdapter) pager.getAdapter()).getFragment(1);
        tap(multiple.requireView().findViewById(com.bradaria.ucapp.R.id.bottomButton));
        assertTrue(shows(root, "3/3"));
        pick(screen, 2, "B");
        // After the last page is answered, the hand-in button shows and reads 提交.
        View submit = screen.findViewById(com.bradaria.ucapp.R.id.tv_go_result);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals("提交", ((android.widget.TextView) submit).getText().toString());
        tap(submit);

        // the group homework's result: its score and the class ranking, asked by the handed-in record
        NewHomeWorkResultActivity result = start(NewHomeWorkResultActivity.class, nextStarted(NewHomeWorkResultActivity.class.getName()));
        assertTrue(shows(result.getWindow().getDecorView(), "9/35"));
        assertNotNull(viewWithText(result.getWindow().getDecorView(), "第一章 总论 练习"));
        // The result is asked for with record 9001, the same record the hand-in carries.
        assertEquals("9001", param(server.requestsTo("tiku/groupExercise/queryGroupExerciseResult").get(0), "recordId"));
        okhttp3.mockwebserver.RecordedRequest handIn = server.requestsTo("tiku/common/submitExam").get(0);
        assertEquals("9001", param(handIn, "recordId"));
        // The answers travel as one JSON array string, one entry per question in page order. The
        // multiple choice's letters are joined: A then B gives "AB".
        JSONArray answers = new JSONArray(param(handIn, "answers"));
        assertEquals(3, answers.length());
        assertEquals("B", answers.getJSONObject(0).getString("answer"));
        assertEquals("AB", answers.getJSONObject(1).getString("answer"));
        assertEquals("B", answers.getJSONObject(2).getString("answer"));

        // its analysis is the group paper's own record, not another paper's
        tap(result.findViewById(com.bradaria.ucapp.R.id.tv_homework_result_analysis));
        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        androidx.viewpager.widget.ViewPager analysisPager = analysis.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        assertTrue(await(() -> analysisPager.getAdapter() != null && analysisPager.getAdapter().getCount() == 3));
        // shows waits for page 0 to be built. The "AB" check on page 1 then needs no wait, because
        // a ViewPager keeps the neighbouring page built by default.
        assertTrue(shows(analysisPager, "正确答案 B　你的答案 B"));
        assertNotNull(viewWithText(analysisPager, "正确答案 AB　你的答案 AB"));
    }

    /** Opens the analysis of a handed-in record and gives its pager once its questions show. */
    static androidx.viewpager.widget.ViewPager analysis(int recordId, int count) {
        // The navigator opens the homework screen on the given record, so its analysis can be
        // read.
        Navigator.openHomework(RuntimeEnvironment.getApplication(), "7001", -1, recordId, false, true);
        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        androidx.viewpager.widget.ViewPager pager = analysis.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        // The count must match exactly, so a paper with a different number of questions fails the
        // wait rather than giving back a half-loaded pager.
        assertTrue(await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count));
        return pager;
    }

    // The unit homework handed in in exam mode opens its own record's analysis with the answers
    // handed in for it; the group paper's record keeps its own.
    @Test
    public void unitHomeworkAnalysisShowsItsOwnAnswers() throws Exception {
        // This unit homework opens the answering screen straight away, with no intro screen before
        // it.
        Navigator.startSingleWorkPractice(RuntimeEnvironment.getApplication(), "7001", 77, 0, true, true);
        ExamWorkActivity screen = start(ExamWorkActivity.class, nextStarted(ExamWorkActivity.class.getName()));
        assertTrue(shows(screen.getWindow().getDecorView(), "会计的基本职能是什么？"));
        // The answers are A on the single choice, where B is correct, and A plus C on the multiple
        // choice, where AB is correct.
        pick(screen, 0, "A");
        pick(screen, 1, "A");
        pick(screen, 1, "C");
        ExamControlViewPager pager = screen.findViewById(com.bradaria.ucapp.R.id.vp_exam_work);
        tap(((ExamWorkAdapter) pager.getAdapter()).getFragment(1).requireView().findViewById(com.bradaria.ucapp.R.id.bottomButton));
        pick(screen, 2, "A");
        // In this mode handing in opens the analysis of record 9102 directly, not the result
        // screen.
        tap(screen.findViewById(com.bradaria.ucapp.R.id.tv_go_result));

        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        assertEquals(9102, analysis.getIntent().getIntExtra("recordId", 0));
        androidx.viewpager.widget.ViewPager analysisPager = analysis.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        assertTrue(await(() -> analysisPager.getAdapter() != null && analysisPager.getAdapter().getCount() == 3));
        assertTrue(shows(analysisPager, "正确答案 B　你的答案 A"));
        assertNotNull(viewWithText(analysisPager, "正确答案 AB　你的答案 AC"));
        // The group paper's record 9001 is opened afterwards and must not show the AC answer that
        // was just handed in for 9102.
        androidx.viewpager.widget.ViewPager groupPaper = analysis(9001, 3);
        // This waits until page 1 is built, so the absence check below looks at a real page rather
        // than an empty pager.
        assertTrue(await(() -> ((com.bradaria.course.newExamlibrary.homework.ExamPagerAdapter) groupPaper.getAdapter()).getFragment(1).getView() != null));
        assertNull(viewWithText(groupPaper, "正确答案 AB　你的答案 AC"));
        // a fill-blank question's analysis lies under the question, not over it
        AppTestSupport.answer("tiku/homework/paperContent@recordId=9105", "{\"recordId\":9105,\"paperCode\":\"7001\",\"total\":1,\"questionList\":[{\"questionId\":5105,"
                + "\"sequence\":1,\"questionType\":\"ORDER_FILL_BLANK\",\"questionContent\":\"<p>会计要素包括资产和____。</p>\",\"answer\":\"负债\",\"studentAnswer\":\"负债\",\"analysis\":\"会计要素有六项。\"}]}");
        androidx.viewpager.widget.ViewPager fillBlank = analysis(9105, 1);
        assertTrue(shows(fillBlank, "正确答案 负债　你的答案 负债"));
        View question = fillBlank.findViewById(com.bradaria.ucapp.R.id.fillblank_question);
        // A bottom above zero shows the question was laid out, and a bottom no lower than the
        // analysis's top puts the analysis beneath it.
        assertTrue(question.getBottom() > 0 && question.getBottom() <= fillBlank.findViewById(com.bradaria.ucapp.R.id.fillblank_analysis).getTop());
    }

    // The group paper practised question by question hands in its answers, which its analysis shows.
    @Test
    public void groupPracticeAnalysisShowsTheAnswersHandedIn() throws Exception {
        // The practice mode is used here, and no hand-in tap follows: the answers are sent to
        // submitAnswers while the paper is worked.
        Navigator.startGroupWorkPractice(RuntimeEnvironment.getApplication(), 31, "7001", "第一章 总论 练习", 41, false, false, 0);
        ExamWorkActivity screen = start(ExamWorkActivity.class, nextStarted(ExamWorkActivity.class.getName()));
        assertTrue(shows(screen.getWindow().getDecorView(), "会计的基本职能是什么？"));
        ExamControlViewPager pager = screen.findViewById(com.bradaria.ucapp.R.id.vp_exam_work);
        pick(screen, 0, "C");
        // Pages are turned by setting the pager's item before each pick on a later page.
        pager.setCurrentItem(1);
        pick(screen, 1, "A");
        pick(screen, 1, "B");
        tap(((ExamWorkAdapter) pager.getAdapter()).getFragment(1).requireView().findViewById(com.bradaria.ucapp.R.id.bottomButton));
        pager.setCurrentItem(2);
        pick(screen, 2, "A");
        // The send is asynchronous, so the test waits until a request is recorded before it reads
        // the record id.
        assertTrue(await(() -> !server.requestsTo("tiku/common/submitAnswers").isEmpty()));
        assertEquals("9001", param(server.requestsTo("tiku/common/submitAnswers").get(0), "recordId"));

        androidx.viewpager.widget.ViewPager analysisPager = analysis(9001, 3);
        // Page 0 shows the C picked against the correct B, and page 2 shows the A picked against
        // the correct B.
        assertTrue(shows(analysisPager, "正确答案 B　你的答案 C"));
        analysisPager.setCurrentItem(2);
        assertTrue(shows(analysisPager, "正确答案 B　你的答案 A"));
    }

    // A judgment-and-essay question gets its page; the choice and the written answer are
    // both handed in.
    @Test
    public void judgmentEssayPageIsShownAndItsAnswersHandedIn() throws Exception {
        // The paper's reply is set to a single judgment-and-essay question that holds a
        // judge-choice and an essay sub-question.
        AppTestSupport.answer("tiku/groupExercise/paperContent", "{\"recordId\":9102,\"recordName\":\"论述练习\",\"total\":1,\"paperId\":7002,"
                + "\"questionList\":[{\"questionId\":5201,\"sequence\":1,\"questionType\":\"JUDGE_ESSAY\",\"questionContent\":\"<p>会计分期是否必要？</p>\",\"score\":5,\"correct\":0,"
                + "\"subQuestion\":[{\"questionId\":5202,\"sequence\":1,\"questionType\":\"JUDGE_CHOICE\",\"correct\":0,\"optionList\":["
                + "{\"sequence\":1,\"optionTitle\":\"A\",\"optionContent\":\"正确\",\"correct\":1},{\"sequence\":2,\"optionTitle\":\"B\",\"optionContent\":\"错误\",\"correct\":0}]},"
                + "{\"questionId\":5203,\"sequence\":2,\"questionType\":\"ESSAY\",\"correct\":0}]}]}");
        Navigator.openGroupWork(RuntimeEnvironment.getApplication(), 31, "7001", "第一章 总论 练习", 41, true, false, 0);
        Activity guide = start(com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity.class,
                nextStarted("com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity"));
        assertTrue(shows(guide.getWindow().getDecorView(), "第一章 总论 练习"));
        tap(guide.findViewById(com.bradaria.ucapp.R.id.start));
        ExamWorkActivity screen = start(ExamWorkActivity.class, nextStarted(ExamWorkActivity.class.getName()));
        assertTrue(shows(screen.getWindow().getDecorView(), "会计分期是否必要？"));

        pick(screen, 0, "A");
        ExamControlViewPager pager = screen.findViewById(com.bradaria.ucapp.R.id.vp_exam_work);
        // Both sub-questions sit on page 0, so the essay field is found on the same page as the
        // choice.
        View page = ((ExamWorkAdapter) pager.getAdapter()).getFragment(0).requireView();
        ((android.widget.EditText) page.findViewById(com.bradaria.ucapp.R.id.editText)).setText("便于分期结算账目");
        tap(screen.findViewById(com.bradaria.ucapp.R.id.tv_go_result));

        nextStarted(NewHomeWorkResultActivity.class.getName());
        // Two answers are handed in, one per sub-question in sub-question order: the choice's
        // letter first, then the written text.
        JSONArray answers = new JSONArray(param(server.requestsTo("tiku/common/submitExam").get(0), "answers"));
        assertEquals(2, answers.length());
        assertEquals("A", answers.getJSONObject(0).getString("answer"));
        assertEquals("便于分期结算账目", answers.getJSONObject(1).getString("answer"));
    }

    // A paper that fails to load leaves the screen with the retry tip instead of an empty pager.
    @Test
    public void paperThatFailsToLoadShowsTheTip() {
        // The paper request is made to fail, so the screen never receives questions.
        AppTestSupport.fail("tiku/groupExercise/paperContent");
        Navigator.startGroupWorkPractice(RuntimeEnvironment.getApplication(), 31, "7001", "第一章 总论 练习", 41, false, false, 0);
        ExamWorkActivity screen = start(ExamWorkActivity.class, nextStarted(ExamWorkActivity.class.getName()));
        assertTrue(shows(screen.getWindow().getDecorView(), "好像出了点问题，请重新试下~"));
        // The pager is hidden rather than left visible and empty.
        assertEquals(View.GONE, screen.findViewById(com.bradaria.ucapp.R.id.vp_exam_work).getVisibility());
    }
}
