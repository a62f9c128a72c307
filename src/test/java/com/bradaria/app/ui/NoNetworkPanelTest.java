/*
 * Checks that five screens, once their content has loaded from the shared server, show no core
 * no-network panel. Before each test the server's request log is cleared, ARouter is pointed at
 * this test's application and a login is saved. Afterwards the test waits out requests still in
 * flight and puts back any answers that were changed. A screen passes when a view with the
 * expected text turns up within the wait limit and no SunlandNoNetworkLayout under its decor view
 * is shown.
 */
package com.bradaria.app.ui;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newquestionlibrary.chapter.ChapterActivity;
import com.bradaria.course.newquestionlibrary.record.QuestionRecordActivity;
import com.bradaria.course.newquestionlibrary.record.RecordListActivity;
import com.bradaria.course.ui.vip.vipCourse.VipCourseDetailActivity;
import com.bradaria.message.entity.GroupRankRequestEntity;
import com.bradaria.message.ui.grouprank.GroupRankActivity;
import com.bradaria.message.ui.grouprank.RankType;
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

/** Core's no-network panel, on screens that show it only when their content fails to load. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkPanelTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        AppTestSupport.routeFromThisApp();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle(300); // a page's requests still in flight answer here
        AppTestSupport.restore();
    }

    /** Whether a no-network panel under the view is on screen. */
    private static boolean panelShown(View view) {
        // Stops at the first panel found without searching its children; isShown also needs every
        // ancestor to be visible, so a panel inside a hidden parent counts as not shown.
        if (view instanceof SunlandNoNetworkLayout) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (panelShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Once the screen shows the text of its loaded content, no panel is shown beside it. */
    private static void loadsWithoutPanel(Activity screen, String content) {
        View root = screen.getWindow().getDecorView();
        // await runs the main looper for up to 10 s; the content text doubles as the failure
        // message.
        assertTrue(content, await(() -> viewWithText(root, content) != null));
        // Checked only after the content appears, so a panel that was shown while loading and then
        // hidden does not fail the test.
        assertFalse(content, panelShown(root));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its loads have begun
        // when the check starts waiting.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void loadedScreensHideThePanel() {
        Application app = RuntimeEnvironment.getApplication();
        ChapterActivity chapter = start(ChapterActivity.class, ChapterActivity.newIntent(app, "中级财务会计", 5001, 301));
        loadsWithoutPanel(chapter, "会计主体");
        // The next check searches the same chapter window, so what the tap loads must show in this
        // activity, with the panel still absent.
        tap(chapter.findViewById(R.id.rl_right));
        loadsWithoutPanel(chapter, "2025年4月 中级财务会计 真题");
        loadsWithoutPanel(start(QuestionRecordActivity.class, new Intent(app, QuestionRecordActivity.class)), "管理会计");
        loadsWithoutPanel(start(RecordListActivity.class, RecordListActivity.createIntent(app, "管理会计", 5001, 302)),
                "2024年10月 管理会计 真题-1");
        loadsWithoutPanel(start(VipCourseDetailActivity.class, VipCourseDetailActivity.createIntent(app, 403, 8801, 31, 0,
                "会计专科全程班", "财务管理学", "2026-09-01", "2026-12-31", true, new int[]{2, 3}, 501)), "第五章 营运资金管理");
        loadsWithoutPanel(start(GroupRankActivity.class, GroupRankActivity.getStartIntent(app,
                new GroupRankRequestEntity(RankType.LIVENESS, 501, 10, "2026-12-14", "Liveness rank of the week", 0, 0))), "Xiao Wang");
    }
}
