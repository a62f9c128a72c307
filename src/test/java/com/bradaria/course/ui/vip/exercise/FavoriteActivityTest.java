/*
 * Tests the favourites list. The first load shows two questions, a search sends the typed key in a
 * second list request, and deleting the first row cancels that favourite and removes it from the
 * adapter. List requests are counted from the start of the test, which is why the search is the
 * request at index 1.
 */
package com.bradaria.course.ui.vip.exercise;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourite questions listed, searched, and one of them deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * Set once for the class; the request checks read it.
     */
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

    @Test
    public void favouritesAreSearchedAndOneIsDeleted() {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)).setup().get();
        RecyclerView list = favorites.findViewById(R.id.list);
        // Two favourites are laid out after the first load.
        assertTrue(await(() -> list.getChildCount() == 2));
        assertNotNull(viewWithText(list, "借贷记账法的记账规则是什么？"));

        ((EditText) favorites.findViewById(R.id.edit_search)).setText("记账");
        // The key typed above goes out only when the search text is tapped.
        tap(favorites.findViewById(R.id.text_search));
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_tiku/retrieveFavoriteQuestionList.action").size() == 2));
        AppTestSupport.settleCalls();
        // Index 0 is the first load; index 1 is the search, carrying the typed key.
        assertEquals("记账", param(server.requestsTo("mobile_uc/my_tiku/retrieveFavoriteQuestionList.action").get(1), "key"));
        // The search result also fills two rows.
        assertTrue(await(() -> list.getChildCount() == 2));

        tap(list.getChildAt(0).findViewById(R.id.tv_course_exercise_favorite_delete));
        assertTrue(await(() -> !server.requestsTo("mobile_uc/my_tiku/cancelFavoriteQuestion.action").isEmpty()));
        RecordedRequest cancel = server.requestsTo("mobile_uc/my_tiku/cancelFavoriteQuestion.action").get(0);
        // The delete button of the first row sends that favourite's id, 51.
        assertEquals("51", param(cancel, "favoriteId"));
        // Checked right after the request is seen, without polling: one item is left in the
        // adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        // The removed row's view goes away later, so its absence is polled; the other question
        // stays.
        assertTrue(await(() -> viewWithText(list, "借贷记账法的记账规则是什么？") == null));
        assertNotNull(viewWithText(list, "所有者权益等于资产减负债。"));
    }
}
