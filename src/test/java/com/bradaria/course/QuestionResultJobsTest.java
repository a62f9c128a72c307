package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewExamResultActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.bradaria.course.questionbank.rank.ExamRankActivity;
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

/** The practice result, paper result, ranking and group-homework intro screens. */
@RunWith(RobolectricTestRunner.class)
public class QuestionResultJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }


    /** The next activity of that class that the app starts (routes may start it after a hop to a worker). */
    static Intent nextStarted(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(className + " not started", found[0]);
        return found[0];
    }

    static String texts(View root) {
        StringBuilder b = new StringBuilder(root.getClass().getSimpleName()).append(root.getVisibility() == View.VISIBLE ? "" : "(hidden)").append(root.getHeight());
        if (root instanceof android.widget.TextView) {
            b.append('"').append(((android.widget.TextView) root).getText()).append('"');
        }
        if (root instanceof android.view.ViewGroup) {
            b.append('[');
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                b.append(texts(((android.view.ViewGroup) root).getChildAt(i))).append(',');
            }
            b.append(']');
        }
        return b.toString();
    }

    /** Fails the test unless the words of each text of the row begin at least 4dp after those of the text before. */
    static void assertWordsApart(android.view.ViewGroup row) {
        float end = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < row.getChildCount(); i++) {
            android.widget.TextView text = (android.widget.TextView) row.getChildAt(i);
            int[] at = new int[2];
            text.getLocationOnScreen(at);
            float start = at[0] + text.getTotalPaddingLeft();
            float gap = start + text.getLayout().getLineLeft(0) - end;
            assertTrue("\"" + text.getText() + "\" begins " + gap + "px after the words before it",
                    gap >= 4 * text.getResources().getDisplayMetrics().density);
            end = start + text.getLayout().getLineRight(0);
        }
    }

    /** Waits, letting frames pass so that lists lay out their rows, until the text shows under root. */
    static boolean shows(View root, String text) {
        return await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return viewWithText(root, text) != null;
        });
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // A finished knowledge point opens its own result by the last node; score and answer card show, and
    // a question on the card opens its own analysis.
    @Test
    public void finishedChapterShowsItsResultByLastNode() {
        Navigator.openFinishedExercise(602, "CHAPTER_EXERCISE");
        NewExamResultActivity result = start(NewExamResultActivity.class, nextStarted(NewExamResultActivity.class.getName()));
        View root = result.getWindow().getDecorView();
        assertTrue(shows(root, "2/4"));
        assertEquals("602", param(server.requestsTo("tiku/chapterExerciseDeluxe/getChapterExerciseResult").get(0), "lastNodeId"));
        assertEquals(View.GONE, result.findViewById(com.bradaria.ucapp.R.id.view_no_data).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(com.bradaria.ucapp.R.id.exam_result_list).getVisibility());

        // question 2 on the answer card opens the analysis at question 2
        androidx.recyclerview.widget.RecyclerView card = result.findViewById(com.bradaria.ucapp.R.id.exam_result_list);
        View second = viewWithText(card, "2");
        while (second.getParent() != card) {
            second = (View) second.getParent();
        }
        tap(second);
        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        androidx.viewpager.widget.ViewPager pager = analysis.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        assertTrue(await(() -> pager.getAdapter() != null));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("8802", param(server.requestsTo("tiku/chapterExerciseDeluxe/paperContent").get(0), "recordId"));
        assertTrue(shows(analysis.getWindow().getDecorView(), "正确答案 B　你的答案 A"));
    }

    // An unfinished knowledge point goes on in the practice screen, which asks its paper without
    // a reset and hands the running done count on to the next result.
    @Test
    public void unfinishedChapterGoesOnWithItsDoneCount() throws Exception {
        AppTestSupport.answer("tiku/chapterExerciseDeluxe/getChapterExerciseResult",
                "{\"fakeRecordId\":8801,\"hasFinish\":0,\"totalScore\":8,\"paperScore\":20,\"currentKnowledgeNodeId\":601,\"nextKnowledgeNodeId\":602}");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/NewExamResultActivity")
                .withString("questionStatus", "CHAPTER_EXERCISE").withInt("lastNodeId", 601).withInt("doneChapterCount", 3).navigation();
        NewExamResultActivity result = start(NewExamResultActivity.class, nextStarted(NewExamResultActivity.class.getName()));
        assertTrue(shows(result.getWindow().getDecorView(), "8/20"));
        tap(result.findViewById(com.bradaria.ucapp.R.id.question_next_konwledge));
        NewHomeworkActivity practice = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        androidx.viewpager.widget.ViewPager pager = practice.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        assertTrue(await(() -> pager.getAdapter() != null));
        assertEquals("0", param(server.requestsTo("tiku/chapterExerciseDeluxe/paperContent").get(0), "resetFlag"));
        tap(practice.findViewById(com.bradaria.ucapp.R.id.course_homework_submit));
        assertEquals(3, nextStarted(NewExamResultActivity.class.getName()).getIntExtra("doneChapterCount", 0));
    }

    // A result that cannot be had shows the problem notice, not an empty list.
    @Test
    public void failedResultShowsProblemNotice() {
        AppTestSupport.fail("tiku/chapterExerciseDeluxe/getChapterExerciseResult");
        Navigator.openFinishedExercise(601, "CHAPTER_EXERCISE");
        NewExamResultActivity result = start(NewExamResultActivity.class, nextStarted(NewExamResultActivity.class.getName()));
        View root = result.getWindow().getDecorView();
        assertTrue(shows(root, "好像出了点问题，请重新试一下吧"));
        assertEquals(View.VISIBLE, result.findViewById(com.bradaria.ucapp.R.id.view_no_data).getVisibility());
        assertEquals(View.GONE, result.findViewById(com.bradaria.ucapp.R.id.exam_result_list).getVisibility());
    }

    // A finished knowledge point without a last node ends its loading on the problem notice.
    @Test
    public void resultWithoutAnyIdShowsProblemNotice() {
        Navigator.openFinishedExercise(-1, "CHAPTER_EXERCISE");
        NewExamResultActivity result = start(NewExamResultActivity.class, nextStarted(NewExamResultActivity.class.getName()));
        assertTrue(shows(result.getWindow().getDecorView(), "好像出了点问题，请重新试一下吧"));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    // The study-analysis result asks the study-analysis path and shows the score with the analysis button only.
    @Test
    public void studyAnalysisResultShowsScore() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/NewExamResultActivity")
                .withString("questionStatus", "QUESTION_STUDY_ANALYSIS").withInt("recordId", 8850).navigation();
        NewExamResultActivity result = start(NewExamResultActivity.class, nextStarted(NewExamResultActivity.class.getName()));
        View root = result.getWindow().getDecorView();
        assertTrue(shows(root, "16/20"));
        assertEquals("8850", param(server.requestsTo("tiku/studyAnalysisExercise/getStudyAnalysisResult").get(0), "recordId"));
        assertEquals(View.VISIBLE, result.findViewById(com.bradaria.ucapp.R.id.exam_find_result).getVisibility());
    }

    // Opening a class is reported to the server with the user and the course.
    @Test
    public void courseOpenIsReported() {
        com.bradaria.course.util.CalendarEventHelper.sendCourseOpenRequest(RuntimeEnvironment.getApplication(), "101");
        assertTrue(await(() -> !server.requestsTo("app/courseOpenRequest").isEmpty()));
        okhttp3.mockwebserver.RecordedRequest request = server.requestsTo("app/courseOpenRequest").get(0);
        assertEquals("101", param(request, "id"));
        assertEquals("1001", param(request, "userId"));
    }

    // A handed-in mock paper shows its score, rank and the class ranking, and opens its analysis.
    @Test
    public void mockPaperResultShowsScoreAndRanking() {
        NewHomeWorkResultActivity result = start(NewHomeWorkResultActivity.class,
                NewHomeWorkResultActivity.newIntent(RuntimeEnvironment.getApplication(), 9101, -1, "MODEL_EXAM", "7001"));
        View root = result.getWindow().getDecorView();
        assertTrue(shows(root, "中级财务会计 模拟卷二"));
        assertTrue(shows(root, "王小明"));
        assertEquals("5/128", ((android.widget.TextView) result.findViewById(com.bradaria.ucapp.R.id.tv_homework_result_ranking)).getText().toString());
        assertEquals("9101", param(server.requestsTo("tiku/mockExamination/queryMockExaminationResult").get(0), "recordId"));

        // its analysis shows the paper answered, with the student's answers, without the hand-in button
        tap(result.findViewById(com.bradaria.ucapp.R.id.tv_homework_result_analysis));
        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        androidx.viewpager.widget.ViewPager pager = analysis.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        assertTrue(await(() -> pager.getAdapter() != null));
        assertTrue(shows(pager, "正确答案 B　你的答案 B"));
        assertNotNull(viewWithText(pager, "正确答案 ABD　你的答案 AB"));
        assertEquals(View.GONE, analysis.findViewById(com.bradaria.ucapp.R.id.course_homework_submit).getVisibility());
    }

    // The ranking of an exam exercise: total, my row, the podium and the ranks after it.
    @Test
    public void rankingShowsMeAndThePodium() {
        ExamRankActivity rank = start(ExamRankActivity.class, ExamRankActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), 8801));
        View root = rank.getWindow().getDecorView();
        assertTrue(rank.getSupportActionBar() == null);
        assertTrue(shows(root, "本次共128人参加考试"));
        assertNotNull(viewWithText(root, "王小明"));
        assertNotNull(viewWithText(root, "赵雷"));
        // the ranks from 4 on are the list's rows
        assertTrue(shows(root, "钱程"));
        assertTrue(shows(root, "孙悦"));
        assertEquals("8801", param(server.requestsTo("tiku/common/getExamExerciseRankingList").get(0), "recordId"));
    }

    // The group homework intro opened by the navigator asks for its paper and shows it.
    @Test
    public void groupWorkGuideShowsThePaper() {
        Navigator.openGroupWork(RuntimeEnvironment.getApplication(), 31, "7001", "第一章 总论 练习", 41, false, false, 0);
        Activity guide = start(com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity.class,
                nextStarted("com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity"));
        View root = guide.getWindow().getDecorView();
        assertTrue(shows(root, "第一章 总论 练习"));
        assertNotNull(viewWithText(root, "35"));
        assertEquals("7001", param(server.requestsTo("tiku/common/getExerciseGuide").get(0), "paperCode"));
    }
}
