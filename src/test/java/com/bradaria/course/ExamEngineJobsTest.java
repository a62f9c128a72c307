package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.course.QuestionResultJobsTest.assertWordsApart;
import static com.bradaria.course.QuestionResultJobsTest.nextStarted;
import static com.bradaria.course.QuestionResultJobsTest.shows;
import static com.bradaria.course.QuestionResultJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.newExamlibrary.homework.ExamPagerAdapter;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewExamResultActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.bradaria.router.messageservice.mipushservice.ExamPushService;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older answering screen, the timed mock exam and the mock-exam push. */
@RunWith(RobolectricTestRunner.class)
public class ExamEngineJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.routeFromThisApp();
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // The exam opened by the navigator shows its first question; an answer picked and the
    // paper handed in bring the report and the ranking.
    @Test
    public void mockExamIsAnsweredHandedInAndReported() {
        Navigator.openExam(77, 0);
        ExamActivity exam = start(ExamActivity.class, nextStarted(ExamActivity.class.getName()));
        View root = exam.getWindow().getDecorView();
        assertTrue(shows(root, "1/2"));
        assertEquals("77", param(server.requestsTo("rest/tExam/queryStudentAnswerInfo").get(0), "examId"));

        RecyclerView options = exam.findViewById(R.id.choice_question_options);
        assertTrue(shows(root, "A"));
        tap(options.findViewHolderForAdapterPosition(0).itemView);
        tap(exam.findViewById(R.id.course_exam_submit));

        assertTrue(shows(root, "得分 86.5/100　排名 3/120\n1. 林晓 96分\n2. 周远 91.5分"));
        assertTrue(param(server.requestsTo("rest/tExam/submitAnswer").get(0), "answerList").contains("\"A\""));
        assertEquals("5301", param(server.requestsTo("rest/tExam/submitPaper").get(0), "recordId"));
    }

    // The answer picked on a page is handed in when the next page is turned to.
    @Test
    public void answerIsHandedInWhenItsPageIsLeft() {
        Navigator.openExam(77, 0);
        ExamActivity exam = start(ExamActivity.class, nextStarted(ExamActivity.class.getName()));
        assertTrue(shows(exam.getWindow().getDecorView(), "A"));
        RecyclerView options = exam.findViewById(R.id.choice_question_options);
        tap(options.findViewHolderForAdapterPosition(0).itemView);
        ((ViewPager) exam.findViewById(R.id.course_exam_pager)).setCurrentItem(1);

        assertTrue(await(() -> !server.requestsTo("rest/tExam/submitAnswer").isEmpty()));
        assertTrue(param(server.requestsTo("rest/tExam/submitAnswer").get(0), "answerList").contains("\"A\""));
    }

    // A reading-comprehension question gets the passage page with a page per sub-question;
    // the option picked there is handed in.
    @Test
    public void readingComprehensionIsShownAndItsAnswerHandedIn() throws Exception {
        ExamActivity exam = openReadingComprehension();
        // the passage's web page reports its one blank
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) exam.findViewById(R.id.cloze_question_body)).getChildAt(0);
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "[{\"top\":0,\"bottom\":20,\"left\":0,\"right\":40}]", null);
        assertTrue(await(() -> {
            RecyclerView options = exam.findViewById(R.id.choice_question_options);
            return options != null && options.findViewHolderForAdapterPosition(0) != null;
        }));
        RecyclerView options = exam.findViewById(R.id.choice_question_options);
        tap(options.findViewHolderForAdapterPosition(0).itemView);
        tap(exam.findViewById(R.id.course_exam_submit));

        assertTrue(await(() -> !server.requestsTo("rest/tExam/submitPaper").isEmpty()));
        assertTrue(param(server.requestsTo("rest/tExam/submitAnswer").get(0), "answerList").contains("\"A\""));
    }

    // A passage page that finishes loading again keeps one box over each of its blanks.
    @Test
    public void reloadedPassageKeepsOneBoxPerBlank() throws Exception {
        ExamActivity exam = openReadingComprehension();
        ViewGroup body = exam.findViewById(R.id.cloze_question_body);
        android.webkit.WebView web = (android.webkit.WebView) body.getChildAt(0);
        for (int load = 0; load < 2; load++) {
            shadowOf(web).getWebChromeClient().onJsAlert(web, "", "[{\"top\":0,\"bottom\":20,\"left\":0,\"right\":40}]", null);
        }
        int boxes = 0;
        for (int i = 0; i < body.getChildCount(); i++) {
            if (body.getChildAt(i) instanceof com.bradaria.course.exam.ExamBlankView) {
                boxes++;
            }
        }
        assertEquals(1, boxes);
    }

    /** Opens an exam whose one question is a passage with a choice sub-question, shown once it is. */
    private ExamActivity openReadingComprehension() throws Exception {
        AppTestSupport.answer("rest/tQuestion/queryQuestionContent", "[{\"questionId\":811,\"sequence\":1,\"questionType\":\"READING_COMPREHENSION\","
                + "\"questionContent\":\"<p>阅读下文并作答。</p>\",\"score\":4,\"canAnswer\":1,\"subQuestion\":[{\"questionId\":812,\"sequence\":1,"
                + "\"questionType\":\"SINGLE_CHOICE\",\"questionContent\":\"<p>第一题</p>\",\"score\":4,\"canAnswer\":1,\"optionList\":["
                + "{\"sequence\":1,\"optionTitle\":\"A\",\"optionContent\":\"资产\"},{\"sequence\":2,\"optionTitle\":\"B\",\"optionContent\":\"负债\"}]}]}]");
        Navigator.openExam(77, 0);
        ExamActivity exam = start(ExamActivity.class, nextStarted(ExamActivity.class.getName()));
        assertTrue(shows(exam.getWindow().getDecorView(), "完形填空"));
        return exam;
    }

    /** Whether a view with the text is shown with a width and a height, once it is. */
    private static boolean shownWithSize(View root, String text) {
        return await(() -> {
            View view = AppTestSupport.viewWithText(root, text);
            return view != null && AppTestSupport.shownWithSize(view);
        });
    }

    /** The view of the homework pager's page at the index, once it is laid out. */
    private static View page(ViewPager pager, int index) {
        View[] view = new View[1];
        assertTrue(await(() -> {
            view[0] = pager.getAdapter() == null ? null : ((ExamPagerAdapter) pager.getAdapter()).getFragment(index).getView();
            return view[0] != null && view[0].getHeight() > 0;
        }));
        return view[0];
    }

    // A lesson's homework opened by the navigator shows its questions a page each, each option's
    // letter over its words, and no answer on its essay and fill-blank questions; a photo of the essay's answer
    // is read into it; the answers are sent and the paper's result opens, whose analysis shows them, the essay's
    // model answer, the fill-blank's answer and its explanation.
    @Test
    public void homeworkIsAnsweredAndItsResultOpens() throws Exception {
        Navigator.openHomework(RuntimeEnvironment.getApplication(), "7001", 41, 0, true, false);
        NewHomeworkActivity homework = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        View root = homework.getWindow().getDecorView();
        assertTrue(shows(root, "A"));
        assertTrue(shownWithSize(root, "会计主体"));
        assertEquals("7001", param(server.requestsTo("tiku/homework/paperContent").get(0), "paperCode"));

        RecyclerView options = homework.findViewById(R.id.choice_question_options);
        tap(options.findViewHolderForAdapterPosition(0).itemView);
        ViewPager pager = homework.findViewById(R.id.course_homework_pager);
        View essay = page(pager, 1);
        assertEquals(View.GONE, essay.findViewById(R.id.question_analysis).getVisibility());
        // the essay's title row reads word by word, and its photo button shows with its word
        assertWordsApart(essay.findViewById(R.id.question_title));
        assertTrue(shownWithSize(essay, "拍照"));
        // a photo of the written answer is read into the answer field
        pager.setCurrentItem(1, false);
        shadowOf(homework.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        tap(AppTestSupport.viewWithText(essay, "拍照"));
        Intent camera = shadowOf(homework).getNextStartedActivityForResult().intent;
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream photo = new java.io.FileOutputStream(new java.io.File(android.os.Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.RGB_565).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(homework).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        assertTrue(await(() -> ((android.widget.TextView) essay.findViewById(R.id.discuss_question_input)).getText().toString().equals("会计信息质量要求包括可靠性、相关性和可比性。")));
        assertTrue(param(server.requestsTo("ocr/app/recognizeText").get(0), "imageData").length() > 0);
        pager.setCurrentItem(3, false);
        View blank = page(pager, 3);
        assertEquals(View.GONE, blank.findViewById(R.id.fillblank_analysis).getVisibility());
        assertNull(AppTestSupport.viewWithText(blank, "正确答案 利润　你的答案 "));
        tap(homework.findViewById(R.id.course_homework_submit));

        Intent result = nextStarted(NewHomeWorkResultActivity.class.getName());
        assertEquals(9201, result.getIntExtra("recordId", 0));
        assertTrue(param(server.requestsTo("tiku/homework/submitAnswers").get(0), "answerList").contains("\"A\""));
        // the record's analysis shows the answer handed in, and both options of the question
        NewHomeWorkResultActivity resultScreen = start(NewHomeWorkResultActivity.class, result);
        // the class ranking's rows read word by word
        assertTrue(shows(resultScreen.getWindow().getDecorView(), "王小明"));
        assertWordsApart((ViewGroup) AppTestSupport.viewWithText(resultScreen.getWindow().getDecorView(), "王小明").getParent());
        tap(resultScreen.findViewById(R.id.tv_homework_result_analysis));
        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        assertTrue(shows(analysis.getWindow().getDecorView(), "正确答案 A　你的答案 A"));
        assertTrue(shownWithSize(analysis.getWindow().getDecorView(), "持续经营"));
        ViewPager analysisPager = analysis.findViewById(R.id.course_homework_pager);
        analysisPager.setCurrentItem(1, false);
        assertTrue(shownWithSize(page(analysisPager, 1), "正确答案 可靠性、相关性、可理解性、可比性、实质重于形式、重要性、谨慎性和及时性。　你的答案 会计信息质量要求包括可靠性、相关性和可比性。"));
        analysisPager.setCurrentItem(3, false);
        View analysed = page(analysisPager, 3);
        assertTrue(shownWithSize(analysed, "正确答案 利润　你的答案 "));
        assertTrue(shownWithSize(analysed, "会计要素有六项：资产、负债、所有者权益、收入、费用和利润。"));
    }

    // The homework's reading-comprehension question takes the answer of its sub-question's page,
    // which is handed in with the paper.
    @Test
    public void homeworkReadingComprehensionAnswerIsHandedIn() {
        Navigator.openHomework(RuntimeEnvironment.getApplication(), "7001", 41, 0, true, false);
        NewHomeworkActivity homework = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        ViewPager pager = homework.findViewById(R.id.course_homework_pager);
        assertTrue(await(() -> pager.getAdapter() != null));
        pager.setCurrentItem(2, false);
        RecyclerView[] options = new RecyclerView[1];
        assertTrue(await(() -> {
            Fragment page = ((ExamPagerAdapter) pager.getAdapter()).getFragment(2);
            options[0] = page.getView() == null ? null : page.requireView().findViewById(R.id.choice_question_options);
            return options[0] != null && options[0].findViewHolderForAdapterPosition(0) != null;
        }));
        tap(options[0].findViewHolderForAdapterPosition(0).itemView);
        tap(homework.findViewById(R.id.course_homework_submit));

        nextStarted(NewHomeWorkResultActivity.class.getName());
        assertTrue(param(server.requestsTo("tiku/homework/submitAnswers").get(0), "answerList").contains("\"questionId\":904,\"questionType\":\"SINGLE_CHOICE\",\"answer\":\"A\""));
    }

    // A chapter's practice is sent with its knowledge point's paper and opens the practice
    // result by route, not the paper result.
    @Test
    public void chapterPracticeOpensThePracticeResult() {
        Navigator.openExercise(601, 0, "CHAPTER_EXERCISE");
        NewHomeworkActivity practice = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        assertTrue(shows(practice.getWindow().getDecorView(), "A"));
        assertEquals("601", param(server.requestsTo("tiku/chapterExerciseDeluxe/paperContent").get(0), "lastLevelNodeId"));
        tap(practice.findViewById(R.id.course_homework_submit));

        Intent result = nextStarted(NewExamResultActivity.class.getName());
        assertEquals(9204, result.getIntExtra("recordId", 0));
        assertEquals("CHAPTER_EXERCISE", result.getStringExtra("questionStatus"));
    }

    // An exam whose answer record can't be had shows no paper and asks for no questions.
    @Test
    public void examWithoutRecordShowsNoPaper() {
        AppTestSupport.fail("rest/tExam/queryStudentAnswerInfo");
        Navigator.openExam(77, 0);
        ExamActivity exam = start(ExamActivity.class, nextStarted(ExamActivity.class.getName()));
        assertTrue(await(() -> exam.findViewById(R.id.course_exam_no_data).getVisibility() == View.VISIBLE));
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo("rest/tQuestion/queryQuestionContent").isEmpty());
        assertEquals(View.GONE, exam.findViewById(R.id.course_exam_submit).getVisibility());
    }

    // A mock-exam push opens that exam.
    @Test
    public void mockExamPushOpensTheExam() {
        ExamPushService push = (ExamPushService) ARouter.getInstance().build("/course/ExamPushServiceImpl").navigation();
        push.onMessage("mock_exam", "{\"relId\":78}");
        Intent intent = nextStarted(ExamActivity.class.getName());
        assertEquals(78, intent.getIntExtra("examId", 0));
    }
}
