package com.bradaria.bbs.post;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.bbs.BbsTestSupport;
import com.bradaria.bbs.R;
import com.bradaria.bbs.homefragment.HomepageFragment;
import com.bradaria.core.PostListView;
import com.bradaria.core.PostNavigator;
import com.bradaria.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post opened from the home feed shows its content and replies; reply, praise, follow, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SectionPostDetailActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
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

    // The post opens, on a phone's screen, under its readable title 帖子详情, with its content and replies.
    @Test
    @Config(qualifiers = "+xxhdpi")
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
        tap(row);
        Activity detail = BbsTestSupport.launchNext();
        assertTrue(detail instanceof SectionPostDetailActivity);
        View content = detail.findViewById(android.R.id.content);
        awaitText(content, "今天背了五十个单词");
        awaitText(content, "二楼：我也在背单词，一起打卡");
        awaitText(content, "三楼：坚持就是胜利");
        AppTestSupport.assertReadable((TextView) viewWithText(detail.getWindow().getDecorView(), "帖子详情"));
    }

    /** The post as the app opens it by its id. */
    private static Activity openPost() throws Exception {
        PostNavigator.openPostDetail(501);
        Activity detail = BbsTestSupport.launchNext();
        awaitText(detail.findViewById(android.R.id.content), "今天背了五十个单词");
        return detail;
    }

    // A praise counts in the header and is sent; a reply is sent, shows first and counts.
    @Test
    public void praiseAndReplyCountAndAreSent() throws Exception {
        Activity detail = openPost();
        View content = detail.findViewById(android.R.id.content);
        awaitText(content, "赞 5");
        tap(detail.findViewById(R.id.include_section_post_editlayout_iv_praise));
        awaitText(content, "赞 6");
        assertTrue(await(() -> !server.requestsTo("community/praisePost").isEmpty()));
        assertEquals("1", param(server.requestsTo("community/praisePost").get(0), "isPraise"));
        ((EditText) detail.findViewById(R.id.include_section_post_editlayout_edittext)).setText("四楼：打卡第三天");
        // the send button shows while the keyboard or the emoji panel is up
        tap(detail.findViewById(R.id.include_section_post_editlayout_iv_emoji));
        tap(detail.findViewById(R.id.include_section_post_editlayout_btn_send));
        awaitText(content, "四楼：打卡第三天");
        awaitText(content, "回复 3");
        assertEquals("501", param(server.requestsTo("community/replyPost").get(0), "postMasterId"));
    }

    // A praise row that showed a member's badge shows none when it is reused for a user without one.
    @Test
    public void reusedPraiseRowDropsTheBadge() throws Exception {
        Activity detail = openPost();
        View content = detail.findViewById(android.R.id.content);
        tap(viewWithText(content, "赞 5"));
        awaitText(content, "早起鸟");
        View memberRow = (View) viewWithText(content, "早起鸟").getParent();
        ListView list = ((PostListView) detail.findViewById(R.id.fragment_section_post_detail_listview)).getRefreshableView();
        View reused = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, memberRow, list);
        assertEquals("夜航船", ((TextView) reused.findViewById(R.id.tv_name_item_section_praise)).getText().toString());
        assertNull(((ImageView) reused.findViewById(R.id.iv_identity_item_section_praise)).getDrawable());
    }

    // A tap on the author's avatar in the post's header opens the level page.
    @Test
    public void headerAvatarOpensLevelPage() throws Exception {
        Activity detail = openPost();
        View avatar = ((android.view.ViewGroup) detail.findViewById(com.bradaria.bbs.R.id.user_avatar)).getChildAt(0);
        tap(avatar);
        Activity level = BbsTestSupport.launchNext();
        assertTrue(level instanceof com.bradaria.app.ui.setting.SunlandLevelActivity);
    }

    // A reply that the server refuses shows the server's words; it is neither listed nor counted,
    // and stays in the input.
    @Test
    public void refusedReplyIsNotListed() throws Exception {
        AppTestSupport.answer("community/replyPost", "{\"rs\":0,\"rsdesp\":\"内容不符合社区规范\"}");
        Activity detail = openPost();
        View content = detail.findViewById(android.R.id.content);
        awaitText(content, "回复 2");
        EditText input = detail.findViewById(R.id.include_section_post_editlayout_edittext);
        input.setText("四楼：打卡第三天");
        tap(detail.findViewById(R.id.include_section_post_editlayout_iv_emoji));
        tap(detail.findViewById(R.id.include_section_post_editlayout_btn_send));
        assertTrue(await(() -> "内容不符合社区规范".equals(ShadowToast.getTextOfLatestToast())));
        AppTestSupport.settleCalls();
        assertNull(viewWithText(detail.findViewById(R.id.fragment_section_post_detail_listview), "四楼：打卡第三天"));
        assertNotNull(viewWithText(content, "回复 2"));
        assertEquals("四楼：打卡第三天", input.getText().toString());
    }

    // The more menu of the user's own post deletes it: the delete is sent and answered.
    @Test
    public void ownPostIsDeleted() throws Exception {
        PostNavigator.openPostDetail(1001);
        Activity detail = BbsTestSupport.launchNext();
        awaitText(detail.findViewById(android.R.id.content), "英语基础很差从哪开始");
        // the post without replies says so in words shown whole
        awaitText(detail.findViewById(android.R.id.content), "暂时还没有评论 ~");
        View hint = viewWithText(detail.findViewById(android.R.id.content), "暂时还没有评论 ~");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(hint.getGlobalVisibleRect(shown) && shown.height() == hint.getHeight());
        tap(detail.findViewById(R.id.toolbar_bbs_more_operations));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除贴子"));
        assertTrue(detail.isFinishing());
        assertTrue(await(() -> "主贴删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1001", param(server.requestsTo("community/post/deletePost").get(0), "postMasterId"));
    }

    // Following the author turns the button to followed; collecting from the more menu is sent; a
    // share to a WeChat friend is recorded.
    @Test
    public void followCollectAndShareAreSent() throws Exception {
        Activity detail = openPost();
        tap(detail.findViewById(R.id.layout_focus));
        assertTrue(await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.toolbar_bbs_tv_focus)).getText().toString());
        assertEquals("2002", param(server.requestsTo("community/followUser").get(0), "attentUserId"));
        tap(detail.findViewById(R.id.toolbar_bbs_more_operations));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏"));
        assertTrue(await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", param(server.requestsTo("community/collectPost").get(0), "isCollection"));
        // a cancel that fails keeps the post collected and says that the cancel failed
        AppTestSupport.fail("community/collectPost");
        tap(detail.findViewById(R.id.toolbar_bbs_more_operations));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏"));
        assertTrue(await(() -> "取消收藏失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        tap(detail.findViewById(R.id.include_section_post_editlayout_iv_share));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitText(sheet, "微信好友");
        tap((View) viewWithText(sheet, "微信好友").getParent());
        assertTrue(await(() -> !server.requestsTo("app/shareRecord").isEmpty()));
        assertEquals("Share1_weixin", param(server.requestsTo("app/shareRecord").get(0), "shareSource"));
    }
}
