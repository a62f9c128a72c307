package com.bradaria.bbs.homecommunity;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.bbs.IdRes;
import com.bradaria.bbs.send.SectionSendPostActivity;
import com.bradaria.core.utils.UserUtils;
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

/** Jobs 3, 4 and 5: the community tab of HomeActivity, its featured and following pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeBBSFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
        UserUtils.setBbsTab(RuntimeEnvironment.getApplication(), "select");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private static HomeBBSFragment openTab(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(3).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBBSFragment) {
                return (HomeBBSFragment) f;
            }
        }
        throw new AssertionError("no community tab");
    }

    // Job 3: the tab switches pages and remembers the choice; publish opens the post editor.
    @Test
    public void tabsSwitchAndPublishOpensEditor() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBBSFragment bbs = openTab(home);
        View root = bbs.getView();
        ViewPager pager = root.findViewById(IdRes.viewPager);
        viewWithText(root, "关注").performClick();
        assertTrue(await(() -> pager.getCurrentItem() == 1));
        assertEquals("focus", UserUtils.getBbsTab(home));
        viewWithText(root, "发布").performClick();
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !SectionSendPostActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    // Job 4: the featured page shows the hot activities and the subjects.
    @Test
    public void featuredPageShowsActivitiesAndSubjects() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "冬季打卡挑战") != null));
        assertTrue(await(() -> viewWithText(root, "英语作文模板专题") != null));
    }

    // Job 5: the following page lists the followed posts and the suggested boards.
    @Test
    public void followingPageShowsFeedAndSuggestions() {
        UserUtils.setBbsTab(RuntimeEnvironment.getApplication(), "focus");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "阅读理解的三个步骤") != null));
        assertTrue(await(() -> viewWithText(root, "考研数学") != null));
    }

    // The suggestions' error path hides the empty header instead of failing.
    @Test
    public void failedSuggestionsHideTheHeader() throws Exception {
        AppTestSupport.fail("community/recommendList");
        UserUtils.setBbsTab(RuntimeEnvironment.getApplication(), "focus");
        HomeCommunityFocusHeaderview.requestCount = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "阅读理解的三个步骤") != null));
        AppTestSupport.settle(300);
        View header = root.findViewById(IdRes.focus_container);
        assertEquals(View.GONE, header.getVisibility());
    }
}
