package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.groupdata.GroupDataActivity;
import com.bradaria.message.ui.grouprank.GroupRankActivity;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10 and J11: a group's rank history and its rank lists, one with its likes. */
@RunWith(RobolectricTestRunner.class)
public class GroupDataRankTest {
    private static StandInServer server;
    private GroupDataActivity history;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private Intent openRankFromHistory(String title) {
        history = Robolectric.buildActivity(GroupDataActivity.class,
                GroupDataActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 501, 1)).setup().get();
        View root = history.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Attendance rank of the week") != null));
        // the page after the last snapshot is asked for and is empty: each snapshot is listed once
        assertTrue(await(() -> server.requestsTo("info/get_group_charts_history").size() > 1));
        AppTestSupport.settleCalls();
        assertEquals(2 + 1, ((PostRecyclerView) history.findViewById(com.bradaria.ucapp.R.id.group_data)).getRefreshableView().getAdapter().getItemCount());
        View row = viewWithText(root, title);
        while (row.getId() != IdRes.group_data_llyt) {
            row = (View) row.getParent();
        }
        tap(row);
        return shadowOf(history).getNextStartedActivity();
    }

    // J11: the chart history lists the snapshots, paging on by the last one's id; a row opens its rank list; the back closes it.
    @Test
    public void historyRowOpensItsRankList() {
        Intent rank = openRankFromHistory("Liveness rank of the week");
        assertEquals(GroupRankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(501, rank.getIntExtra(GroupRankActivity.INTENT_GROUP_ID, 0));
        assertEquals("2026-12-14", rank.getStringExtra(GroupRankActivity.INTENT_QUERY_TIME));
        assertEquals("42", param(server.requestsTo("info/get_group_charts_history").get(1), "message_id"));
        // the bar's back closes the history
        tap(history.findViewById(IdRes.actionbarButtonBack));
        assertTrue(history.isFinishing());
    }

    // J10: the rank list shows the members; liking one sends the like for that member.
    @Test
    public void rankListShowsMembersAndLikes() {
        GroupRankActivity rank = Robolectric.buildActivity(GroupRankActivity.class, openRankFromHistory("Liveness rank of the week")).setup().get();
        View root = rank.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Xiao Wang") != null));
        View row = viewWithText(root, "Xiao Wang");
        while (row.findViewById(IdRes.ll_praise) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(IdRes.ll_praise));
        assertTrue(await(() -> !server.requestsTo("community/praise").isEmpty()));
        assertEquals("8001", param(server.requestsTo("community/praise").get(0), "toUserId"));
        assertEquals("1", param(server.requestsTo("community/praise").get(0), "isPraise"));
    }

    // J10: the attendance chart lists its own rows, not the liveness ones.
    @Test
    public void attendanceRankShowsItsRows() {
        GroupRankActivity rank = Robolectric.buildActivity(GroupRankActivity.class, openRankFromHistory("Attendance rank of the week")).setup().get();
        View root = rank.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Xiao Wang") != null));
        assertNull(viewWithText(root, "98"));
        // my own line and the praise counts stand apart from the words before them
        assertTrue(await(() -> viewWithText(root, "排名第1名") != null));
        View order = viewWithText(root, "排名第1名");
        View mine = (View) order.getParent();
        assertTrue(order.getLeft() > mine.findViewById(IdRes.tv_user_nickname).getRight());
        assertTrue(mine.findViewById(IdRes.tv_user_rank_value).getLeft() > order.getRight());
        android.view.ViewGroup praise = ((View) mine.getParent()).findViewById(IdRes.ll_praise);
        assertTrue(praise.findViewById(IdRes.tv_praise_count).getLeft() > praise.getChildAt(1).getRight());
        View row = viewWithText(root, "Xiao Wang");
        while (row.findViewById(IdRes.ll_praise) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(IdRes.tv_praise_count).getLeft() > row.findViewById(IdRes.iv_praise).getRight());
        assertEquals("3", param(server.requestsTo("community/rankList").get(0), "type"));
    }
}
