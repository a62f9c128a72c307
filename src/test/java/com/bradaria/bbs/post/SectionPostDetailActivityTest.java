package com.bradaria.bbs.post;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.bbs.BbsTestSupport;
import com.bradaria.bbs.homefragment.HomepageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8: a post opened from the home feed shows its content and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SectionPostDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        BbsTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void feedPostOpensDetailWithReplies() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View feed = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment) {
                feed = f.getView();
            }
        }
        View root = feed;
        assertTrue(await(() -> viewWithText(root, "每日一句打卡") != null));
        View row = viewWithText(root, "每日一句打卡");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = BbsTestSupport.launchNext();
        assertTrue(detail instanceof SectionPostDetailActivity);
        View content = detail.findViewById(android.R.id.content);
        awaitText(content, "今天背了五十个单词");
        awaitText(content, "二楼：我也在背单词，一起打卡");
        awaitText(content, "三楼：坚持就是胜利");
    }
}
