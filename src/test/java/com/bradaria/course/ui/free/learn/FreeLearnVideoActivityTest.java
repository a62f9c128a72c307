/*
 * Starts the teacher-choice page through Navigator.openCourseVideo and builds it from the Intent
 * that call started. The test then waits for the first teacher, checks its popularity count, likes
 * it, and confirms the pick in the dialog, after which the page must close and a pick request must
 * have gone out.
 */
package com.bradaria.course.ui.free.learn;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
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
import org.robolectric.shadows.ShadowDialog;

/** Choosing a teacher by the trial videos, from the route that Navigator.openCourseVideo opens. */
@RunWith(RobolectricTestRunner.class)
public class FreeLearnVideoActivityTest {
    /**
     * Path of the endpoint that records the picked teacher.
     */
    private static final String PICK = "bit16/thor/northwind/app/freeChooseTeacher";
    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        AppTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void firstTeacherIsShownAndPicked() {
        Navigator.openCourseVideo(5);
        // The route must start FreeLearnVideoActivity; its intent is then used to build the page.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FreeLearnVideoActivity.class.getName(), next.getComponent().getClassName());
        FreeLearnVideoActivity activity = Robolectric.buildActivity(FreeLearnVideoActivity.class, next).setup().get();
        TextView teacher = activity.findViewById(R.id.tv_teacher);
        assertTrue(await(() -> "王老师".contentEquals(teacher.getText())));
        TextView fire = activity.findViewById(R.id.tv_fire_value);
        // The popularity count starts at 88 and must go to 89 after one like.
        assertEquals("88", fire.getText().toString());
        // the page's own back is its one title bar; the teacher's name shows, and a like counts
        assertNull(activity.getSupportActionBar());
        // A width above zero shows the name's view was laid out, not just filled in.
        assertTrue(teacher.getWidth() > 0);
        tap(activity.findViewById(R.id.iv_like));
        assertTrue(await(() -> "89".contentEquals(fire.getText())));

        tap(activity.findViewById(R.id.iv_pick));
        // Picking opens a dialog; the pick is only sent once its confirm button is tapped.
        tap(AppTestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(await(activity::isFinishing));
        // The request sends seriesCourseId 11, not the 5 given to openCourseVideo.
        assertEquals("11", param(server.requestsTo(PICK).get(0), "seriesCourseId"));
    }
}
