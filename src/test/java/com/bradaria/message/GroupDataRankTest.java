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

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.groupdata.GroupDataActivity;
import com.bradaria.message.entity.GroupRankRequestEntity;
import com.bradaria.message.ui.grouprank.GroupRankActivity;
import com.bradaria.message.ui.grouprank.RankType;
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

/** A group's rank history and its rank lists, one with its likes. */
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
        while (row.getId() != R.id.group_data_llyt) {
            row = (View) row.getParent();
        }
        tap(row);
        return shadowOf(history).getNextStartedActivity();
    }

    // The chart history lists the snapshots, paging on by the last one's id; a row opens its rank list; the back closes it.
    @Test
    public void historyRowOpensItsRankList() {
        Intent rank = openRankFromHistory("Liveness rank of the week");
        assertEquals(GroupRankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(501, rank.getIntExtra(GroupRankActivity.INTENT_GROUP_ID, 0));
        assertEquals("2026-12-14", rank.getStringExtra(GroupRankActivity.INTENT_QUERY_TIME));
        assertEquals("42", param(server.requestsTo("info/get_group_charts_history").get(1), "message_id"));
        // the bar's back closes the history
        tap(history.findViewById(R.id.actionbarButtonBack));
        assertTrue(history.isFinishing());
    }

    // The rank list shows the members; liking one sends the like for that member.
    @Test
    public void rankListShowsMembersAndLikes() {
        GroupRankActivity rank = Robolectric.buildActivity(GroupRankActivity.class, openRankFromHistory("Liveness rank of the week")).setup().get();
        View root = rank.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Xiao Wang") != null));
        View row = viewWithText(root, "Xiao Wang");
        while (row.findViewById(R.id.ll_praise) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.ll_praise));
        assertTrue(await(() -> !server.requestsTo("community/praise").isEmpty()));
        assertEquals("8001", param(server.requestsTo("community/praise").get(0), "toUserId"));
        assertEquals("1", param(server.requestsTo("community/praise").get(0), "isPraise"));
    }

    // The attendance chart lists its own rows, not the liveness ones.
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
        assertTrue(order.getLeft() > mine.findViewById(R.id.tv_user_nickname).getRight());
        assertTrue(mine.findViewById(R.id.tv_user_rank_value).getLeft() > order.getRight());
        android.view.ViewGroup praise = ((View) mine.getParent()).findViewById(R.id.ll_praise);
        assertTrue(praise.findViewById(R.id.tv_praise_count).getLeft() > praise.getChildAt(1).getRight());
        View row = viewWithText(root, "Xiao Wang");
        while (row.findViewById(R.id.ll_praise) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.tv_praise_count).getLeft() > row.findViewById(R.id.iv_praise).getRight());
        assertEquals("3", param(server.requestsTo("community/rankList").get(0), "type"));
    }

    /** The group's rank list of that type, as the group's detail page opens it. */
    private static GroupRankActivity openRank(RankType type, String title) {
        return Robolectric.buildActivity(GroupRankActivity.class, GroupRankActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                new GroupRankRequestEntity(type, 501, 100, "", title, 0, 2))).setup().get();
    }

    /** A rank answer of pageCount pages holding the members from..from + count - 1. */
    private static String rankPage(int pageCount, int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"userId\":").append(8100 + i).append(",\"name\":\"Member ").append(i)
                    .append("\",\"userNickName\":\"Member ").append(i).append("\",\"headImg\":\"\",\"isVip\":0,\"values\":\"").append(100 - i)
                    .append("\",\"praiseCount\":0,\"isPraise\":0,\"rank\":").append(i).append("}");
        }
        return "{\"startTime\":\"12-08\",\"endTime\":\"12-14\",\"myRank\":0,\"pageCount\":" + pageCount + ",\"resultList\":[" + rows + "]}";
    }

    /** Scrolls the list up a little and then down to its end, as a user reading on does. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }

    // The exercises rank's end line says what it ranks by, as its later pages' end line does.
    @Test
    public void exercisesRankEndsWithItsRule() {
        GroupRankActivity rank = openRank(RankType.RANKLIST_EXERCISES_COUNT, "做题榜");
        assertTrue(await(() -> viewWithText(rank.getWindow().getDecorView(), "Xiao Wang") != null));
        RecyclerView list = rank.findViewById(R.id.rv_rank);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> viewWithText(rank.getWindow().getDecorView(), "按做题数量排名") != null));
    }

    // A next page that fails, or comes back empty, is asked for again on the next scroll, and
    // its members then show.
    @Test
    public void failedNextRankPageIsAskedAgain() throws Exception {
        AppTestSupport.answer("community/rankList@pageNo=1", rankPage(2, 1, 30));
        AppTestSupport.fail("community/rankList");
        GroupRankActivity rank = openRank(RankType.LIVENESS, "Liveness rank of the week");
        View root = rank.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Member 1") != null));
        RecyclerView list = rank.findViewById(R.id.rv_rank);

        scrollToEnd(list);
        assertTrue(await(() -> server.requestsTo("community/rankList").size() == 2));
        AppTestSupport.settleCalls();
        AppTestSupport.answer("community/rankList@pageNo=2", "");
        scrollToEnd(list);
        assertTrue(await(() -> server.requestsTo("community/rankList").size() == 3));
        AppTestSupport.settleCalls();
        AppTestSupport.answer("community/rankList@pageNo=2", rankPage(2, 31, 1));
        scrollToEnd(list);
        assertTrue(await(() -> server.requestsTo("community/rankList").size() == 4));
        assertEquals("2", param(server.requestsTo("community/rankList").get(3), "pageNo"));
        AppTestSupport.settleCalls();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> viewWithText(root, "Member 31") != null));
    }
}
