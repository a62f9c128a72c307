/*
 * Tests the subject change screen, built straight from its launch intent with id 5001, "am" and a
 * date. The first test picks a subject marked by tv_bikao and chooses the second class time in
 * ChooseTimeDialog. It then checks that the update carries the chosen ids and that the subject
 * list is fetched again. The second test makes the time-detail endpoint fail first. It then checks
 * that a full subject's button sends nothing, and that the failing load ends in a toast instead of
 * the dialog.
 */
package com.bradaria.course.ui.vip.examplan;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change the exam subject and pick its class time. */
@RunWith(RobolectricTestRunner.class)
public class ExamPlanChangeActivityTest {
    /**
     * Set once for the class; every check on sent requests goes through it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // The request lists are indexed from 0 below, so they must start out empty for each test.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void choosingSubjectAndTimeSendsTheChangeAndReloads() {
        // Nothing in this test reads 5001, "am" or the date back from a request.
        ExamPlanChangeActivity change = Robolectric.buildActivity(ExamPlanChangeActivity.class,
                ExamPlanChangeActivity.LaunchIntentFactory.createIntent(RuntimeEnvironment.getApplication(), 5001L, "am", "2026-10-24"))
                .setup().get();
        RecyclerView subjects = change.findViewById(R.id.rv_change);
        assertTrue(await(() -> viewWithText(subjects, "中国近现代史纲要") != null));
        View row = (View) viewWithText(subjects, "中国近现代史纲要").getParent();
        // This subject's row shows its tv_bikao mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_bikao).getVisibility());
        tap(viewWithText(row, "选择"));

        // Waits for the time dialog to be both the latest dialog and on screen before reading its
        // views.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ChooseTimeDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView times = dialog.findViewById(R.id.rv_times);
        // Rows are counted as laid-out children, so the wait also covers the RecyclerView's
        // layout.
        assertTrue(await(() -> times.getChildCount() == 2));
        // Selects the second time, index 1, whose round id 4102 is checked in the request below.
        tap(times.getChildAt(1));
        tap(dialog.findViewById(R.id.tv_time_confirm));

        // The update is sent after the confirm tap without blocking it, so its arrival is polled.
        assertTrue(await(() -> !server.requestsTo("course/stuExamPlan/updateExamArrWithRound").isEmpty()));
        okhttp3.mockwebserver.RecordedRequest update = server.requestsTo("course/stuExamPlan/updateExamArrWithRound").get(0);
        assertEquals("901", param(update, "chooseExamArrId"));
        assertEquals("4102", param(update, "chooseRoundIds"));
        // Two subject-list fetches, the first load plus one more, show the screen reloaded after
        // the change.
        assertTrue(await(() -> server.requestsTo("course/stuExamPlan/getOptionalExamCoursesWithLabels").size() == 2));
    }

    // A full subject cannot be chosen; a subject whose times fail to load warns and opens no dialog.
    @Test
    public void fullSubjectOrMissingTimesOpenNoTimeDialog() throws Exception {
        // Endpoint made to fail through AppTestSupport before the screen exists.
        AppTestSupport.fail("course/stuExamPlan/getExamArrRoundDetail");
        ActivityController<ExamPlanChangeActivity> controller = Robolectric.buildActivity(ExamPlanChangeActivity.class,
                ExamPlanChangeActivity.LaunchIntentFactory.createIntent(RuntimeEnvironment.getApplication(), 5001L, "am", "2026-10-24"))
                .setup();
        RecyclerView subjects = controller.get().findViewById(R.id.rv_change);
        assertTrue(await(() -> viewWithText(subjects, "英语（二）") != null));
        View full = viewWithText((View) viewWithText(subjects, "英语（二）").getParent(), "选择");
        AppTestSupport.assertReadable((android.widget.TextView) full);
        tap(full);
        // Gives a request that should not happen time to arrive, because await can only wait for
        // something to appear, not for it to stay absent.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo("course/stuExamPlan/getExamArrRoundDetail").isEmpty());

        // This subject does ask for its times, and the failing response leads to the toast.
        tap(((View) viewWithText(subjects, "中国近现代史纲要").getParent()).findViewById(R.id.btn_select));
        assertTrue(await(() -> "该科目暂无可选的上课时间，请更换其它科目".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseTimeDialog);
        // Destroyed so the screen stops listening on EventBus before the next test.
        controller.pause().stop().destroy();
    }
}
