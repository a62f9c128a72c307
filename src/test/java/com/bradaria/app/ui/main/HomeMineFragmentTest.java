package com.bradaria.app.ui.main;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.setting.MyFriendActivity;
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

/** The profile summary on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {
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

    // The follow/fan counts with the new-fan badge; the fans row opens the followers list.
    @Test
    public void socialCountsAndFansRowOpensFollowers() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 4 of the control bar is the Mine tab; the same tap is used in every test here that
        // needs the tab.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        TextView follows = home.findViewById(R.id.tv_follow_count);
        assertTrue(await(() -> "15".equals(follows.getText().toString())));
        TextView badge = home.findViewById(R.id.tv_follower_add_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("12", badge.getText().toString());
        // Proves the counts came from a cafCount request made for the saved user 1001, not from
        // some other account.
        assertEquals("1001", param(server.requestsTo("im/cafCount").get(0), "userId"));
        tap(home.findViewById(R.id.ll_follower));
        Intent next;
        // getNextStartedActivity pops one intent per call, and Home may have started other screens
        // first, so intents are drained until a MyFriendActivity intent turns up or none remain.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !MyFriendActivity.class.getName().equals(next.getComponent().getClassName()));
        // Tab 1 is the followers tab: MyFriendActivityTest opens tab 1 and sees only
        // getMyFollowers requested.
        assertEquals(1, next.getIntExtra(MyFriendActivity.EXTRA_TAB, -1));
    }

    // A gender saved on the profile screen picks the Mine tab's gender icon.
    @Test
    public void savedGenderPicksTheIcon() {
        // The sex is saved before the activity is built, so the tab reads FEMALE when it first
        // binds.
        UserUtils.setSex(RuntimeEnvironment.getApplication(), "FEMALE");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        ImageView gender = home.findViewById(R.id.iv_gender);
        // getCreatedFromResId compares the drawable by its source resource, since ImageView
        // drawables cannot be compared directly.
        assertEquals(R.drawable.home_mine_female, shadowOf(gender.getDrawable()).getCreatedFromResId());
    }
}
