/*
 * Checks that SunlandLevelActivity, started with a userId extra of 1001, fills its header from the
 * account request and lists score rules under per-section layouts on the second tab. The test
 * waits for the header text and then switches tabs by tapping the tab strip. It counts rule rows
 * in each section and finishes on the toolbar's back button. The server is shared by the whole
 * class, and recorded requests are read back by path to check the userId each call sent.
 */
package com.bradaria.app.ui.setting;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.customview.ScoreRuleLinearLayout;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My level and the upgrade rules. */
@RunWith(RobolectricTestRunner.class)
public class SunlandLevelActivityTest {
    /**
     * Set once for the class so every test can read back, through requestsTo, the requests the
     * activity made.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test so the next test's requestsTo(...).get(0) reads its own first
        // request rather than one left over from this test.
        AppTestSupport.restore();
        AppTestSupport.clearRequests();
    }

    /**
     * Counts only direct children that are ScoreRuleLinearLayout, so titles or other views inside
     * a section are not counted. An empty section gives 0.
     */
    private static int rules(ViewGroup section) {
        int n = 0;
        for (int i = 0; i < section.getChildCount(); i++) {
            if (section.getChildAt(i) instanceof ScoreRuleLinearLayout) {
                n++;
            }
        }
        return n;
    }

    // Under one title bar, 我的等级 with a back, the header shows the user's level; the rules tab lists the rules by
    // section, unknown types left out; the back closes the screen.
    @Test
    public void levelAndRulesBySection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SunlandLevelActivity.class).putExtra("userId", 1001);
        SunlandLevelActivity activity = Robolectric.buildActivity(SunlandLevelActivity.class, intent).setup().get();
        TextView level = activity.findViewById(R.id.tv_level_header_level);
        // Polls because the header is filled from a network reply. The expected text joins the
        // level name and the credit total.
        assertTrue(await(() -> "学霸 · 学分 320".equals(level.getText().toString())));
        // The first account request must carry the intent extra, sent as the string "1001".
        assertEquals("1001", param(server.requestsTo("mobile_um/score_system/getUserCurrentAccount.action").get(0), "userId"));

        // The tab layout's first child holds one view per tab, so child 1 is the rules tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        ViewGroup community = activity.findViewById(R.id.ll_rule_type_community);
        // Waits only on the community section. The portal and course sections are then checked
        // without waiting, which relies on them being filled at the same moment.
        assertTrue(await(() -> rules(community) == 3));
        ViewGroup portal = activity.findViewById(R.id.ll_rule_type_portal);
        assertEquals(2, rules(portal));
        assertTrue(AppTestSupport.viewWithText(portal, "5×连续天数") != null);
        assertEquals(0, rules(activity.findViewById(R.id.ll_rule_type_course)));
        assertEquals("1001", param(server.requestsTo("mobile_um/score_system/getScoreRuleList.action").get(0), "userId"));

        // The ActionBar is hidden, so the title shown comes from the toolbar view inside the
        // layout.
        assertFalse(activity.getSupportActionBar().isShowing());
        View bar = activity.findViewById(R.id.toolbar);
        assertNotNull(AppTestSupport.viewWithText(bar, "我的等级"));
        tap(bar.findViewById(R.id.actionbarButtonBack));
        // The check runs right after the tap, so the back button must call finish synchronously.
        assertTrue(activity.isFinishing());
    }
}
