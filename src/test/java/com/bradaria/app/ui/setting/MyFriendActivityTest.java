/*
 * Builds MyFriendActivity from its newIntent with a tab index; the requests show 0 is the follows
 * tab and 1 the followers tab. Each test waits for the row count, checks which list endpoint was
 * called, then taps a row's follow button and checks the attentUser request. Following back sends
 * attentFlag 1 at once. Unfollowing first shows a dialog, and only its confirm sends attentFlag 0.
 * setUp saves a login for userId 1001 and clears requests, and tearDown restores the default
 * answers.
 */
package com.bradaria.app.ui.setting;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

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
import org.robolectric.shadows.ShadowToast;

/** My follows and followers, and following back. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {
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

    /**
     * Uses the activity's own newIntent, so the tab extra is set exactly as callers set it.
     */
    private static MyFriendActivity open(int tab) {
        return Robolectric.buildActivity(MyFriendActivity.class,
                MyFriendActivity.newIntent(RuntimeEnvironment.getApplication(), tab)).setup().get();
    }

    private static ListView list(MyFriendActivity activity) {
        return activity.findViewById(android.R.id.list);
    }

    // The followers tab lists my followers; following one back updates its row.
    @Test
    public void followersTabListsFollowersAndFollowsBack() {
        MyFriendActivity activity = open(1);
        ListView list = list(activity);
        // The count excludes the footer; the followers data gives 2 rows.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2));
        assertEquals("1001", param(server.requestsTo("community/getMyFollowers").get(0), "userId"));
        // Opening one tab loads only its own list.
        assertTrue(server.requestsTo("community/getMyFollows").isEmpty());
        // The first data row sits at adapter position headerCount. Subtracting the first visible
        // position turns that into a child index, for example 0 - 0 = child 0 with no header.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        tap(row.findViewById(R.id.tv_my_friend_follow));
        String followed = activity.getString(R.string.add_follow_success);
        assertTrue(await(() -> followed.equals(ShadowToast.getTextOfLatestToast())));
        RecordedRequest follow = server.requestsTo("community/attentUser").get(0);
        // The first follower's id is sent as the user to follow, with attentFlag 1 meaning follow.
        assertEquals("5021", param(follow, "attentUserId"));
        assertEquals("1", param(follow, "attentFlag"));
    }

    // Unfollowing asks first, and the dialog's confirm sends the unfollow.
    @Test
    public void confirmingTheDialogUnfollows() {
        MyFriendActivity activity = open(0);
        ListView list = list(activity);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1));
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        tap(row.findViewById(R.id.tv_my_friend_follow));
        // The unfollow is only sent after 确定 is tapped in the latest dialog.
        tap(AppTestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String unfollowed = activity.getString(R.string.cancel_follow_success);
        assertTrue(await(() -> unfollowed.equals(ShadowToast.getTextOfLatestToast())));
        RecordedRequest unfollow = server.requestsTo("community/attentUser").get(0);
        assertEquals("5022", param(unfollow, "attentUserId"));
        // attentFlag 0 marks this request as an unfollow of user 5022.
        assertEquals("0", param(unfollow, "attentFlag"));
    }

    // The follows tab lists the people I follow.
    @Test
    public void followsTabListsMyFollows() {
        MyFriendActivity activity = open(0);
        ListView list = list(activity);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1));
        // The follows tab never requests the followers list.
        assertTrue(server.requestsTo("community/getMyFollowers").isEmpty());
    }
}
