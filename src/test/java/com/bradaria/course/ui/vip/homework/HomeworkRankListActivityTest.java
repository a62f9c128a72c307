/*
 * Tests that the homework ranking screen fills its podium labels, its list of rows and its action
 * bar title when it is opened with a ranking entity. Gson builds that entity from JSON, as the
 * result screen hands it on. Both tests open the screen through openRanking, which wraps the given
 * rows in a ranking scoring 8 of 10 and starts the activity with createIntent. The first test
 * stores a user name in preferences before opening and expects that name in the title.
 */
package com.bradaria.course.ui.vip.homework;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.HomeworkRanklistEntity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.ucapp.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The class ranking of a homework, as the result screen hands it on. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRankListActivityTest {

    @Test
    public void rankingPutsOwnRowFirstAndFillsThePodium() {
        // The stored name matches the row flagged isCurrectUser 1, and the action bar title is
        // later expected to read this same name.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString(AppState.userNameKey, "王小明");
        // Three rows: two other students hold ranks 1 and 2, and the user's own row is rank 3.
        HomeworkRankListActivity rankList = openRanking(
                "{\"rank\":1,\"userName\":\"李雷\",\"correctNum\":10,\"answeredTime\":300,\"isCurrectUser\":0},"
                + "{\"rank\":2,\"userName\":\"韩梅梅\",\"correctNum\":9,\"answeredTime\":320,\"isCurrectUser\":0},"
                + "{\"rank\":3,\"userName\":\"王小明\",\"correctNum\":8,\"answeredTime\":400,\"isCurrectUser\":1}");
        assertEquals("李雷", ((TextView) rankList.findViewById(R.id.activity_homework_ranklist_tv_first)).getText().toString());
        assertEquals("韩梅梅", ((TextView) rankList.findViewById(R.id.activity_homework_ranklist_tv_sec)).getText().toString());
        // Three ranked rows leave the fourth podium label empty, so it is expected INVISIBLE
        // rather than GONE, which in Android keeps its slot in the layout.
        assertEquals(View.INVISIBLE, rankList.findViewById(R.id.activity_homework_ranklist_tv_fourth).getVisibility());
        RecyclerView rows = rankList.findViewById(R.id.activity_homework_ranklist_rv_rank);
        // Three rows give four adapter items: the extra one is the user's own row, which the
        // checks below look for at child 0.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Rows are bound only after layout, so the test polls with await until the RecyclerView
        // has children before it reads child 0.
        assertTrue(await(() -> rows.getChildCount() > 0));
        assertTrue(viewWithText(rows.getChildAt(0), "王小明") != null);
        TextView title = rankList.getSupportActionBar().getCustomView().findViewById(R.id.actionbarTitle);
        assertEquals("王小明", title.getText().toString());
    }

    // a ranking that lacks the user's row starts the podium at first place and marks no row as the user's
    @Test
    public void rankingWithoutOwnRowStartsThePodiumAtFirstPlace() {
        HomeworkRankListActivity rankList = openRanking(
                "{\"rank\":1,\"userName\":\"李雷\",\"correctNum\":10,\"answeredTime\":300,\"isCurrectUser\":0},"
                + "{\"rank\":2,\"userName\":\"韩梅梅\",\"correctNum\":9,\"answeredTime\":320,\"isCurrectUser\":0}");
        assertEquals("李雷", ((TextView) rankList.findViewById(R.id.activity_homework_ranklist_tv_first)).getText().toString());
        assertEquals("韩梅梅", ((TextView) rankList.findViewById(R.id.activity_homework_ranklist_tv_sec)).getText().toString());
        RecyclerView rows = rankList.findViewById(R.id.activity_homework_ranklist_rv_rank);
        // Two rows give two items: with no isCurrectUser row, no extra row is added on top, unlike
        // the four items from three rows above.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(await(() -> rows.getChildCount() > 0));
        // The first row's own-rank marker stays INVISIBLE because no row belongs to the user.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.iv_mine_rank_homework_ranklist_rv_item).getVisibility());
    }

    /** Opens the ranking screen as the result screen does, for a class scoring 8 of 10 with these rows. */
    private static HomeworkRankListActivity openRanking(String rows) {
        // The rows are spliced into a JSON rankList array, so the argument must be comma-separated
        // object literals with no trailing comma; Gson maps the fields onto HomeworkRanklistEntity
        // by name.
        HomeworkRanklistEntity ranking = new Gson().fromJson(
                "{\"questionCorrect\":8,\"questionTotal\":10,\"rankList\":[" + rows + "]}", HomeworkRanklistEntity.class);
        // setup() drives the activity through create, start and resume, so its views are filled
        // before any assertion reads them.
        return Robolectric.buildActivity(HomeworkRankListActivity.class,
                HomeworkRankListActivity.createIntent(RuntimeEnvironment.getApplication(), ranking)).setup().get();
    }
}
