package com.bradaria.bbs.homecommunity;

import static com.bradaria.app.AppTestSupport.assertApart;
import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.bbs.BbsTestSupport;
import com.bradaria.bbs.event.HotEventListActivity;
import com.bradaria.bbs.post.SectionPostDetailActivity;
import com.bradaria.bbs.send.SectionSendPostActivity;
import com.bradaria.bbs.topic.TopicDetailActivity;
import com.bradaria.core.PostRecyclerView;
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
import org.robolectric.shadows.ShadowToast;

/** The community tab of HomeActivity, its featured and following pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeBBSFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        AppTestSupport.routeFromThisApp();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
        UserUtils.setBbsTab(RuntimeEnvironment.getApplication(), "select");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private static HomeBBSFragment openTab(HomeActivity home) {
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(3));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBBSFragment) {
                return (HomeBBSFragment) f;
            }
        }
        throw new AssertionError("no community tab");
    }

    /** Taps the view that takes the taps of the text's card: the text or the nearest parent. */
    private static void tapCard(View root, String text) {
        View view = viewWithText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    // The tab switches pages and remembers the choice; publish opens the post editor.
    @Test
    public void tabsSwitchAndPublishOpensEditor() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBBSFragment bbs = openTab(home);
        View root = bbs.getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        tap(viewWithText(root, "关注"));
        assertTrue(await(() -> pager.getCurrentItem() == 1));
        assertEquals("focus", UserUtils.getBbsTab(home));
        tap(viewWithText(root, "发布"));
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !SectionSendPostActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    // A page reached by swiping is the one remembered, and the first tab then brings its
    // page back.
    @Test
    public void swipedPageIsRememberedAndTabsStillSwitch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        assertTrue(await(() -> pager.getCurrentItem() == 0));
        pager.setCurrentItem(1);
        assertEquals("focus", UserUtils.getBbsTab(home));
        tap(viewWithText(root, "精选"));
        assertTrue(await(() -> pager.getCurrentItem() == 0));
        assertEquals("select", UserUtils.getBbsTab(home));
    }

    // The featured page shows the hot activities and the subjects.
    @Test
    public void featuredPageShowsActivitiesAndSubjects() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "冬季打卡挑战") != null));
        // each text of a row has a place of its own: an activity's status and name, a subject's number, title and count
        View name = viewWithText(root, "冬季打卡挑战");
        assertApart(name, viewWithText((View) name.getParent(), "已结束"));
        // the subjects lie below the activities and topics
        RecyclerView list = ((PostRecyclerView) root.findViewById(R.id.post_recycler_view)).getRefreshableView();
        assertTrue(await(() -> {
            list.scrollBy(0, list.getHeight() / 2);
            return viewWithText(root, "英语作文模板专题") != null;
        }));
        View title = viewWithText(root, "英语作文模板专题");
        View row = (View) title.getParent();
        assertApart(viewWithText(row, "01"), title, viewWithText(row, "12个帖子 · 300人参与"));
    }

    // An activity card opens its post and counts the visit, "更多" opens the activities;
    // a topic card opens the topic, the topics' "更多" the topic list.
    @Test
    public void featuredCardsOpenActivityAndTopic() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "冬季打卡挑战") != null));
        tapCard(root, "冬季打卡挑战");
        Intent[] post = new Intent[1];
        assertTrue(await(() -> (post[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(SectionPostDetailActivity.class.getName(), post[0].getComponent().getClassName());
        assertEquals(501, post[0].getIntExtra("postMasterId", 0));
        assertTrue(await(() -> !server.requestsTo("community/hotactivity/getCalUserCount").isEmpty()));
        assertEquals("71", param(server.requestsTo("community/hotactivity/getCalUserCount").get(0), "hotActivityId"));
        tapCard(root, "更多");
        assertEquals(HotEventListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(await(() -> viewWithText(root, "考研倒计时") != null));
        tapCard(root, "考研倒计时");
        Activity topic = BbsTestSupport.launchNext();
        assertTrue(topic instanceof TopicDetailActivity);
        assertEquals("考研倒计时", topic.getIntent().getStringExtra("topicTitle"));
        tapCard((View) root.findViewById(R.id.layout_homebbs_topic_head).getParent(), "更多");
        assertTrue(BbsTestSupport.launchNext() instanceof com.bradaria.bbs.topic.NiceTopicListActivity);
    }

    // The following page lists the followed posts and the suggested boards.
    @Test
    public void followingPageShowsFeedAndSuggestions() {
        UserUtils.setBbsTab(RuntimeEnvironment.getApplication(), "focus");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "考研数学") != null));
        // the posts lie below the suggested boards: scrolled down a screen, the first one shows
        RecyclerView list = ((PostRecyclerView) root.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(await(() -> {
            list.scrollBy(0, list.getHeight());
            return viewWithText(root, "阅读理解的三个步骤") != null;
        }));
        // scrolled down, the page after the last one adds nothing: the header, the two posts and the footer
        AppTestSupport.settleCalls();
        list.scrollBy(0, list.getHeight());
        assertTrue(await(() -> server.requestsTo("community/getpost/feed").stream().anyMatch(r -> "900".equals(param(r, "feedId")))));
        AppTestSupport.settleCalls();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    // "+ 关注" on a suggested board follows it and turns to followed.
    @Test
    public void suggestionIsFollowed() {
        UserUtils.setBbsTab(RuntimeEnvironment.getApplication(), "focus");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = openTab(home).getView();
        assertTrue(await(() -> viewWithText(root, "考研英语") != null));
        ViewGroup card = (ViewGroup) viewWithText(root, "考研英语").getParent();
        tapCard(card, "+ 关注");
        assertTrue(await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(viewWithText(card, "已关注"));
        assertEquals("1", param(server.requestsTo("community/userAttention").get(0), "attentUserId"));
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
        View header = root.findViewById(R.id.focus_container);
        assertEquals(View.GONE, header.getVisibility());
    }
}
