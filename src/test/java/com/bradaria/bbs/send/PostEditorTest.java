/*
 * Exercises the post editor SectionSendPostActivity and three pickers (topic, board and mention)
 * under Robolectric. Editors come from editor(), which always opens the same board. The topic and
 * mention pickers are built directly, and the board picker is started through PostNavigator and
 * taken with BbsTestSupport.launchNext. Picks are checked through the Robolectric shadow's result
 * code and result intent, and sent data through the parameters of the requests the shared server
 * recorded. setUp clears those requests and saves a signed-in user before each test, and tearDown
 * restores AppTestSupport afterwards.
 */
package com.bradaria.bbs.send;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.tapItem;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradaria.app.AppTestSupport;
import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Writing a post, its Weibo switch, and the topic and board pickers. */
@RunWith(RobolectricTestRunner.class)
public class PostEditorTest {
    /**
     * Shared by all tests and set once, so setUp must clear its request log for each test to see
     * only its own requests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        // Saved before any editor or picker is built, since each test builds its activity after
        // setUp.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /**
     * Every editor gets the same board extras; the child id 21 is the value postIsSentToTheBoard
     * expects as albumChildId in the sendPost request.
     */
    private static SectionSendPostActivity editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionSendPostActivity.class);
        intent.putExtra("albumParentId", 11);
        intent.putExtra("albumChildId", 21);
        intent.putExtra("albumName", "考研-英语");
        return Robolectric.buildActivity(SectionSendPostActivity.class, intent).setup().get();
    }

    // A post written in a board is sent, its link is shortened for sharing, and the
    // editor closes.
    @Test
    public void postIsSentToTheBoard() {
        SectionSendPostActivity editor = editor();
        // findBinding starts at the send button and yields the screen's data binding, through
        // which the content field is reached as etContent.
        com.bradaria.bbs.databinding.ActivitySectionSendPostBinding binding =
                androidx.databinding.DataBindingUtil.findBinding(editor.findViewById(R.id.toolbar_bbs_btn_send));
        EditText text = binding.etContent;
        text.setText("今天学习了三个小时，继续加油");
        tap(editor.findViewById(R.id.toolbar_bbs_btn_send));
        assertTrue(await(() -> !server.requestsTo("community/sendPost").isEmpty()));
        // The sent content must match the typed text exactly.
        assertEquals("今天学习了三个小时，继续加油", param(server.requestsTo("community/sendPost").get(0), "content"));
        assertEquals("21", param(server.requestsTo("community/sendPost").get(0), "albumChildId"));
        assertTrue(await(() -> !server.requestsTo("shortUrlApi/create").isEmpty()));
        // Only param=901 inside longUrl is checked, not the whole link.
        assertTrue(param(server.requestsTo("shortUrlApi/create").get(0), "longUrl").contains("param=901"));
        // Closing follows the send and the link request, so it is awaited rather than checked at
        // once.
        assertTrue(await(editor::isFinishing));
    }

    // Text kept as a draft on leaving comes back as it was written in the next editor.
    @Test
    public void keptDraftComesBackAsWritten() {
        SectionSendPostActivity first = editor();
        com.bradaria.bbs.databinding.ActivitySectionSendPostBinding binding =
                androidx.databinding.DataBindingUtil.findBinding(first.findViewById(R.id.toolbar_bbs_btn_send));
        // The ampersand makes the check show that the draft comes back literally, character for
        // character.
        binding.etContent.setText("高数 & 英语");
        first.onBackPressed();
        // Back raises a dialog; choosing 保留 keeps the text as a draft and closes the editor.
        tap(viewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保留"));
        assertTrue(first.isFinishing());
        SectionSendPostActivity second = editor();
        EditText text = ((com.bradaria.bbs.databinding.ActivitySectionSendPostBinding)
                androidx.databinding.DataBindingUtil.findBinding(second.findViewById(R.id.toolbar_bbs_btn_send))).etContent;
        // The draft fills the new editor after it is built, so the test waits for non-empty text
        // before comparing it.
        assertTrue(await(() -> text.getText().length() > 0));
        assertEquals("高数 & 英语", text.getText().toString());
    }

    // Turning on the Weibo sync without the Weibo app ends in the app's failure notice.
    @Test
    public void weiboSyncFailsWithoutWeibo() {
        SectionSendPostActivity editor = editor();
        // With no Weibo app to hand the switch over to, the tap ends in the failure toast awaited
        // below.
        tap(editor.findViewById(R.id.include_section_post_editlayout_iv_weibo));
        assertTrue(await(() -> "开启微博同步失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    // The topic picker returns the chosen topic.
    @Test
    public void topicPickerReturnsTopic() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.bradaria.bbs.topic.TopicsChooseActivity.class);
        Activity picker = Robolectric.buildActivity(com.bradaria.bbs.topic.TopicsChooseActivity.class, intent).setup().get();
        // Either form of the title is accepted, with or without the surrounding # signs.
        assertTrue(await(() -> viewWithText(picker.findViewById(android.R.id.content), "#自考经验#") != null
                || viewWithText(picker.findViewById(android.R.id.content), "自考经验") != null));
        android.widget.ListView list = picker.findViewById(R.id.fragment_topics_choose_listview);
        // The row at position 1 is the one whose returned topic must be 自考经验.
        tapItem(list, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        TopicEntity topic = shadowOf(picker).getResultIntent().getParcelableExtra("topic");
        assertEquals("自考经验", topic.getTopicTitle());
    }

    // The end row below the topics picks nothing and leaves the picker open.
    @Test
    public void topicPickerEndRowPicksNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.bradaria.bbs.topic.TopicsChooseActivity.class);
        Activity picker = Robolectric.buildActivity(com.bradaria.bbs.topic.TopicsChooseActivity.class, intent).setup().get();
        assertTrue(await(() -> viewWithText(picker.findViewById(android.R.id.content), "#自考经验#") != null));
        android.widget.ListView list = picker.findViewById(R.id.fragment_topics_choose_listview);
        // The last position is the end row below the topics.
        tapItem(list, list.getCount() - 1);
        // Still open means the tap on the end row returned no topic.
        assertFalse(picker.isFinishing());
    }

    // The board picker lists the common and all boards and returns the chosen one.
    @Test
    public void boardPickerReturnsBoard() throws Exception {
        // signIn runs on top of the login saved in setUp before the board picker is started.
        com.bradaria.bbs.BbsTestSupport.signIn();
        PostNavigator.albumChooser(null).navigation();
        // launchNext hands back the activity that the navigation started.
        SectionChooseActivity picker = com.bradaria.bbs.BbsTestSupport.launchNext();
        android.view.View root = picker.getWindow().getDecorView();
        com.bradaria.bbs.BbsTestSupport.awaitText(root, "自考-管理学");
        com.bradaria.bbs.BbsTestSupport.awaitText(root, "考研-数学");
        // each group shows its title
        com.bradaria.bbs.BbsTestSupport.awaitText(root, "常用版块");
        com.bradaria.bbs.BbsTestSupport.awaitText(root, "全部版块");
        // The parent row is tapped, not the text itself, and the board it returns is checked
        // below.
        tap((android.view.View) viewWithText(root, "考研-数学").getParent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ConcernedAlbumsEntity album = shadowOf(picker).getResultIntent().getParcelableExtra("album");
        // 22 is the type the returned board 考研-数学 must carry.
        assertEquals(22, (int) album.getType());
    }

    // The board picker's bar shows its back, which closes the picker without a board.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void boardPickerClosesByItsBack() throws Exception {
        com.bradaria.bbs.BbsTestSupport.signIn();
        PostNavigator.albumChooser(null).navigation();
        SectionChooseActivity picker = com.bradaria.bbs.BbsTestSupport.launchNext();
        tap(picker.findViewById(R.id.toolbar_choose_section_iv_back));
        assertTrue(picker.isFinishing());
        // Closing by the back button sets no result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    // The mention picker lists recent users, searches by keyword and returns the user.
    @Test
    public void mentionPickerReturnsUser() {
        RemindingSeeActivity picker = Robolectric.buildActivity(RemindingSeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindingSeeActivity.class)).setup().get();
        android.view.View root = picker.findViewById(android.R.id.content);
        // Recent users show before any search is typed.
        com.bradaria.bbs.BbsTestSupport.awaitText(root, "夜航船");
        ((EditText) picker.findViewById(R.id.reminding_see_search)).setText("热心");
        com.bradaria.bbs.BbsTestSupport.awaitText(root, "热心助教");
        // The typed text is sent to the search as keyword.
        assertEquals("热心", param(server.requestsTo("community/searchAtUsers").get(0), "keyword"));
        tap((android.view.View) viewWithText(root, "热心助教").getParent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen user comes back under the extra "at", and its id must be 2010.
        assertEquals(2010, ((com.bradaria.core.span.at.AtUserEntity) shadowOf(picker).getResultIntent()
                .getParcelableExtra("at")).getUserId());
    }

    // Replies without a user list, for the recent users and for a search, show the empty state.
    @Test
    public void mentionPickerShowsEmptyForReplyWithoutUsers() throws Exception {
        // Both answers lack a user list: the recent users reply has only rs, and the search reply
        // only its paging fields.
        AppTestSupport.answer("community/recentAtUsers", "{\"rs\":1}");
        AppTestSupport.answer("community/searchAtUsers", "{\"pageIndex\":1,\"pageCount\":1}");
        RemindingSeeActivity picker = Robolectric.buildActivity(RemindingSeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindingSeeActivity.class)).setup().get();
        android.view.View empty = picker.findViewById(R.id.reminding_see_empty);
        assertTrue(await(() -> empty.getVisibility() == android.view.View.VISIBLE));
        ((EditText) picker.findViewById(R.id.reminding_see_search)).setText("热心");
        assertTrue(await(() -> !server.requestsTo("community/searchAtUsers").isEmpty()));
        // settleCalls lets the search answer arrive, so the empty state is checked after the reply
        // and not before it.
        AppTestSupport.settleCalls();
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
    }
}
