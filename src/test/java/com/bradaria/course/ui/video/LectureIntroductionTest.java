/*
 * Checks a lecture's introduction both over the player and on its own. The first test opens a past
 * lecture through Navigator and taps the introduction button. It waits for the teacher's name in
 * the sheet, then taps a recommended lecture. It checks that a new player starts for that lecture
 * and that the old one finishes. The second test hosts the introduction fragment alone with a
 * course id and checks that its sign-up button sends that id. Each test clears the shared server's
 * request log, saves a login and calls routeFromThisApp.
 */
package com.bradaria.course.ui.video;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;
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

/** A lecture's introduction over the player, and a recommended lecture opened from it. */
@RunWith(RobolectricTestRunner.class)
public class LectureIntroductionTest {
    /**
     * Shared by the class; read by the second test through requestsTo.
     */
    private static StandInServer server;
    /**
     * Kept as a field because Navigator's started intents are read from the application's shadow,
     * not an activity's.
     */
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
        // Set before Navigator is called, so the player intents below are started under this
        // routing.
        AppTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void introductionOpensARecommendedLecture() {
        // A past lecture, as the lecture list opens it.
        Navigator.openLessonPlayer("replay84", "会计职业规划", 84L, "", false, 0, 3, 0, "", "2026-12-01 19:00:00",
                "POINT", false, "talk-fun", false);
        // The intent is taken from the application because Navigator is not called from an
        // activity.
        Intent first = shadowOf(app).getNextStartedActivity();
        NewVideoOnliveActivity player = Robolectric.buildActivity(NewVideoOnliveActivity.class, first).setup().get();
        tap(player.findViewById(R.id.video_onlive_intro));
        // The introduction is shown as a dialog, so the latest dialog after the tap is the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView teacher = sheet.findViewById(R.id.introduction_teacher_name);
        // The teacher's name is filled after the lecture's details arrive, so it is awaited.
        assertTrue(await(() -> "赵老师".contentEquals(teacher.getText())));

        RecyclerView list = sheet.findViewById(R.id.introduction_course_recommended_list);
        // The recommendations load after the sheet opens, so the row's title is awaited before it
        // is looked up.
        assertTrue(await(() -> viewWithText(list, "财报速读") != null));
        View row = viewWithText(list, "财报速读");
        // Climbs from the title to the list's direct child, the item view, whose tap opens the
        // lecture.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), next.getComponent().getClassName());
        // The new player is for recommended lecture 82, opened as a live class, unlike the replay
        // it was opened from.
        assertEquals(82L, next.getLongExtra("teachUnitId", 0));
        assertEquals("ONLIVE", next.getStringExtra("playStatus"));
        // The first player must finish, so only one player is left after the switch.
        assertTrue(player.isFinishing());
    }

    // the introduction page of a past lecture shows that lecture and signs up for it
    @Test
    public void introductionPageSignsUpForItsOwnLecture() {
        // courseId 84 is the past lecture's id, the same one the first test opened.
        Bundle args = new Bundle();
        args.putInt("courseId", 84);
        VideoIntroductionFragment page = new VideoIntroductionFragment();
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView teacher = page.getView().findViewById(R.id.introduction_teacher_name);
        // The teacher's name comes from the server, so it is awaited before the sign-up tap.
        assertTrue(await(() -> "赵老师".contentEquals(teacher.getText())));
        tap(page.getView().findViewById(R.id.introduction_sign_btn));
        assertTrue(await(() -> server.requestsTo("app/lectureSignUp").size() == 1));
        // The sign-up must name the page's own lecture, 84, taken from the fragment's arguments.
        assertEquals("84", param(server.requestsTo("app/lectureSignUp").get(0), "lectureId"));
    }
}
