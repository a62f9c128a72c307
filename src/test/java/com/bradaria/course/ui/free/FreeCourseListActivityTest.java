/*
 * Opens FreeCourseListActivity straight from an Intent and checks the rows drawn from the series
 * answer and what tapping them does. The second test checks that a failed answer and an answer
 * with a null series each show the no-data layout. setUp logs user 1001 in, so the series request
 * must carry that id.
 */
package com.bradaria.course.ui.free;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/** All free courses, opened by the Intent that the home card's "all lessons" makes; a row opens its course. */
@RunWith(RobolectricTestRunner.class)
public class FreeCourseListActivityTest {
    /**
     * Path of the series endpoint, used to answer or fail it and to find the requests sent to it.
     */
    private static final String SERIES = "bit16/thor/northwind/app/freeFetchUser";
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

    private FreeCourseListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCourseListActivity.class);
        return Robolectric.buildActivity(FreeCourseListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheSeriesOfFreeCourses() {
        FreeCourseListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_free_course);
        // The list must reach four items; this and the teacher and time texts below follow from
        // the server's answer to SERIES.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
        // The logged-in user id from setUp is sent as sunlandUid.
        assertEquals("1001", param(server.requestsTo(SERIES).get(0), "sunlandUid"));

        // a subject's row shows its state, teacher and time, and a tap replays its last ended lesson
        assertTrue(await(() -> viewWithText(list, "会计基础") != null));
        View row = viewWithText(list, "会计基础");
        // Climbs to the list's direct child, the row that takes the tap.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertNotNull(viewWithText(row, "往期回顾"));
        assertNotNull(viewWithText(row, "李老师 03-09 19:00"));
        tap(row);
        // Replaying starts an activity whose content extra is the ended lesson's id.
        assertEquals("tf-9302", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("content"));

        // a subject whose lesson has just ended shows it, and a tap says its replay is being recorded
        View ended = viewWithText(list, "经济法基础");
        while (ended.getParent() != list) {
            ended = (View) ended.getParent();
        }
        assertNotNull(viewWithText(ended, "王老师 12-14 19:00"));
        tap(ended);
        // This row starts no activity and only shows a toast.
        assertEquals("视频正在录制中，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrEmptyAnswerShowsTheNoDataLayout() throws Exception {
        AppTestSupport.fail(SERIES);
        // Each open() builds a new activity, so the second one below sees the answer registered
        // after the failure.
        FreeCourseListActivity failed = open();
        assertTrue(await(() -> failed.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));

        // A null freeSeriesCourse counts as empty: the no-data layout shows and the list is
        // hidden.
        AppTestSupport.answer(SERIES, "{\"seriesCourseId\":1,\"freeSeriesCourse\":null}");
        FreeCourseListActivity empty = open();
        assertTrue(await(() -> empty.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, empty.findViewById(R.id.rv_free_course).getVisibility());
    }
}
