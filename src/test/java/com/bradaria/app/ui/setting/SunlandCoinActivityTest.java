/*
 * Opens SunlandCoinActivity through its newIntent and checks the balance of 320 and a RecyclerView
 * of five earning rules found inside the content frame. The sign-in rules collapse into one 签到 row
 * that starts SignCardActivity. The 抢沙发 row opens a screen listing posts still waiting for a first
 * reply. A RecyclerView only lays out rows near the visible area, so the test scrolls to a
 * position and runs the main looper before each row lookup.
 */
package com.bradaria.app.ui.setting;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static com.bradaria.bbs.BbsTestSupport.launchNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import java.time.Duration;
import com.bradaria.app.ui.signin.SignCardActivity;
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

/** The coin balance and the ways to earn coins. */
@RunWith(RobolectricTestRunner.class)
public class SunlandCoinActivityTest {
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

    // The balance is shown; the sign-in rules make one "签到" row, which opens the check-in card.
    // The "抢沙发" row opens the posts still waiting for their first reply.
    @Test
    public void balanceAndRulesWithOneSignInRow() throws Exception {
        AppTestSupport.routeFromThisApp();
        SunlandCoinActivity activity = Robolectric.buildActivity(SunlandCoinActivity.class,
                SunlandCoinActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView total = activity.findViewById(R.id.tv_amount_record_total);
        assertTrue(await(() -> "320".equals(total.getText().toString())));
        // The list is nested inside the content frame, so findList searches it for the first
        // RecyclerView.
        RecyclerView list = findList(activity.findViewById(R.id.fl_amount_record_content));
        assertNotNull(list);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        // before any scroll the 抢沙发 row is in sight whole, with a bar that shows its share done
        shadowOf(Looper.getMainLooper()).idle();
        View sofaRow = list.getLayoutManager().findViewByPosition(2);
        // Row 2 must be fully inside the list's height before any scroll, and its progress bar
        // must be determinate, so that it shows a share.
        assertTrue(sofaRow != null && AppTestSupport.viewWithText(sofaRow, "抢沙发") != null
                && sofaRow.getBottom() <= list.getHeight()
                && !((android.widget.ProgressBar) sofaRow.findViewById(R.id.scaleProgress)).isIndeterminate());
        list.scrollToPosition(3);
        // Gives the scroll 100 ms of main-looper time to lay out the newly visible rows before the
        // text search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View sign = AppTestSupport.viewWithText(list, "签到");
        assertNotNull(sign);
        // Climbs from the label to the row, the list's direct child, and taps the whole row.
        while (sign.getParent() != list) {
            sign = (View) sign.getParent();
        }
        tap(sign);
        // The check-in card is started from the activity itself, so its shadow holds the intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignCardActivity.class.getName(), next.getComponent().getClassName());
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View sofa = AppTestSupport.viewWithText(list, "抢沙发");
        assertNotNull(sofa);
        // Taps the label's parent, the view that opens the sofa posts.
        tap((View) sofa.getParent());
        // launchNext builds the next started screen; awaitText waits until the waiting post's
        // title appears there.
        awaitText(launchNext().getWindow().getDecorView(), "第一次发帖求指导");
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null when
     * the tree has none.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
