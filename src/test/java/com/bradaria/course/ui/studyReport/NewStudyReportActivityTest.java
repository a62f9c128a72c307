/*
 * Checks the study report reached from the home screen's mine tab. The test taps the tab and then
 * the report row, and builds the report screen from the intent that was started. It waits for the
 * first knowledge tree's node list to load and checks the request's tree id. It checks each node
 * row's frequency label. Tapping a node must show its done count out of the total. Each test
 * clears the shared server's request log, saves a login and calls routeFromThisApp before it runs.
 */
package com.bradaria.course.ui.studyReport;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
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

/** The study report from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class NewStudyReportActivityTest {
    /**
     * Started once and shared by the class's tests; requestsTo reads what it recorded since setUp.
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
        // Called in setUp, before the home screen is built, so the home screen's taps start
        // activities under this routing.
        AppTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // Mine tab → report row → the report's first knowledge tree's node list; a node shows its done rate.
    @Test
    public void mineTabReportListsNodesAndTapShowsDoneRate() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 4 of the control bar is the mine tab, and the report row is tapped only after this
        // switch.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.tv_report_paper));
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !NewStudyReportActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        NewStudyReportActivity report = Robolectric.buildActivity(NewStudyReportActivity.class, next).setup().get();
        View root = report.getWindow().getDecorView();
        // The node list is filled after the mastery request returns, so the first node's name is
        // awaited before any row is read.
        assertTrue(await(() -> viewWithText(root, "资产的确认") != null));
        // The node list is fetched for knowledge tree 301, the first tree in the server's report
        // data.
        assertEquals("301", param(server.requestsTo("tiku/studyReport/knowledgeNodeMasteryList").get(0), "knowledgeTreeId"));
        // The node name's parent is its row, which holds the head label and the tappable layout
        // used below.
        View row = (View) viewWithText(root, "资产的确认").getParent();
        assertEquals("极高频", ((TextView) row.findViewById(R.id.course_package_item_head)).getText().toString());
        for (String node : new String[] {"资产的确认", "负债的计量", "原始凭证"}) {
            // Each of the three nodes' head labels must be readable, not just the first one's.
            AppTestSupport.assertReadable(((View) viewWithText(root, node).getParent()).findViewById(R.id.course_package_item_head));
        }
        tap(row.findViewById(R.id.course_package_item_layout));
        TextView detail = report.findViewById(R.id.study_report_node_detail);
        // 18/30 is the node's done count over its total, shown after the node's name once the tap
        // is handled.
        assertTrue(await(() -> "资产的确认 18/30".equals(detail.getText().toString())));
    }
}
