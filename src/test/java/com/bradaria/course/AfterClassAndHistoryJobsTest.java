/*
 * Drives the after-class exercise screens and the watch-history screens as a user would, against
 * the app's local server, and checks both what each screen shows and which requests it sent.
 * Before each test a login for user 1001 is saved and the recorded requests are cleared; after
 * each test AppTestSupport.restore runs. A screen is followed to the next by taking the started
 * intent with nextStarted and launching it with start. Rows are tapped by climbing from a text
 * view to the first parent that has a click listener.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkListActivity;
import com.bradaria.course.viewinghistory.MyViewingHistoryActivity;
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

/** The after-class exercises and the watch history. */
@RunWith(RobolectricTestRunner.class)
public class AfterClassAndHistoryJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Clears the recorded requests so that requestsTo(...).get(0) is this test's first call to
        // a path.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // Current-term subjects, and all subjects; a subject opens its exercise list with the papers of both tabs.
    @Test
    public void afterClassSubjectOpensItsExercises() throws Exception {
        AppTestSupport.routeFromThisApp();
        ExtraWorkActivity extra = start(ExtraWorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExtraWorkActivity.class));
        View root = extra.getWindow().getDecorView();
        assertTrue(shows(root, "中级财务会计"));
        tap(viewWithText(root, "所有科目"));
        assertNotNull(nextStarted("com.bradaria.course.newquestionlibrary.extra.ExtraSubjectListActivity"));
        View row = viewWithText(root, "中级财务会计");
        // The text view itself has no listener, so the loop climbs to the row view that handles
        // the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        // The tapped subject starts the list screen; that screen's first list request must name
        // subject 301.
        Intent list = nextStarted(ExtraWorkListActivity.class.getName());
        ExtraWorkListActivity works = start(ExtraWorkListActivity.class, list);
        View listRoot = works.getWindow().getDecorView();
        assertTrue(shows(listRoot, "第一章 总论 练习"));
        assertEquals("301", param(server.requestsTo("tiku/afterClassExercise/getAfterClassExerciseList").get(0), "subjectId"));
        // A tab is its text plus a highlight view at index 1 of the same parent; the parent is
        // tapped and the highlight's visibility checked.
        ViewGroup linkTab = (ViewGroup) viewWithText(listRoot, "链接练习").getParent();
        tap(linkTab);
        // Switching to the link tab asks again with type LINK_EXERCISE, so the test waits for that
        // request.
        assertTrue(await(() -> server.requestsTo("tiku/afterClassExercise/getAfterClassExerciseList").stream()
                .anyMatch(r -> "LINK_EXERCISE".equals(param(r, "type")))));
        // the link tab lists its own exercises and takes the highlight from the group tab
        assertTrue(shows(listRoot, "第一章 总论 课后作业"));
        assertEquals(View.VISIBLE, linkTab.getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) viewWithText(listRoot, "小组作业").getParent()).getChildAt(1).getVisibility());
        // Back to the group tab before opening a paper from its list.
        tap((View) viewWithText(listRoot, "小组作业").getParent());
        // Another paper opens its own intro
        assertTrue(shows(listRoot, "第四章 所有者权益 练习"));
        View paper = viewWithText(listRoot, "第四章 所有者权益 练习");
        while (!paper.hasOnClickListeners()) {
            paper = (View) paper.getParent();
        }
        tap(paper);
        // The guide screen fills in the paper name only after its request answers, hence the await
        // on the name view.
        View guide = start(com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity.class,
                nextStarted("com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity")).getWindow().getDecorView();
        TextView name = guide.findViewById(R.id.paperName);
        assertTrue(await(() -> "第四章 所有者权益 练习".contentEquals(name.getText())));
        assertEquals("7004", param(server.requestsTo("tiku/common/getExerciseGuide").get(0), "paperCode"));
    }

    // The watch history from the mine tab lists the lessons, once; an item with extra info opens the player.
    @Test
    public void historyFromMineTabListsLessons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 4 of the control bar is the mine tab that holds the history entry.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.ll_my_viewing_history));
        MyViewingHistoryActivity history = start(MyViewingHistoryActivity.class, nextStarted(MyViewingHistoryActivity.class.getName()));
        View root = history.getWindow().getDecorView();
        assertTrue(shows(root, "中级财务会计 第三讲"));
        // The first page asks with recordId "0"; the next page asks from the last record shown,
        // "103".
        assertEquals("0", param(server.requestsTo("course/studyRecord/getStudyRecordsByStuId").get(0), "recordId"));
        // loading more asks for the page after the last record, which holds no more: the three rows stay three
        assertTrue(await(() -> server.requestsTo("course/studyRecord/getStudyRecordsByStuId").size() > 1));
        assertEquals("103", param(server.requestsTo("course/studyRecord/getStudyRecordsByStuId").get(1), "recordId"));
        // Lets pending calls finish, so the empty second page is applied before the rows are
        // counted.
        AppTestSupport.settleCalls();
        com.bradaria.core.PostRecyclerView list = history.findViewById(R.id.historyRecyclerView);
        // getContentItemCount counts only history rows: three, and the second page adds none.
        assertEquals(3, ((com.bradaria.course.viewinghistory.ViewingHistoryAdapter) list.getRefreshableView().getAdapter()).getContentItemCount());
        View row = viewWithText(root, "中级财务会计 第三讲");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        // The player is started for a result, so it is read through
        // getNextStartedActivityForResult.
        assertEquals("com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity",
                shadowOf(history).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // A lesson picked in the watch history's edit mode is deleted by its unit id.
    @Test
    public void historyDeletesThePickedLessonByItsUnit() {
        MyViewingHistoryActivity history = start(MyViewingHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyViewingHistoryActivity.class));
        View root = history.getWindow().getDecorView();
        assertTrue(shows(root, "中级财务会计 第三讲"));
        // btnRight enters edit mode, where tapping a row picks it instead of opening it.
        tap(history.findViewById(R.id.btnRight));
        View row = viewWithText(root, "中级财务会计 第三讲");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        tap(history.findViewById(R.id.delete));
        assertTrue(await(() -> !server.requestsTo("course/studyRecord/deleteStudyRecords").isEmpty()));
        // The picked lesson's unit id 3 is sent as the list "[3]".
        assertEquals("[3]", param(server.requestsTo("course/studyRecord/deleteStudyRecords").get(0), "teachUnitsIdList"));
    }

    // A page of the watch history that fails to load offers a retry below the list, which asks
    // for the page again.
    @Test
    public void failedHistoryPageRetriesFromTheFooter() throws Exception {
        // Page 2 is answered with an empty object, which makes that page load fail and the footer
        // offer a retry.
        AppTestSupport.answer("course/studyRecord/getStudyRecordsByStuId@pageNo=2", "{}");
        MyViewingHistoryActivity history = start(MyViewingHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyViewingHistoryActivity.class));
        View root = history.getWindow().getDecorView();
        assertTrue(shows(root, "加载失败，点击重试"));
        // online again, the retry loads the page, the last one
        AppTestSupport.restore();
        android.net.ConnectivityManager cm = history.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        // Only the internet capability is set, so the screen sees the network as online before the
        // retry.
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // The click listener for the retry is on the parent of the retry text.
        tap((View) viewWithText(root, "加载失败，点击重试").getParent());
        // Page 2 is the last page, so after the retry the footer shows the no-more text.
        assertTrue(shows(root, "没有更多了"));
    }
}
