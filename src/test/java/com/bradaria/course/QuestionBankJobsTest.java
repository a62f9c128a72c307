package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.course.QuestionResultJobsTest.nextStarted;

import static com.bradaria.course.QuestionResultJobsTest.shows;
import static com.bradaria.course.QuestionResultJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.bradaria.course.newquestionlibrary.chapter.AllSubjectsActivity;
import com.bradaria.course.newquestionlibrary.chapter.ChapterActivity;
import com.bradaria.course.newquestionlibrary.collector.QuestionCollectorDetailActivity;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;
import com.bradaria.course.newquestionlibrary.homepage.AIPracticeResultActivity;
import com.bradaria.course.newquestionlibrary.homepage.NewQuestionBankHomepageActivity;
import com.bradaria.course.newquestionlibrary.record.QuestionRecordActivity;
import com.bradaria.course.newquestionlibrary.record.RecordListActivity;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The question bank's home, subject, chapter, paper, record and daily-practice screens. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    /**
     * One server for the whole class, set once before any test runs; the tests read the requests
     * it recorded through requestsTo.
     */
    private static StandInServer server;

    /**
     * Runs once per class, so every test and every requestsTo call in this class uses the same
     * server object.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        // Assertions take get(0) or isEmpty on requestsTo, so requests left over from an earlier
        // test would make them check the wrong call.
        AppTestSupport.clearRequests();
        // Saves a login with user id 1001 before the screens open; the loads they send need a
        // logged-in user.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // a chapter page's node requests still in flight answer here, not in the next test's page
        AppTestSupport.settle(300);
        // Restores only after the settle above, so late answers are handled while this test's
        // routing is still in place.
        AppTestSupport.restore();
    }

    /**
     * Shorthand for the Robolectric application, used as the context for the intents built here.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks the list row that shows the text (its first view that takes clicks). */
    private static void tap(View root, String text) {
        // The text has to sit inside a RecyclerView row: the loop climbs until the parent is the
        // RecyclerView, which leaves row as the item view itself and not the list.
        View row = viewWithText(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Some rows put their listener on an inner view and not on the row, so the click goes to
        // the first view in the row that has a listener.
        AppTestSupport.tap(clickable(row));
    }

    /**
     * Searches depth first in pre-order: the view itself wins if it has a listener, then each
     * child in index order. For example, a row without a listener whose first child has none and
     * whose second child has one returns that second child. The result is null when nothing in the
     * subtree has a listener.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each call builds a new chapter screen for the subject "中级财务会计", with the same values 5001
     * and 301 that CollectorListActivity.newIntent also takes.
     */
    private static ChapterActivity chapter() {
        return start(ChapterActivity.class, ChapterActivity.newIntent(app(), "中级财务会计", 5001, 301));
    }

    // The mine tab's question bank opens the home page; its entries open the after-class exercises and the daily practice,
    // its subject rows their chapter practice.
    @Test
    public void questionBankHomeFromMineTab() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be tapped.
        com.bradaria.app.ui.main.HomeActivity home = org.robolectric.Robolectric.buildActivity(com.bradaria.app.ui.main.HomeActivity.class).setup().get();
        // The index counts from zero, so this taps the fifth entry of the control bar.
        AppTestSupport.tap(((android.view.ViewGroup) home.findViewById(com.bradaria.ucapp.R.id.layoutControlBar)).getChildAt(4));
        AppTestSupport.tap(home.findViewById(com.bradaria.ucapp.R.id.tv_question_bank));
        // Builds the question bank home from the exact intent that the tap queued, so the screen
        // gets the extras the app passed.
        NewQuestionBankHomepageActivity bank = start(NewQuestionBankHomepageActivity.class, nextStarted(NewQuestionBankHomepageActivity.class.getName()));
        View root = bank.getWindow().getDecorView();
        AppTestSupport.tap(viewWithText(root, "课后练习"));
        // The returned intent is not used here: the check is only that the exercises screen was
        // the next one started.
        nextStarted(ExtraWorkActivity.class.getName());
        AppTestSupport.tap(viewWithText(root, "每日一练"));
        Intent daily = nextStarted(NewHomeworkActivity.class.getName());
        assertEquals("INTELLIGENT_EXERCISE", daily.getStringExtra("questionStatus"));
        // The default passed is 0 and not -1, so the check fails when recordId is missing and
        // passes only when the extra is really set to -1.
        assertEquals(-1, daily.getIntExtra("recordId", 0));
        // under the entries, the current term's subjects by package; one opens its chapter practice
        assertTrue(shows(root, "会计学本科"));
        // Matched as part of a longer text: the test expects a view whose text carries "/220" for
        // the subject row.
        assertNotNull(viewWithText(root, "/220"));
        tap(root, "管理会计");
        Intent chapter = nextStarted(ChapterActivity.class.getName());
        // The defaults of -1 make the check fail when the extra is missing, since 302 and 5001 are
        // both not -1.
        assertEquals(302, chapter.getIntExtra("subjectId", -1));
        assertEquals(5001, chapter.getIntExtra("ordDetailId", -1));
        // The subject's own chapters and mock papers; the one handed in opens its own result
        ChapterActivity practice = start(ChapterActivity.class, chapter);
        View practiceRoot = practice.getWindow().getDecorView();
        assertTrue(shows(practiceRoot, "管理会计的职能"));
        // rl_third is the tab that submittedMockPaperOpensItsResult also taps to reach the mock
        // papers.
        AppTestSupport.tap(practice.findViewById(R.id.rl_third));
        assertTrue(shows(practiceRoot, "管理会计 模拟卷二"));
        tap(practiceRoot, "管理会计 模拟卷二");
        // The mock paper that was handed in opens straight to its result, with recordId 9514, and
        // not to a new answering screen.
        assertEquals(9514, nextStarted(NewHomeWorkResultActivity.class.getName()).getIntExtra("recordId", -1));
    }

    // The collected questions by package, term and subject; a subject opens its collected questions, a page each.
    @Test
    public void collectedQuestionsBySubject() {
        // Opens the collection screen through its router path and not through start, so the intent
        // under test is the one the router builds.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/QuestionCollectorActivity").navigation();
        android.app.Activity collector = start(com.bradaria.course.newquestionlibrary.collector.QuestionCollectorActivity.class,
                nextStarted("com.bradaria.course.newquestionlibrary.collector.QuestionCollectorActivity"));
        View root = collector.getWindow().getDecorView();
        assertTrue(shows(root, "管理会计"));
        // The collection info is loaded for the package with ordDetailId 5001.
        assertEquals("5001", param(server.requestsTo("tiku/questionCollection/queryStuQuestionCollectionInfo").get(0), "ordDetailId"));
        AppTestSupport.tap(viewWithText(root, "管理会计"));
        QuestionCollectorDetailActivity detail = start(QuestionCollectorDetailActivity.class,
                nextStarted(QuestionCollectorDetailActivity.class.getName()));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        // Waits until the pager has an adapter holding exactly two pages, one for each collected
        // question, because the pages arrive with the load.
        assertTrue(await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        // the subject's own collected questions
        assertTrue(shows(pager, "保持不变"));
        // The content request has to carry both the package's ordDetailId and the subject's id 302
        // from the row that was tapped.
        okhttp3.mockwebserver.RecordedRequest load = server.requestsTo("tiku/questionCollection/paperContent").get(0);
        assertEquals("5001", param(load, "ordDetailId"));
        assertEquals("302", param(load, "subjectId"));
        // On this screen the submit button is expected to be GONE.
        assertEquals(View.GONE, detail.findViewById(com.bradaria.ucapp.R.id.course_homework_submit).getVisibility());
    }

    // The questions collected under a knowledge point; one opens in the answering screen at that question.
    @Test
    public void collectedPointListsItsQuestions() {
        // The point's list opens with the values 5001, 301 and 601 and the title "会计主体". The
        // server check below ties 601 to lastLevelNodeId.
        android.app.Activity list = start(com.bradaria.course.newquestionlibrary.collector.CollectorListActivity.class,
                com.bradaria.course.newquestionlibrary.collector.CollectorListActivity.newIntent(app(), 5001, 301, 601, "会计主体"));
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "2026.12.01"));
        assertEquals("601", param(server.requestsTo("tiku/questionCollection/queryStuQuestionCollectionList").get(0), "lastLevelNodeId"));
        tap(root, "2026.12.01");
        // The list starts the answering screen for a result, so the test reads the intent from
        // getNextStartedActivityForResult.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("QUESTION_STATUS_COLLECTION_NODE", next.getStringExtra("questionStatus"));
        assertEquals(7101, next.getIntExtra("questionId", -1));
    }

    // Scrolling down a knowledge point's questions loads the next page and stays there.
    @Test
    public void collectedPointListKeepsItsPlaceOnTheNextPage() throws Exception {
        // Sets up a first page of 20 rows while total is 21, so one more row has to come from a
        // second request.
        String list = "tiku/questionCollection/queryStuQuestionCollectionList";
        String head = "{\"total\":21,\"favorQuestionCount\":21,\"questionList\":[";
        String row = "{\"questionType\":\"SINGLE_CHOICE\",\"collectionTime\":\"2026/12/01\",\"questionId\":";
        StringBuilder page = new StringBuilder(head);
        for (int i = 1; i <= 20; i++) {
            // For i=1 this appends the row with questionId 7201 and wrongTimes 1, and a comma goes
            // before every later row, so the page holds ids 7201 to 7220 with wrongTimes 1 to 20.
            page.append(i > 1 ? "," : "").append(row).append(7200 + i).append(",\"wrongTimes\":").append(i).append("}");
        }
        AppTestSupport.answer(list, page + "]}");
        // The second answer is registered under the route with "@pageNum=21" and holds only the
        // remaining row, 7221, with wrongTimes 21.
        AppTestSupport.answer(list + "@pageNum=21", head + row + "7221,\"wrongTimes\":21}]}");
        android.app.Activity screen = start(com.bradaria.course.newquestionlibrary.collector.CollectorListActivity.class,
                com.bradaria.course.newquestionlibrary.collector.CollectorListActivity.newIntent(app(), 5001, 301, 601, "会计主体"));
        View root = screen.getWindow().getDecorView();
        // The first row, with wrongTimes 1, being shown means the first page has loaded.
        assertTrue(shows(root, "本题作答0次,做错1次"));
        View rv = viewWithText(root, "本题作答0次,做错1次");
        // Unlike the tap helper, this climbs all the way to the RecyclerView itself, so that it
        // can scroll it.
        while (!(rv instanceof androidx.recyclerview.widget.RecyclerView)) {
            rv = (View) rv.getParent();
        }
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) rv;
        // Position 19 is the last of the 20 rows, counted from zero; reaching it is expected to
        // trigger the next page.
        rows.scrollToPosition(19);
        // Two requests to the list route are expected: the first page, then the next one.
        assertTrue(await(() -> server.requestsTo(list).size() == 2));
        AppTestSupport.settleCalls();
        // After the second page arrives, row 20 is still in view and row 1 has scrolled off, so
        // the list kept its place and did not jump back to the top.
        assertTrue(shows(root, "本题作答0次,做错20次"));
        assertNull(viewWithText(root, "本题作答0次,做错1次"));
    }

    // The mistake book from the home page lists the subjects with mistakes; "practise" starts their exercise and
    // "analysis" shows the subject's questions.
    @Test
    public void mistakeBookPractisesASubject() {
        // Starts the question bank home through the navigator; nextStarted below picks up the
        // intent it queued.
        Navigator.openQuestionLibrary();
        NewQuestionBankHomepageActivity bank = start(NewQuestionBankHomepageActivity.class, nextStarted(NewQuestionBankHomepageActivity.class.getName()));
        AppTestSupport.tap(viewWithText(bank.getWindow().getDecorView(), "错题本"));
        android.app.Activity mistakes = start(com.bradaria.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity.class,
                nextStarted("com.bradaria.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity"));
        View root = mistakes.getWindow().getDecorView();
        assertTrue(shows(root, "管理会计"));
        // The mistake book loads its subjects with type MISTAKE.
        assertEquals("MISTAKE", param(server.requestsTo("tiku/mistakeCollection/queryStuMistakeCollectionInfo").get(0), "type"));
        View row = viewWithText(root, "管理会计");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // The practise button is looked up inside the subject's own row, so the tap belongs to
        // that subject.
        AppTestSupport.tap(row.findViewById(R.id.mistake_course_exercise));
        Intent next = nextStarted(NewHomeworkActivity.class.getName());
        assertEquals("MISTAKE_EXERCISE", next.getStringExtra("questionStatus"));
        assertEquals(302, next.getIntExtra("subjectId", -1));
        // the subject's own mistakes
        assertTrue(shows(start(NewHomeworkActivity.class, next).getWindow().getDecorView(), "随业务量增加而增加"));
        // "analysis" opens the subject's collected questions, by its term
        AppTestSupport.tap(row.findViewById(R.id.mistake_course_analysis));
        Intent analysis = nextStarted(QuestionCollectorDetailActivity.class.getName());
        assertEquals(302, analysis.getIntExtra("subjectId", -1));
        // The analysis intent carries ordDetailId 2 here, not the 5001 that the other screens use.
        assertEquals(2, analysis.getIntExtra("ordDetailId", -1));
        // a subject with nothing collected shows none, not another subject's
        ((androidx.recyclerview.widget.RecyclerView) mistakes.findViewById(com.bradaria.ucapp.R.id.mistake_recycler)).scrollToPosition(1);
        assertTrue(shows(root, "基础会计"));
        row = viewWithText(root, "基础会计");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppTestSupport.tap(row.findViewById(R.id.mistake_course_analysis));
        android.app.Activity none = start(QuestionCollectorDetailActivity.class, nextStarted(QuestionCollectorDetailActivity.class.getName()));
        // The empty view shows only once the load has finished, so the test waits for it rather
        // than checking right away.
        assertTrue(await(() -> none.findViewById(com.bradaria.ucapp.R.id.course_homework_no_data).getVisibility() == View.VISIBLE));
    }

    // A frozen first package loads no collection and shows the frozen notice instead.
    @Test
    public void frozenPackageLoadsNoCollection() throws Exception {
        // The first package comes back as FREEZED and the second as NORMAL, so the screen meets
        // the frozen package first.
        AppTestSupport.answer("tiku/common/queryStuAllPackages",
                "[{\"title\":\"金融学专科\",\"code\":\"FREEZED\",\"count\":5002},{\"title\":\"会计学本科\",\"code\":\"NORMAL\",\"count\":5001}]");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/QuestionCollectorActivity").navigation();
        android.app.Activity collector = start(com.bradaria.course.newquestionlibrary.collector.QuestionCollectorActivity.class,
                nextStarted("com.bradaria.course.newquestionlibrary.collector.QuestionCollectorActivity"));
        View root = collector.getWindow().getDecorView();
        assertTrue(shows(root, "该课程包已冻结，暂时无法查看做题记录"));
        // Gives any stray request time to arrive first, so the empty check below proves the
        // request was never sent and not just that it had not been sent yet.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo("tiku/questionCollection/queryStuQuestionCollectionInfo").isEmpty());
    }

    // When the packages can't be loaded, the page says so instead of staying blank.
    @Test
    public void collectionSaysWhenPackagesFail() {
        // The packages request fails, so the screen has to show the network message instead of a
        // list.
        AppTestSupport.fail("tiku/common/queryStuAllPackages");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/QuestionCollectorActivity").navigation();
        android.app.Activity collector = start(com.bradaria.course.newquestionlibrary.collector.QuestionCollectorActivity.class,
                nextStarted("com.bradaria.course.newquestionlibrary.collector.QuestionCollectorActivity"));
        assertTrue(shows(collector.getWindow().getDecorView(), "网络不给力，请检查网络后重试"));
    }

    // The packages' terms and subjects; a subject opens its chapter practice.
    @Test
    public void allSubjectsOpensTheChapterPractice() {
        AllSubjectsActivity all = start(AllSubjectsActivity.class, new Intent(app(), AllSubjectsActivity.class));
        View root = all.getWindow().getDecorView();
        assertTrue(shows(root, "中级财务会计"));
        // The subjects are loaded for ordDetailId 5001.
        assertEquals("5001", param(server.requestsTo("tiku/common/queryStuSubjectExerciseInfo").get(0), "ordDetailId"));
        tap(root, "中级财务会计");
        Intent next = nextStarted(ChapterActivity.class.getName());
        // The chapter screen opens for the subject that was tapped, 301.
        assertEquals(301, next.getIntExtra("subjectId", -1));
    }

    // Chapters on the left, each with its own knowledge points on the right; an unfinished point opens its exercise.
    @Test
    public void chapterPointOpensItsExercise() {
        View root = chapter().getWindow().getDecorView();
        assertTrue(shows(root, "会计主体"));
        tap(root, "会计主体");
        Intent next = nextStarted(NewHomeworkActivity.class.getName());
        // Point 601 opens as a chapter exercise.
        assertEquals(601, next.getIntExtra("lastLevelNodeId", -1));
        assertEquals("CHAPTER_EXERCISE", next.getStringExtra("questionStatus"));
        // the second chapter lists its own points
        tap(root, "资产");
        assertTrue(shows(root, "库存现金"));
        tap(root, "库存现金");
        assertEquals(611, nextStarted(NewHomeworkActivity.class.getName()).getIntExtra("lastLevelNodeId", -1));
    }

    // The real papers tab; an unsubmitted paper opens by its code and, handed in, its own result.
    @Test
    public void realPaperOpensByItsCode() {
        ChapterActivity chapter = chapter();
        // rl_right is the real papers tab.
        AppTestSupport.tap(chapter.findViewById(R.id.rl_right));
        View root = chapter.getWindow().getDecorView();
        assertTrue(shows(root, "2025年4月 中级财务会计 真题"));
        tap(root, "2025年4月 中级财务会计 真题");
        Intent next = nextStarted(NewHomeworkActivity.class.getName());
        // An unsubmitted real paper opens by its paper code and not by a record id.
        assertEquals("R2025A", next.getStringExtra("paperCode"));
        assertEquals("REAL_EXAM", next.getStringExtra("questionStatus"));

        // handed in, the paper's new record has its own result, and its analysis the answer handed in
        NewHomeworkActivity paper = start(NewHomeworkActivity.class, next);
        View paperRoot = paper.getWindow().getDecorView();
        assertTrue(shows(paperRoot, "会计主体"));
        // Taps the row showing this text on the paper before handing it in; the analysis below
        // expects A as the answer handed in.
        tap(paperRoot, "会计主体");
        AppTestSupport.tap(paper.findViewById(com.bradaria.ucapp.R.id.course_homework_submit));
        NewHomeWorkResultActivity result = start(NewHomeWorkResultActivity.class, nextStarted(NewHomeWorkResultActivity.class.getName()));
        View resultRoot = result.getWindow().getDecorView();
        assertTrue(shows(resultRoot, "86/100"));
        assertNotNull(viewWithText(resultRoot, "2025年4月 中级财务会计 真题"));
        // The result is loaded for the paper's new record, 9202.
        assertEquals("9202", param(server.requestsTo("tiku/realExamExercise/queryRealExamExerciseResult").get(0), "recordId"));
        AppTestSupport.tap(result.findViewById(R.id.tv_homework_result_analysis));
        NewHomeworkActivity analysis = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        // The analysis has to show both the correct answer and the one handed in.
        assertTrue(shows(analysis.getWindow().getDecorView(), "正确答案 A　你的答案 A"));
    }

    // The mock papers tab; a handed-in paper opens its result.
    @Test
    public void submittedMockPaperOpensItsResult() {
        ChapterActivity chapter = chapter();
        AppTestSupport.tap(chapter.findViewById(R.id.rl_third));
        View root = chapter.getWindow().getDecorView();
        assertTrue(shows(root, "中级财务会计 模拟卷二"));
        tap(root, "中级财务会计 模拟卷二");
        Intent next = nextStarted(NewHomeWorkResultActivity.class.getName());
        // A mock paper that was handed in opens its result by recordId 9101.
        assertEquals(9101, next.getIntExtra("recordId", -1));
        assertEquals("MODEL_EXAM", next.getStringExtra("questionStatus"));
    }

    // The records of a subject, its own; a handed-in real paper reopens as its result.
    @Test
    public void recordOfRealPaperOpensItsResult() {
        QuestionRecordActivity records = start(QuestionRecordActivity.class, new Intent(app(), QuestionRecordActivity.class));
        View root = records.getWindow().getDecorView();
        assertTrue(shows(root, "管理会计"));
        tap(root, "管理会计");
        RecordListActivity list = start(RecordListActivity.class, nextStarted(RecordListActivity.class.getName()));
        View listRoot = list.getWindow().getDecorView();
        assertTrue(shows(listRoot, "2024年10月 管理会计 真题-1"));
        // The records list is loaded for the tapped subject, 302.
        assertEquals("302", param(server.requestsTo("tiku/exerciseRecord/queryStuPaperRecordBySubject").get(0), "subjectId"));
        tap(listRoot, "2024年10月 管理会计 真题-1");
        Intent next = nextStarted(NewHomeWorkResultActivity.class.getName());
        // A handed-in real paper in the records reopens its result by recordId 9302.
        assertEquals(9302, next.getIntExtra("recordId", -1));
    }

    // A chapter exercise left unsubmitted in the records reopens its own record for answering.
    @Test
    public void unsubmittedChapterRecordResumesItsRecord() throws Exception {
        // This answer applies only to subject 302 and returns a single chapter exercise, record
        // 8805, with hasSubmit 0. The row label is expected as "会计主体-1", the record name followed
        // by "-" and the sequence.
        AppTestSupport.answer("tiku/exerciseRecord/queryStuPaperRecordBySubject@subjectId=302", "{\"total\":1,\"pageSize\":20,\"pageNo\":1,\"recordList\":"
                + "[{\"recordType\":\"CHAPTER_EXERCISE\",\"recordId\":8805,\"recordName\":\"会计主体\",\"sequence\":1,\"questionNum\":10,\"hasSubmit\":0}]}");
        RecordListActivity list = start(RecordListActivity.class, RecordListActivity.createIntent(app(), "管理会计", 0, 302));
        View listRoot = list.getWindow().getDecorView();
        assertTrue(shows(listRoot, "会计主体-1"));
        tap(listRoot, "会计主体-1");
        // The unsubmitted record opens in the answering screen with its own recordId, 8805, and
        // not as a new exercise.
        assertEquals(8805, nextStarted(NewHomeworkActivity.class.getName()).getIntExtra("recordId", 0));
    }

    // The daily practice result shows the score; "continue" starts the next daily practice.
    @Test
    public void dailyPracticeResultContinues() {
        AIPracticeResultActivity result = start(AIPracticeResultActivity.class, AIPracticeResultActivity.createIntent(app(), 9401));
        View root = result.getWindow().getDecorView();
        assertTrue(shows(root, "4/5"));
        // The title in the custom action bar has to pass the readability check.
        com.bradaria.app.AppTestSupport.assertReadable(result.getSupportActionBar().getCustomView().findViewById(R.id.actionbarTitle));
        assertEquals("9401", param(server.requestsTo("tiku/intelligentExercise/getIntelligentExerciseResult").get(0), "recordId"));
        // each question's ball shows its number with a size, and opens its question
        int[] balls = {R.id.ai_result_ball1, R.id.ai_result_ball2, R.id.ai_result_ball3, R.id.ai_result_ball4, R.id.ai_result_ball5};
        for (int i = 0; i < balls.length; i++) {
            View ball = result.findViewById(balls[i]);
            // For i=0 the expected description is "第1题", so ball n has to carry the number n+1 and
            // be a LabelImageView.
            assertTrue(ball instanceof com.bradaria.core.ui.customView.LabelImageView && ("第" + (i + 1) + "题").contentEquals(ball.getContentDescription()));
            assertTrue(AppTestSupport.shownWithSize(ball));
        }
        AppTestSupport.tap(result.findViewById(R.id.ai_result_ball3));
        NewHomeworkActivity third = start(NewHomeworkActivity.class, nextStarted(NewHomeworkActivity.class.getName()));
        androidx.viewpager.widget.ViewPager pager = third.findViewById(com.bradaria.ucapp.R.id.course_homework_pager);
        assertTrue(shows(pager, "正确答案 C　你的答案 C"));
        // The third ball opens the pager at index 2, since the index counts from zero.
        assertEquals(2, pager.getCurrentItem());
        AppTestSupport.tap(result.findViewById(R.id.ai_result_continue));
        Intent next = nextStarted(NewHomeworkActivity.class.getName());
        assertEquals("INTELLIGENT_EXERCISE", next.getStringExtra("questionStatus"));
        // As on the home page, recordId -1 starts a new daily practice.
        assertEquals(-1, next.getIntExtra("recordId", 0));
        // Continuing also finishes the result screen, so back does not return to it.
        assertTrue(result.isFinishing());
    }

    // A subject of the second package opens its own chapters, last practice and real papers
    @Test
    public void secondPackageSubjectShowsItsOwnChapters() {
        Navigator.toQuestionBank(); // as the mine tab's question bank does
        View root = start(NewQuestionBankHomepageActivity.class, nextStarted(NewQuestionBankHomepageActivity.class.getName())).getWindow().getDecorView();
        assertTrue(shows(root, "课后练习"));
        View list = viewWithText(root, "课后练习");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        androidx.recyclerview.widget.RecyclerView packages = (androidx.recyclerview.widget.RecyclerView) list;
        // Each poll scrolls to the current last item and advances the main looper by 20 ms,
        // because the list can still grow as packages load; it stops once the second package's
        // subject has been shown.
        assertTrue(await(() -> {
            packages.scrollToPosition(packages.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return viewWithText(root, "货币银行学") != null;
        }));
        tap(root, "货币银行学");
        Intent chapter = nextStarted(ChapterActivity.class.getName());
        // That subject opens the chapter screen with subjectId 401.
        assertEquals(401, chapter.getIntExtra("subjectId", -1));
        ChapterActivity practice = start(ChapterActivity.class, chapter);
        View practiceRoot = practice.getWindow().getDecorView();
        assertTrue(shows(practiceRoot, "货币的职能"));
        assertTrue(shows(practiceRoot, "货币与货币制度"));
        // The first package's chapter text must not appear on this subject's chapter screen.
        assertNull(viewWithText(practiceRoot, "持续经营"));
        // Its own real papers; the one handed in opens its own result
        AppTestSupport.tap(practice.findViewById(R.id.rl_right));
        assertTrue(shows(practiceRoot, "2024年10月 货币银行学 真题"));
        // The first package's real paper must not appear among this subject's papers.
        assertNull(viewWithText(practiceRoot, "2025年4月 中级财务会计 真题"));
        tap(practiceRoot, "2024年10月 货币银行学 真题");
        View result = start(NewHomeWorkResultActivity.class, nextStarted(NewHomeWorkResultActivity.class.getName())).getWindow().getDecorView();
        // The paper that was handed in opens with its own result of 50/100 and its own title.
        assertTrue(shows(result, "50/100"));
        assertNotNull(viewWithText(result, "2024年10月 货币银行学 真题"));
    }
}
