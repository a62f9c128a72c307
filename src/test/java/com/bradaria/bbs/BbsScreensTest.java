package com.bradaria.bbs;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.tapItem;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static com.bradaria.bbs.BbsTestSupport.launch;
import static com.bradaria.bbs.BbsTestSupport.launchNext;
import static com.bradaria.bbs.BbsTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.bbs.search.SearchResultChildActivity;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.ui.customView.LabelImageView;
import com.bradaria.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The community screens that the app opens by route or navigator call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BbsScreensTest {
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
        // a page's requests still in flight answer here, not while the next test sets up
        AppTestSupport.settle(300);
        AppTestSupport.restore();
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's footer row, or null while it is not laid out. */
    private static View footerOf(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof PostListFooterView) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the part of inner in sight lies within outer as shown. */
    private static boolean within(View inner, View outer) {
        android.graphics.Rect in = new android.graphics.Rect();
        android.graphics.Rect out = new android.graphics.Rect();
        return inner.getGlobalVisibleRect(in) && outer.getGlobalVisibleRect(out) && out.contains(in);
    }

    // A board shows its header, sub-boards, top posts and its post list.
    @Test
    public void sectionShowsHeaderTopPostsAndPosts() throws Exception {
        PostNavigator.openSection(11, 0);
        Activity section = launchNext();
        awaitText(content(section), "考研学院");
        awaitText(content(section), "[置顶] 本版规则");
        awaitText(content(section), "每日一句打卡");
        // the only page is in, so the footer ends the list
        awaitText(content(section), "没有更多了");
        assertNotNull(viewWithText(content(section), "数学"));
        assertEquals("11", param(server.requestsTo("community/postList").get(0), "albumParentId"));
    }

    // A post opened from a board and left with a change reloads the board's posts.
    @Test
    public void postLeftWithAChangeReloadsTheBoard() throws Exception {
        PostNavigator.openSection(11, 0);
        Activity section = launchNext();
        awaitText(content(section), "每日一句打卡");
        AppTestSupport.settleCalls();
        int loads = server.requestsTo("community/postList").size();
        View row = viewWithText(content(section), "每日一句打卡");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        ShadowActivity.IntentForResult[] post = new ShadowActivity.IntentForResult[1];
        // the board's own start is recorded before it
        assertTrue(await(() -> (post[0] = shadowOf(section).getNextStartedActivityForResult()) != null
                && post[0].intent.getComponent().getClassName().endsWith("SectionPostDetailActivity")));
        shadowOf(section).receiveResult(post[0].intent, Activity.RESULT_OK, null);
        assertTrue(await(() -> server.requestsTo("community/postList").size() > loads));
    }

    // An agency shows its majors; a major opens its own page. Each page's bar holds its title and its back,
    // which closes the page.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void agencyShowsMajorsAndOpensOne() throws Exception {
        ARouter.getInstance().build("/bbs/agencyparent").withInt("albumParentId", 31)
                .withString("albumName", "财经学院").navigation();
        Activity parent = launchNext();
        awaitText(content(parent), "会计学");
        assertEquals("31", param(server.requestsTo("community/agencyParentDetail").get(0), "albumParentId"));
        assertTrue(within(viewWithText(content(parent), "财经学院"), parent.findViewById(R.id.m_toolbar)));
        tap(viewWithText(content(parent), "金融学"));
        Activity child = launchNext();
        awaitText(content(child), "金融学专业学习货币银行与投资");
        View bar = child.findViewById(R.id.m_toolbar);
        assertTrue(within(viewWithText(bar, "金融学"), bar));
        assertTrue(within(child.findViewById(R.id.m_back_btn), bar));
        tap(child.findViewById(R.id.m_back_btn));
        assertTrue(child.isFinishing());
    }

    // A major without a name gets no label, and the labels after it still open their own majors.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void agencyMajorAfterAnUnnamedOneOpensItself() throws Exception {
        AppTestSupport.answer("community/agencyParentDetail", "{\"albumParentId\":31,\"albumParentName\":\"财经学院\","
                + "\"agencyDesp\":\"财经学院开设会计与金融两个专业\",\"agencyChilds\":["
                + "{\"albumChildId\":311,\"albumParentId\":31,\"agencyName\":\"会计学\"},"
                + "{\"albumChildId\":313,\"albumParentId\":31,\"agencyName\":\"\"},"
                + "{\"albumChildId\":312,\"albumParentId\":31,\"agencyName\":\"金融学\"}]}");
        ARouter.getInstance().build("/bbs/agencyparent").withInt("albumParentId", 31)
                .withString("albumName", "财经学院").navigation();
        Activity parent = launchNext();
        awaitText(content(parent), "金融学");
        tap(viewWithText(content(parent), "金融学"));
        Activity child = launchNext();
        awaitText(content(child), "金融学专业学习货币银行与投资");
    }

    // An impression shows above its comments; a comment row opens its floor by the
    // "/impression/floor" route, and a reply to one of the floor's replies is sent there.
    // Nothing in the app opens the impression itself, so the test starts it directly.
    @Test
    public void impressionShowsCommentsAndFloorSendsReply() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bradaria.bbs.user.impression.ImpressionDetailActivity.class).putExtra("impressionId", 3001);
        Activity detail = launch(intent);
        awaitText(content(detail), "老师讲得很细，答疑也及时");
        awaitText(content(detail), "小雨：请问是哪门课呀");
        View row = viewWithText(content(detail), "老师的课确实值得推荐");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity floor = launchNext();
        awaitText(content(floor), "老师讲得很细，答疑也及时");
        awaitText(content(floor), "路人甲楼主：同感，跟着老师学了三个月");
        assertEquals("3101", param(server.requestsTo("community/commentFloor").get(0), "id"));
        tap(viewWithText(content(floor), "路人甲楼主：同感，跟着老师学了三个月"));
        ((android.widget.EditText) floor.findViewById(R.id.impression_floor_input)).setText("谢谢推荐");
        tap(floor.findViewById(R.id.impression_floor_send));
        assertTrue(await(() -> !server.requestsTo("community/sendFloorReply").isEmpty()));
        okhttp3.mockwebserver.RecordedRequest sent = server.requestsTo("community/sendFloorReply").get(0);
        assertEquals("谢谢推荐", param(sent, "content"));
        assertEquals("3101", param(sent, "id"));
        assertEquals("2016", param(sent, "replyToUserid"));
    }

    // A sent comment, without replies, heads the reloaded comments; its row shows no replies of the
    // row it takes over.
    @Test
    public void impressionSentCommentShowsNoOtherReplies() throws Exception {
        Activity detail = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bradaria.bbs.user.impression.ImpressionDetailActivity.class).putExtra("impressionId", 3001));
        awaitText(content(detail), "小雨：请问是哪门课呀");
        AppTestSupport.answer("community/sendImpressionComment", "{\"rs\":1}");
        AppTestSupport.answer("community/commentsByImpression", "{\"pageIndex\":1,\"pageCount\":1,\"resultList\":["
                + "{\"id\":3103,\"name\":\"小明\",\"labels\":[],\"level\":1001,\"summary\":\"我也觉得不错\",\"count\":1,\"flag\":0,\"status\":0,\"sortOrder\":0},"
                + "{\"id\":3101,\"name\":\"路人甲\",\"labels\":[],\"tags\":[{\"label\":\"小雨\",\"color\":\"请问是哪门课呀\",\"weight\":2017}],\"level\":2016,\"summary\":\"老师的课确实值得推荐\",\"count\":3,\"flag\":0,\"status\":0,\"sortOrder\":2}]}");
        ((android.widget.EditText) detail.findViewById(R.id.impression_detail_input)).setText("我也觉得不错");
        tap(detail.findViewById(R.id.impression_detail_send));
        View list = detail.findViewById(R.id.impression_detail_list);
        awaitText(list, "我也觉得不错");
        View row = viewWithText(list, "我也觉得不错");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        assertNull(viewWithText(row, "小雨：请问是哪门课呀"));
    }

    /** Opens the album grid on the given photos and taps the one at the position. */
    private static Activity openAlbumPhoto(String picsJson, int position) throws Exception {
        java.util.ArrayList<com.bradaria.core.greendao.entity.HomeAlbumListEntity> pics = new com.google.gson.Gson().fromJson(
                picsJson,
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.bradaria.core.greendao.entity.HomeAlbumListEntity>>() { }.getType());
        Activity album = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bradaria.bbs.user.album.AlbumActivity.class).putParcelableArrayListExtra("pics", pics));
        RecyclerView grid = album.findViewById(R.id.album_grid);
        AppTestSupport.settle(300);
        tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.album_photo));
        return launchNext();
    }

    // Album: a tap on a photo of the grid opens it in the pager, with its praise count
    // and the users who praised it. Nothing in the app opens the grid, so the test starts it.
    @Test
    public void albumPhotoOpensWithItsPraises() throws Exception {
        Activity detail = openAlbumPhoto("[{\"id\":41,\"userId\":2003,\"praiseCount\":2,\"pictureUrl\":\"http://localhost/a.png\",\"createTime\":\"2026-12-01 09:30:00\"},"
                + "{\"id\":42,\"userId\":2003,\"praiseCount\":7,\"pictureUrl\":\"http://localhost/b.png\",\"createTime\":\"2026-12-02 09:30:00\"}]", 1);
        awaitText(content(detail), "7");
        assertTrue(await(() -> server.requestsTo("community/albumPraiseList").stream()
                .anyMatch(r -> "42".equals(param(r, "id")))));
    }

    // A praise of the impression that the server does not take leaves its count as it was.
    @Test
    public void impressionPraiseFailedKeepsCount() throws Exception {
        AppTestSupport.fail("community/praiseImpression");
        Activity detail = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bradaria.bbs.user.impression.ImpressionDetailActivity.class).putExtra("impressionId", 3001));
        android.widget.TextView count = detail.findViewById(R.id.headerview_section_post_detail_tv_share);
        assertTrue(await(() -> "5".contentEquals(count.getText())));
        tap(detail.findViewById(R.id.headerview_section_post_detail_iv_share));
        assertTrue(await(() -> !server.requestsTo("community/praiseImpression").isEmpty()));
        AppTestSupport.settleCalls();
        assertEquals("5", count.getText().toString());
    }

    // Album: after the server refuses a praise of a photo, the praise can be tried again.
    @Test
    public void albumPraiseRefusedCanBeTriedAgain() throws Exception {
        AppTestSupport.answer("community/albumPraise", "{\"rs\":0}");
        Activity detail = openAlbumPhoto("[{\"id\":41,\"userId\":2003,\"praiseCount\":2,\"pictureUrl\":\"http://localhost/a.png\",\"createTime\":\"2026-12-01 09:30:00\"}]", 0);
        View thumbUp = detail.findViewById(R.id.album_detail_thumbUp);
        AppTestSupport.settleCalls();
        tap(thumbUp);
        assertTrue(await(() -> "点赞或取消点赞失败".equals(ShadowToast.getTextOfLatestToast())));
        tap(thumbUp);
        assertTrue(await(() -> server.requestsTo("community/albumPraise").size() == 2));
    }

    // A floor shows its text and replies; a reply is sent on the floor.
    @Test
    public void floorShowsRepliesAndSendsOne() throws Exception {
        ARouter.getInstance().build("/bbs/floor").withInt("postSlaveId", 1101).navigation();
        Activity floor = launchNext();
        awaitText(content(floor), "二楼：我也在背单词，一起打卡");
        awaitText(content(floor), "晨读小组楼主：好呀明天见");
        ((android.widget.EditText) floor.findViewById(R.id.post_floor_input)).setText("我也来");
        tap(floor.findViewById(R.id.post_floor_send));
        assertTrue(await(() -> !server.requestsTo("community/floorReplyAdd").isEmpty()));
        okhttp3.mockwebserver.RecordedRequest sent = server.requestsTo("community/floorReplyAdd").get(0);
        assertEquals("我也来", param(sent, "content"));
        assertEquals("1101", param(sent, "postSlaveId"));
    }

    // The topic page lists the categories and the followed topics; of more than five followed, five show and
    // the row 访问更多话题 opens them all. The bar's back closes the page.
    @Test
    public void topicCategoriesAndTopics() throws Exception {
        StringBuilder followed = new StringBuilder("{\"topicId\":41,\"topicTitle\":\"考研倒计时\"}");
        for (int i = 2; i <= 6; i++) {
            followed.append(",{\"topicId\":").append(40 + i).append(",\"topicTitle\":\"话题").append(i).append("\"}");
        }
        AppTestSupport.answer("community/classifyTopicList@classifyId=0", "{\"pageCount\":1,\"resultList\":[" + followed + "]}");
        PostNavigator.openTopicList();
        Activity topics = launchNext();
        awaitText(content(topics), "考试攻略");
        assertNotNull(viewWithText(content(topics), "我的话题"));
        awaitText(content(topics), "#考研倒计时#");
        awaitText(content(topics), "访问更多话题");
        android.widget.ExpandableListView list = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView)
                topics.findViewById(R.id.activity_nice_topic_list_lv)).getRefreshableView();
        tapItem(list, list.getPositionForView(viewWithText(content(topics), "访问更多话题")));
        awaitText(content(launchNext()), "#话题6#");
        tap(topics.findViewById(R.id.toolbar_nice_topic_list_iv_back));
        assertTrue(topics.isFinishing());
    }

    // A topic opened by its title shows its own head and its posts, each once.
    @Test
    public void topicShowsItsPosts() throws Exception {
        PostNavigator.openTopic("自考经验", null);
        Activity topic = launchNext();
        awaitText(content(topic), "下班后怎么安排复习");
        awaitText(content(topic), "35人参与讨论");
        assertEquals("自考经验", param(server.requestsTo("community/getPostByTopic").get(0), "topicName"));
        // the page after the last one adds nothing and keeps the head: the head, its one post and the footer
        assertTrue(await(() -> server.requestsTo("community/getPostByTopic").stream().anyMatch(r -> "2".equals(param(r, "pageNo")))));
        AppTestSupport.settleCalls();
        assertEquals(3, firstList(content(topic)).getAdapter().getItemCount());
        awaitText(content(topic), "35人参与讨论");
    }

    // A page that fails to load is asked for again by a tap on the footer.
    @Test
    public void topicRetriesAFailedPage() throws Exception {
        String secondPage = "community/getPostByTopic@pageNo=2@topicName=%E8%87%AA%E8%80%83%E7%BB%8F%E9%AA%8C";
        AppTestSupport.answer(secondPage, "<html>502 Bad Gateway</html>");
        PostNavigator.openTopic("自考经验", null);
        Activity topic = launchNext();
        awaitText(content(topic), "下班后怎么安排复习");
        View[] footer = new View[1];
        assertTrue(await(() -> (footer[0] = footerOf(firstList(content(topic)))) != null
                && viewWithText(footer[0], "加载失败，点击重试") != null));
        AppTestSupport.restore();
        tap(footer[0]);
        assertTrue(await(() -> viewWithText(footer[0], "没有更多了") != null));
        assertEquals(2, server.requestsTo("community/getPostByTopic").stream().filter(r -> "2".equals(param(r, "pageNo"))).count());
    }

    // A subject from the featured page shows its cover text and its posts; the bar's white title lies over
    // the subject's cover and reads on it.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void subjectShowsItsPosts() throws Exception {
        PostNavigator.openSubject(81);
        Activity subject = launchNext();
        awaitText(content(subject), "图表作文模板");
        awaitText(content(subject), "十篇高分范文");
        android.widget.TextView title = (android.widget.TextView) viewWithText(subject.getWindow().getDecorView(), "英语作文模板专题");
        View cover = subject.findViewById(R.id.cover);
        assertTrue(within(title, cover));
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(title.getCurrentTextColor(),
                ((android.graphics.drawable.ColorDrawable) cover.getBackground()).getColor()) >= 4.5);
        assertEquals("81", param(server.requestsTo("community/subject/getSubjectDetailOfPostList").get(0), "subjectId"));
        // the bar's back shows its word and closes the page
        View back = subject.findViewById(R.id.actionbarButtonBack);
        assertTrue(back instanceof LabelImageView && "返回".contentEquals(back.getContentDescription()));
        tap(back);
        assertTrue(subject.isFinishing());
    }

    // The hot activities list, opened from the featured page's "more", lists each event once.
    @Test
    public void hotActivitiesAreListed() throws Exception {
        Activity events = launch(com.bradaria.bbs.event.HotEventListActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication()));
        awaitText(content(events), "真题模考周");
        assertNotNull(viewWithText(content(events), "320人正在参与"));
        // the page after the last one adds nothing: the two events and the footer
        AppTestSupport.settle(500);
        assertEquals(3, firstList(content(events)).getAdapter().getItemCount());
    }

    // A question lists its answers, each with its grade on its name's line, above its date; an answer opens its
    // detail.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xxhdpi")
    public void questionListsAnswersAndOpensOne() throws Exception {
        PostNavigator.openQuestionDetail(91);
        Activity question = launchNext();
        awaitText(content(question), "上下限跟着新变量一起换");
        assertNotNull(viewWithText(content(question), "全部回答 (2)"));
        // the page after the last one adds nothing: the head, the two answers and the footer
        assertTrue(await(() -> server.requestsTo("community/questionDetail").size() == 2));
        AppTestSupport.settleCalls();
        assertEquals(4, firstList(content(question)).getAdapter().getItemCount());
        View answerRow = firstList(content(question)).findViewHolderForAdapterPosition(2).itemView;
        View grade = answerRow.findViewById(R.id.item_question_detail_answer_info_post_user_tv_grade);
        int[] gradeAt = new int[2];
        int[] dateAt = new int[2];
        grade.getLocationOnScreen(gradeAt);
        answerRow.findViewById(R.id.item_question_detail_answer_info_post_user_tv_create_time).getLocationOnScreen(dateAt);
        assertTrue(gradeAt[1] + grade.getHeight() <= dateAt[1]);
        // the comment picture shows on its own fill, apart from the word beside it
        android.widget.ImageView comment = answerRow.findViewById(R.id.item_question_detail_answer_comment);
        View commentWord = answerRow.findViewById(R.id.item_question_detail_answer_comment_num);
        assertEquals("评论", ((android.widget.TextView) commentWord).getText().toString());
        assertNotNull(comment.getDrawable());
        int[] commentAt = new int[2];
        int[] wordAt = new int[2];
        comment.getLocationOnScreen(commentAt);
        commentWord.getLocationOnScreen(wordAt);
        assertTrue(commentAt[0] + comment.getWidth() < wordAt[0]);
        tap(viewWithText(content(question), "上下限跟着新变量一起换"));
        Intent next = shadowOf(question).getNextStartedActivity();
        assertEquals(com.bradaria.bbs.qa.AnswerDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    // A question that carries no time opens with its answers, its update time left blank.
    @Test
    public void questionWithoutTimeShowsAnswers() throws Exception {
        AppTestSupport.answer("community/questionDetail", "{\"rs\":1,\"resultMessage\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"totalCount\":1,\"questionId\":91,\"userId\":2008,\"userNickname\":\"提问的同学\",\"content\":\"定积分换元后上下限怎么变\","
                + "\"answerCount\":1,\"isVip\":0,\"mediaLinks\":[],\"resultList\":[{\"answerId\":92,\"questionId\":91,\"userId\":2009,"
                + "\"userNickname\":\"热心学长\",\"answerContent\":\"上下限跟着新变量一起换\",\"isVip\":0,\"mediaLinks\":[]}]}}");
        PostNavigator.openQuestionDetail(91);
        Activity question = launchNext();
        awaitText(content(question), "上下限跟着新变量一起换");
        assertNotNull(viewWithText(content(question), "更新于"));
    }

    // When the server refuses to delete the asker's question, the question stays open and the app says so.
    @Test
    public void refusedQuestionDeleteKeepsQuestion() throws Exception {
        AppTestSupport.answer("community/questionDetail", "{\"rs\":1,\"resultMessage\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"totalCount\":1,\"questionId\":91,\"userId\":1001,\"userNickname\":\"小明\",\"content\":\"定积分换元后上下限怎么变\","
                + "\"answerCount\":1,\"createTime\":\"2026-12-14 07:00:00\",\"isVip\":0,\"mediaLinks\":[],\"resultList\":[{\"answerId\":92,"
                + "\"questionId\":91,\"userId\":2009,\"userNickname\":\"热心学长\",\"answerContent\":\"上下限跟着新变量一起换\",\"isVip\":0,\"mediaLinks\":[]}]}}");
        AppTestSupport.answer("community/deleteQuestion", "{\"rs\":0,\"resultMessage\":\"已有回答的问题不能删除\"}");
        PostNavigator.openQuestionDetail(91);
        Activity question = launchNext();
        awaitText(content(question), "上下限跟着新变量一起换");
        tap(question.findViewById(R.id.toolbar_question_detail_delete));
        tap(viewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(await(() -> !server.requestsTo("community/deleteQuestion").isEmpty()));
        AppTestSupport.settleCalls();
        assertEquals("问题删除失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!question.isFinishing());
    }

    // The share sheet lists its targets; sharing a question to a WeChat friend goes to
    // WeChat (not on this device, so the app says so) and records the share.
    @Test
    public void questionSharedToWeChat() throws Exception {
        PostNavigator.openQuestionDetail(91);
        Activity question = launchNext();
        awaitText(content(question), "全部回答 (2)");
        tap(question.findViewById(R.id.toolbar_question_detail_share));
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitText(sheet, "微信好友");
        assertEquals(3, firstList(sheet).getChildCount());
        tap((View) viewWithText(sheet, "微信好友").getParent());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(await(() -> !server.requestsTo("app/recordShare").isEmpty()));
        assertEquals("91", param(server.requestsTo("app/recordShare").get(0), "serviceId"));
        assertEquals("Share_weixin", param(server.requestsTo("app/recordShare").get(0), "shareSource"));
    }

    // An answer's detail lists its comments; a comment is sent, and the detail reloads.
    @Test
    public void answerDetailListsCommentsAndSendsOne() throws Exception {
        Activity answer = launch(com.bradaria.bbs.qa.AnswerDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), 92));
        awaitText(content(answer), "讲得清楚");
        assertNotNull(viewWithText(content(answer), "学到了"));
        assertEquals("92", param(server.requestsTo("community/answerDetail").get(0), "answerId"));
        android.widget.EditText input = answer.findViewById(R.id.answer_detail_input);
        input.setText("换元这一步终于懂了");
        tap(answer.findViewById(R.id.answer_detail_send));
        assertTrue(await(() -> input.length() == 0));
        assertEquals("换元这一步终于懂了", param(server.requestsTo("community/answerComment").get(0), "commentContent"));
        assertEquals("92", param(server.requestsTo("community/answerComment").get(0), "answerId"));
        assertTrue(await(() -> server.requestsTo("community/answerDetail").size() == 2));
    }

    // A comment's praise that the server does not take is taken back from the count shown.
    @Test
    public void failedCommentPraiseIsTakenBack() throws Exception {
        AppTestSupport.fail("community/praiseComment");
        Activity answer = launch(com.bradaria.bbs.qa.AnswerDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), 92));
        awaitText(content(answer), "讲得清楚");
        View row = viewWithText(content(answer), "讲得清楚");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        android.widget.TextView count = row.findViewById(R.id.item_answer_detail_comment_praise_num);
        assertEquals("1", count.getText().toString());
        tap(count);
        assertTrue(await(() -> !server.requestsTo("community/praiseComment").isEmpty()));
        AppTestSupport.settleCalls();
        assertEquals("1", count.getText().toString());
    }

    // The question list shows the asked questions; a question opens with its own answer, once.
    @Test
    public void questionListShowsQuestions() throws Exception {
        PostNavigator.openQaList();
        Activity list = launchNext();
        awaitText(content(list), "问 英语二的作文要背模板吗");
        View row = viewWithText(content(list), "问 英语二的作文要背模板吗");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity question = launch(shadowOf(list).getNextStartedActivity());
        awaitText(content(question), "建议理解后再背");
        assertTrue(await(() -> server.requestsTo("community/questionDetail").size() == 2));
        AppTestSupport.settleCalls();
        assertEquals(3, firstList(content(question)).getAdapter().getItemCount());
        // its answer opens as itself, without another answer's comments
        tap(viewWithText(content(question), "建议理解后再背"));
        Activity answer = launch(shadowOf(question).getNextStartedActivity());
        awaitText(content(answer), "建议理解后再背");
        AppTestSupport.settleCalls();
        assertNull(viewWithText(content(answer), "讲得清楚"));
    }

    // A comment's thread on an answer shows the comment across the width and its replies, each once, under
    // the page's one bar, whose back closes it.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void answerCommentThreadShowsReplies() throws Exception {
        Activity answer = launch(com.bradaria.bbs.qa.AnswerDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), 92));
        awaitText(content(answer), "讲得清楚");
        tap(viewWithText(content(answer), "讲得清楚"));
        Activity floor = launch(shadowOf(answer).getNextStartedActivity());
        awaitText(content(floor), "讲得清楚");
        awaitText(content(floor), "路过的同学 回复 热心学长：再问一个问题");
        // the page after the last one adds nothing: the comment, its two replies and the footer
        AppTestSupport.settle(500);
        assertEquals(4, firstList(content(floor)).getAdapter().getItemCount());
        assertEquals("95", param(server.requestsTo("community/commentReplyList").get(0), "commentId"));
        assertEquals(firstList(content(floor)).getWidth(), ((View) viewWithText(content(floor), "讲得清楚").getParent()).getWidth());
        assertNull(((androidx.appcompat.app.AppCompatActivity) floor).getSupportActionBar());
        java.util.ArrayList<View> back = new java.util.ArrayList<>();
        floor.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(back.get(0));
        assertTrue(floor.isFinishing());
    }

    // "my questions" from the Mine tab lists the replied and open questions.
    @Test
    public void myQuestionsFromMineTab() throws Exception {
        com.bradaria.app.ui.main.HomeActivity home = org.robolectric.Robolectric
                .buildActivity(com.bradaria.app.ui.main.HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(com.bradaria.ucapp.R.id.layoutControlBar)).getChildAt(4));
        assertTrue(await(() -> home.findViewById(com.bradaria.ucapp.R.id.ll_myask) != null));
        tap(home.findViewById(com.bradaria.ucapp.R.id.ll_myask));
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().endsWith("MyAskListActivity"));
        Activity mine = launch(next);
        awaitText(content(mine), "数学线代特征值求法");
        assertNotNull(viewWithText(content(mine), "英语二作文字数要求"));
    }

    // The study tab of a new user shows the free courses of the default region.
    @Test
    public void freeCoursesOnStudyTab() throws Exception {
        com.bradaria.core.utils.UserUtils.setLearnMode(org.robolectric.RuntimeEnvironment.getApplication(), false);
        com.bradaria.app.ui.main.HomeActivity home = org.robolectric.Robolectric
                .buildActivity(com.bradaria.app.ui.main.HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(com.bradaria.ucapp.R.id.layoutControlBar)).getChildAt(1));
        View root = home.findViewById(android.R.id.content);
        awaitText(root, "人力资源管理");
        assertEquals("4", param(server.requestsTo("community/applesson/getHomeInfoList").get(0), "regionId"));
        // a course's row opens the page of its major
        tap((View) viewWithText(root, "人力资源管理").getParent());
        Intent[] web = new Intent[1];
        assertTrue(await(() -> (web[0] = nextStarted()) != null && web[0].hasExtra("url")));
        assertTrue(web[0].getStringExtra("url").contains("h5/courseTopic?majorId=202&majorName="));
        // the region's name opens the region picker, whose back shows its word and closes it
        tap(((ViewGroup) root.findViewById(R.id.toolbar_home_free)).getChildAt(0));
        Activity picker = launch(shadowOf(home).getNextStartedActivity());
        View back = picker.findViewById(R.id.actionbarButtonBack);
        assertTrue(back instanceof LabelImageView && "返回".contentEquals(back.getContentDescription()));
        tap(back);
        assertTrue(picker.isFinishing());
    }

    // The post search lists matching posts; its footer opens the feedback form,
    // which sends the user's note with the keyword.
    @Test
    public void postSearchAndFeedback() throws Exception {
        PostNavigator.openSearch("高数");
        Activity search = launchNext();
        awaitText(content(search), "高数错题整理");
        assertEquals("高数", param(server.requestsTo("community/postSearch").get(0), "searchContent"));
        tap(viewWithText(content(search), "没找到想要的内容？点此反馈"));
        Activity feedback = launchNext();
        ((android.widget.EditText) feedback.findViewById(R.id.feedback_input)).setText("想看高数真题");
        tap(feedback.findViewById(R.id.feedback_submit));
        assertTrue(await(() -> "问题已反馈".equals(ShadowToast.getTextOfLatestToast())));
        okhttp3.mockwebserver.RecordedRequest sent = server.requestsTo("community/search/globalSearchFeedback").get(0);
        assertEquals("想看高数真题", param(sent, "feedBackContent"));
        assertEquals("高数", param(sent, "keyword"));
    }

    // Rob the sofa lists the posts still without a reply, with their count.
    @Test
    public void robSofaListsUnansweredPosts() throws Exception {
        ARouter.getInstance().build("/bbs/robsofa").navigation();
        Activity sofa = launchNext();
        awaitText(content(sofa), "第一次发帖求指导");
        awaitText(content(sofa), "2");
        tap(viewWithText(content(sofa), "抢沙发"));
        Activity post = launchNext();
        awaitText(content(post), "英语基础很差从哪开始");
        assertEquals("1001", param(server.requestsTo("community/postDetail").get(0), "postMasterId"));
        // a post without replies shows none of another post's
        assertTrue(await(() -> !server.requestsTo("community/commentList").isEmpty()));
        AppTestSupport.settleCalls();
        assertNull(viewWithText(content(post), "二楼：我也在背单词，一起打卡"));
    }

    // The collected posts, opened as the Mine tab opens them.
    @Test
    public void collectedPostsAreListed() throws Exception {
        ARouter.getInstance().build("/bbs/collection").navigation();
        Activity collection = launchNext();
        awaitText(content(collection), "高数错题整理");
    }

    // The global search groups the posts, each row opening its own post; "more" lists
    // every post found.
    @Test
    public void searchListsPostsAndMore() throws Exception {
        PostNavigator.openFeedSearch("高数");
        Activity result = launchNext();
        awaitText(content(result), "高数公式表");
        assertEquals("高数", param(server.requestsTo("community/search/globalSearch").get(0), "keyword"));
        // a post's praise is a small picture with its word
        View praise = content(result).findViewById(R.id.praise_icon);
        assertTrue(praise instanceof LabelImageView && "赞".contentEquals(praise.getContentDescription()));
        assertTrue(praise.getWidth() < content(result).getWidth() / 10);
        tap(viewWithText(content(result), "高数错题整理"));
        awaitText(content(launchNext()), "极限这一章的错题");
        tap(viewWithText(content(result), "高数公式表"));
        awaitText(content(launchNext()), "常用积分公式");
        View more = content(result).findViewById(R.id.tv_search_result_more_count);
        tap(more);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(SearchResultChildActivity.class.getName(), next.getComponent().getClassName());
        Activity child = launch(next);
        awaitText(content(child), "[图片]常用积分公式");
        assertEquals("4", param(server.requestsTo("community/search/searchByType").get(0), "searchType"));
    }

    // A user's page shows the user, the counts and the questions answered; follow
    // follows.
    @Test
    public void userPageShowsInfoAndFollows() throws Exception {
        com.bradaria.core.Navigator.openUserProfile(4001);
        Activity user = launchNext();
        awaitText(content(user), "王老师");
        awaitText(content(user), "15");
        awaitText(content(user), "英语二的作文要背模板吗");
        // The page's own relation answer lands first, so it can't undo the follow.
        assertTrue(await(() -> !server.requestsTo("community/userRelation").isEmpty()));
        AppTestSupport.settleCalls();
        tap(user.findViewById(R.id.follow));
        awaitText(content(user), "已关注");
        assertEquals("4001", param(server.requestsTo("community/attentionUser").get(0), "attentUserId"));
    }

    // A post names its author as the author's own page does.
    @Test
    public void postNamesAuthorAsOwnPage() throws Exception {
        PostNavigator.openPostDetail(601);
        android.widget.TextView name = launchNext().findViewById(R.id.toolbar_bbs_tv_user_name);
        assertTrue(await(() -> "早起鸟".contentEquals(name.getText())));
        com.bradaria.core.Navigator.openUserProfile(2004);
        awaitText(content(launchNext()), "早起鸟");
    }

    // All topics (nothing in the tree opens the screen, so the test starts it); a topic opens its posts.
    @Test
    public void allTopicsOpenTopic() throws Exception {
        Activity topics = launch(com.bradaria.bbs.topic.TopicListActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        awaitText(content(topics), "#自考经验#");
        android.widget.ListView list = topics.findViewById(R.id.lv_topic);
        tapItem(list, 1);
        assertEquals("自考经验", launchNext().getIntent().getStringExtra("topicTitle"));
    }

    // The Mine tab's head opens the signed-in user's own page.
    @Test
    public void mineHeadOpensOwnPage() throws Exception {
        com.bradaria.app.ui.main.HomeActivity home =
                org.robolectric.Robolectric.buildActivity(com.bradaria.app.ui.main.HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(com.bradaria.ucapp.R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(com.bradaria.ucapp.R.id.ll_head_top));
        Activity user = launchNext();
        awaitText(content(user), "学员");
        assertNull(viewWithText(content(user), "王老师"));
        assertEquals("1001", param(server.requestsTo("mobile_um/userManage/getPersonalInfo").get(0), "userId"));
    }

    // 王老师's page offers 礼物, her gifts; the givers' ranking, and sending a gift from the balance.
    @Test
    public void teacherGiftsRankAndSend() throws Exception {
        com.bradaria.core.Navigator.openUserProfile(4001);
        Activity teacher = launchNext();
        View present = teacher.findViewById(R.id.layout_present);
        assertTrue(await(() -> present.isShown()));
        tap(present);
        Activity gifts = launchNext();
        assertEquals(4001, gifts.getIntent().getIntExtra("userId", 0));
        RecyclerView grid = firstList(content(gifts));
        assertTrue(await(() -> grid.getChildCount() == 2));
        tap(gifts.findViewById(R.id.headerRightText));
        Activity rank = launchNext();
        awaitText(content(rank), "一杯咖啡");
        assertNotNull(viewWithText(content(rank), "送花的同学"));

        tap(grid.getChildAt(0));
        Activity send = launchNext();
        awaitText(content(send), "10青禾元/个");
        tap(send.findViewById(R.id.send_gift_bottom_send));
        assertTrue(await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast())));
        okhttp3.mockwebserver.RecordedRequest sent =
                server.requestsTo("mobile_um/score_system/addScoreRecordForQAndA").get(0);
        assertEquals("4001", param(sent, "relId"));
        assertEquals("-10", param(sent, "sunlandAmount"));
    }

    // Failed answers: the collections show their error page after the loading state, and the
    // agency page says the request failed.
    @Test
    public void failedAnswersShowTheirErrorStates() throws Exception {
        AppTestSupport.fail("community/collectionPostList");
        AppTestSupport.fail("community/agencyParentDetail");
        ARouter.getInstance().build("/bbs/collection").navigation();
        Activity collection = launchNext();
        View error = collection.findViewById(R.id.layout_error);
        assertTrue(await(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, collection.findViewById(R.id.layout_loading).getVisibility());
        ARouter.getInstance().build("/bbs/agencyparent").withInt("albumParentId", 31).navigation();
        launchNext();
        assertTrue(await(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
