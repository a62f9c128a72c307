/*
 * Hosts HomeFreeCardFragment in a plain FragmentActivity with a LessonDetail and an index in its
 * arguments, then checks the title, the countdown and signing up. The tap on the apply button
 * sends a request with the class and user ids and raises the joined count by one.
 */
package com.bradaria.course.ui.free;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.greendao.entity.LessonDetail;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's free class card (nothing in the tree hosts it, so the test hosts it with its arguments). */
@RunWith(RobolectricTestRunner.class)
public class HomeFreeCardFragmentTest {
    /**
     * Path of the sign-up endpoint whose requests are checked.
     */
    private static final String APPLY = "app/freeClassApply";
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

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void countdownThenSignUp() {
        LessonDetail card = new LessonDetail();
        card.setClassId(501);
        card.setClassSubject("会计基础公开课");
        card.setImgUrl("http://img.example/t501.png");
        // The lesson date is today at midnight, with the begin and end times late in the same day.
        card.setLessonDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 00:00:00");
        card.setBeginTime("23:59:00");
        card.setEndTime("23:59:59");
        // A registered flag of "0" leaves the apply button in place for the tap below.
        card.setRegisteredFlag("0");
        // Twelve joined; after signing up the count must read 13.
        card.setPostSlaveCount(12);
        card.setDiff("60");
        Bundle args = new Bundle();
        // The fragment reads its card under "freeCard" and its index under "num".
        args.putSerializable("freeCard", card);
        args.putInt("num", 0);
        HomeFreeCardFragment fragment = new HomeFreeCardFragment();
        fragment.setArguments(args);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // commitNow creates the fragment's view at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        assertEquals("会计基础公开课", ((TextView) root.findViewById(R.id.item_free_course_cards_course_name)).getText().toString());
        // The loaded list's first class starts in 5425 s.
        TextView countdown = root.findViewById(R.id.item_free_course_cards_course_last_time);
        // 5425 s is 1 h 30 min 25 s, shown as 01:30:25.
        assertTrue(await(() -> "01:30:25".contentEquals(countdown.getText())));

        tap(root.findViewById(R.id.item_free_course_cards_apply_btn));
        TextView joined = root.findViewById(R.id.item_free_course_cards_join_in_num);
        assertTrue(await(() -> "13".contentEquals(joined.getText())));
        // After signing up, the un-apply button is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.item_free_course_cards_unapply_btn).getVisibility());
        // The request carries the card's class id 501 and the logged-in user id 1001.
        assertEquals("501", param(server.requestsTo(APPLY).get(0), "classId"));
        assertEquals("1001", param(server.requestsTo(APPLY).get(0), "userId"));
        // Leaving the screen stops the comments' scroll timer.
        controller.pause().destroy();
    }
}
