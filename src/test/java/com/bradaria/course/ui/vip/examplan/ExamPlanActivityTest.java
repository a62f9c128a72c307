/*
 * Drives the exam plan screen under Robolectric against the server from AppTestSupport. It checks
 * both the requests the screen sends and what the screen shows. Both tests open the plan for order
 * detail 8801 and wait through await for views that fill in after responses arrive. The first test
 * follows a province change across two activities: the plan starts the province list for a result,
 * the test builds that list from the captured intent, and then hands the list's result back to the
 * plan by hand. The second test follows a subject change into the change screen and its time
 * dialog.
 */
package com.bradaria.course.ui.vip.examplan;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The exam plan, and a change of the exam province through the province list. */
@RunWith(RobolectricTestRunner.class)
public class ExamPlanActivityTest {
    /**
     * Shared by every test in the class and set once in startServer; the assertions read its
     * recorded requests through requestsTo.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, because the assertions index requestsTo(...) from 0 and count on
        // the request log starting out empty.
        AppTestSupport.clearRequests();
        // A login with userId 1001 is saved before the test builds any activity.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, whether it passed or failed.
        AppTestSupport.restore();
    }

    @Test
    public void planShowsAndProvinceChangesThroughTheList() {
        // setup() takes the activity through create, start and resume, so the plan has asked for
        // its data before the first check; 8801 is read back below as the request's ordDetailId.
        ExamPlanActivity plan = Robolectric.buildActivity(ExamPlanActivity.class,
                ExamPlanActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 8801L)).setup().get();
        // The screen is built without a support action bar.
        assertTrue(plan.getSupportActionBar() == null);
        TextView province = plan.findViewById(R.id.tv_province);
        // The province text arrives after the response, so it is polled rather than read once.
        assertTrue(await(() -> "广东省".equals(province.getText().toString())));
        // the package's own subjects
        assertTrue(await(() -> viewWithText(plan.findViewById(R.id.rv_exam_plan), "财务管理学") != null));
        // The plan load carries the id passed to createIntent as its ordDetailId.
        assertEquals("8801", param(server.requestsTo("course/stuExamPlan/getStuExamArrDetailV2").get(0), "ordDetailId"));

        // The change button shows a confirmation dialog instead of opening the list straight away.
        tap(plan.findViewById(R.id.btn_change));
        // the confirmation tells the changes the plan has left
        assertNotNull(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "报考省份还可修改2次，确定修改吗？"));
        // The confirm button is found by its text inside the latest dialog's decor view.
        View confirm = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(confirm);
        // The list is started for a result, so it is taken from the result queue rather than from
        // the plain started intents; receiveResult below finds this entry again by its intent.
        ShadowActivity.IntentForResult picker = shadowOf(plan).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(0x378, picker.requestCode);

        // Robolectric only records the started intent, so the test builds the province list from
        // it.
        ExamPlanLocationActivity location = Robolectric.buildActivity(ExamPlanLocationActivity.class, picker.intent).setup().get();
        assertTrue(await(() -> viewWithText(location.getWindow().getDecorView(), "浙江省") != null));
        View row = viewWithText(location.getWindow().getDecorView(), "浙江省");
        // The tap goes to the row, the parent of the matched text view, because the row takes the
        // click.
        tap((View) row.getParent());
        // Picking a row both finishes the list and sets RESULT_OK.
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());

        // Passes the list's result intent to the plan in the way the system would when the list
        // closes.
        shadowOf(plan).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertTrue(await(() -> "浙江省".equals(province.getText().toString())));
        // The new province is saved with provinceId 20 for the picked row.
        assertEquals("20", param(server.requestsTo("course/stuExamPlan/updateExamProvince").get(0), "provinceId"));
    }

    // The package's subject change offers the class times of its own exam
    @Test
    public void changeFromThePlanOffersThePackagesOwnTimes() {
        ExamPlanActivity plan = Robolectric.buildActivity(ExamPlanActivity.class,
                ExamPlanActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 8801L)).setup().get();
        assertTrue(await(() -> viewWithText(plan.findViewById(R.id.rv_exam_plan), "财务管理学") != null));
        View row = viewWithText(plan.findViewById(R.id.rv_exam_plan), "财务管理学");
        // Climbs from the matched text to the whole item view, whose parent is the RecyclerView,
        // because btn_am_change sits elsewhere in that item.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.btn_am_change));
        // The change also goes through a confirmation dialog before the change screen starts.
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Kept as a controller so the test can end the screen's lifecycle at the end.
        ActivityController<ExamPlanChangeActivity> change = Robolectric.buildActivity(
                ExamPlanChangeActivity.class, shadowOf(plan).getNextStartedActivity()).setup();
        View subjects = change.get().findViewById(R.id.rv_change);
        assertTrue(await(() -> viewWithText(subjects, "财务管理学") != null));
        tap(((View) viewWithText(subjects, "财务管理学").getParent()).findViewById(R.id.btn_select));
        // The dialog appears only after the times have loaded, so the wait checks both its type
        // and one of its time ranges.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ChooseTimeDialog
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2026.11.02 ~ 2027.01.29") != null));
        assertNotNull(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2027.01.04 ~ 2027.03.26"));
        // The times are fetched with the plan's own id 8801, which the change screen received from
        // the plan.
        assertEquals("8801", param(server.requestsTo("course/stuExamPlan/getExamArrRoundDetail").get(0), "ordDetailId"));
        // a change screen left open would take the next test's time choice too (it listens on EventBus)
        change.pause().stop().destroy();
    }
}
