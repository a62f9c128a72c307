/*
 * Tests the knowledge tree screen for subject 88, once with the first newIntent flag false and
 * once with it true, which the second test treats as the wrong-question tree. Chapter progress
 * such as 1/2 appears after a single retrieveKnowledgeTreeQuestionCount request that lists every
 * chapter id, each followed by a comma. In the first test the screen offers to resume on its own;
 * pressing 继续 loads chapter 1201's questions and opens ExerciseDetailActivity at the first
 * unanswered question. In the second test a finished chapter, 2/2, is cleared through a
 * confirmation dialog.
 */
package com.bradaria.course.ui.vip.exercise;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.tapItem;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A subject's knowledge tree with its progress, and practice resumed where the user stopped. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseKnowledgeTreeActivityTest {
    /**
     * Set once for the class and read by every request check.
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

    @Test
    public void practiceResumesAtTheFirstUnansweredQuestion() {
        ExerciseKnowledgeTreeActivity tree = Robolectric.buildActivity(ExerciseKnowledgeTreeActivity.class,
                ExerciseKnowledgeTreeActivity.newIntent(RuntimeEnvironment.getApplication(), false, 88, "基础会计")).setup().get();
        ListView chapters = tree.findViewById(R.id.listView_knowledge_tree);
        // Progress of the first chapter: one of its two questions done.
        assertTrue(await(() -> viewWithText(chapters, "1/2") != null));
        assertNotNull(viewWithText(chapters, "第二章 会计要素与会计等式"));
        // Both chapter ids go out in one request.
        assertEquals("1201,1202,", param(server.requestsTo("mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount").get(0), "knowledgeTreeIds"));

        // No tap opens this dialog; the screen shows it by itself after loading.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog resume = ShadowDialog.getLatestDialog();
        tap(viewWithText(resume.getWindow().getDecorView(), "继续"));

        // Two question-list requests are awaited, and only the first is checked for chapter 1201.
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_tiku/retrieveQuestionDetailList").size() == 2));
        RecordedRequest questions = server.requestsTo("mobile_uc/my_tiku/retrieveQuestionDetailList").get(0);
        assertEquals("1201", param(questions, "knowledgeTreeId"));
        // One-element array so the lambda can store what it finds, since the locals it captures
        // must be effectively final.
        Intent[] detail = new Intent[1];
        assertTrue(await(() -> {
            // Each poll takes the next started intent off the queue and keeps it only if it
            // targets ExerciseDetailActivity, passing over any other screen started before it.
            Intent next = shadowOf(tree).getNextStartedActivity();
            if (next != null && ExerciseDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                detail[0] = next;
            }
            return detail[0] != null;
        }));
        // startIndex 1 is the second question, the first one left unanswered.
        assertEquals(1, detail[0].getIntExtra("startIndex", -1));
    }

    // In the wrong-question tree, confirming the clear of a finished chapter clears its record.
    @Test
    public void clearingFinishedChapterClearsItsRecord() {
        ExerciseKnowledgeTreeActivity tree = Robolectric.buildActivity(ExerciseKnowledgeTreeActivity.class,
                ExerciseKnowledgeTreeActivity.newIntent(RuntimeEnvironment.getApplication(), true, 88, "基础会计")).setup().get();
        ListView chapters = tree.findViewById(R.id.listView_knowledge_tree);
        assertTrue(await(() -> viewWithText(chapters, "2/2") != null));
        // Tapping the finished chapter opens the clear dialog.
        tapItem(chapters, 0);
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除"));

        assertTrue(await(() -> !server.requestsTo("mobile_uc/my_tiku/clearUserPaper.action").isEmpty()));
        // The clear request names chapter 1201, the tapped row.
        assertEquals("1201", param(server.requestsTo("mobile_uc/my_tiku/clearUserPaper.action").get(0), "knowledgeTreeId"));
    }
}
