package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import chat.im.sdk.base.api.manager.ConnectionClient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ImageChooseDialogFragment;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.ui.chat.bulletin.BulletinEditActivity;
import com.bradaria.message.ui.chat.group.GroupDetailActivity;
import com.bradaria.message.ui.chat.sungroup.GroupChatActivityrv;
import com.bradaria.message.ui.groupHomework.GroupHomeworkActivity;
import com.bradaria.message.ui.groupdata.GroupDataActivity;
import com.bradaria.message.ui.groupfile.GroupFileActivity;
import com.bradaria.message.ui.groupnotice.GroupNoticeActivity;
import com.bradaria.message.ui.learngroup.LearnGroupCreateActivity;
import com.bradaria.message.ui.learngroup.LearnGroupCreatePermissionActivity;
import com.bradaria.message.ui.learngroup.choose.SubjectModule;
import com.bradaria.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** A group's detail page and the pages it opens, and creating a learning group. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        AppTestSupport.routeFromThisApp();
        signIn(0);
        // the database outlives each test: an earlier test's answers (a group chat's members) land
        // first, then the groups are synced afresh here
        AppTestSupport.settleCalls();
        com.bradaria.app.DaoSession db = com.bradaria.core.greendao.dao.DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication());
        db.getGroupEntityDao().deleteAll();
        db.getGroupMemberEntityDao().deleteAll();
        db.getSessionEntityDao().deleteAll();
    }

    /** Signs in with the given IM id, which the IM manager, signed out of an earlier test, reads afresh. */
    private static void signIn(int imUserId) throws Exception {
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        MessageTestSupport.signedOutIm();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"imUserId\":" + imUserId + "}"));
    }

    /** Signs in with the given IM id and connects to the IM server, as the app does once it shows. */
    private static void connectAs(int imUserId) throws Exception {
        signIn(imUserId);
        SimpleImManager.getInstance().onAppVisible();
        SimpleImManager.getInstance().loginWithDeviceInfo(imUserId, 1001, "", 0);
        assertTrue(await(() -> ConnectionClient.getInstance().isConnected(), 8000));
    }

    @After
    public void tearDown() throws Exception {
        SimpleImManager.getInstance().logOut();
        AppTestSupport.restore();
    }

    private static <T extends Activity> T started(android.content.ContextWrapper from, Class<T> screen) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((android.app.Application) from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The groups synced at IM login are stored, and the group's members as its chat stores them;
     * a share card in the chat opens one's detail page. The page loads its members from the
     * database (an AsyncTask) and from the network, so both give the same list whichever lands last.
     */
    private GroupDetailActivity openGroupDetail(int groupId, String shown) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        syncGroups();
        boolean[] members = {false};
        SimpleImManager.getInstance().requestGroupMember(groupId, true, new SimpleImManager.GroupMemberCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(java.util.List<com.bradaria.core.greendao.imentity.GroupMemberEntity> list) {
                members[0] = true;
            }
        });
        assertTrue(await(() -> members[0]));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupDetailActivity.start(chat, groupId, 1, null, false);
        GroupDetailActivity page = started(chat, GroupDetailActivity.class);
        View root = page.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, shown) != null));
        return page;
    }

    private static void syncGroups() {
        boolean[] synced = {false};
        SimpleImManager.getInstance().requestMyGroups(new SimpleImManager.MyGroupsCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(java.util.List<com.bradaria.core.greendao.imentity.GroupEntity> groups) {
                synced[0] = true;
            }
        });
        assertTrue(await(() -> synced[0]));
    }

    // The detail page shows the group's members and owner; following the owner is sent; the
    // do-not-disturb switch is stored with the group.
    @Test
    public void groupDetailShowsMembersAndFollowsOwner() {
        GroupDetailActivity page = openGroupDetail(501, "Xiao Wang");
        View root = page.getWindow().getDecorView();
        // the count and the owner follow the member list, which loads on its own
        assertTrue(await(() -> viewWithText(root, "班级成员(4)") != null
                && "Ms Lin".contentEquals(((TextView) page.findViewById(R.id.m_group_own_name_tv)).getText())));
        assertTrue(await(() -> viewWithText(root, "Chen Jie") != null));
        tap(page.findViewById(R.id.m_follow_group_own_tv));
        assertTrue(await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("7001", param(server.requestsTo("community/attentionUser").get(0), "attentUserId"));

        // the bar's back writes its word across its picture
        androidx.appcompat.widget.Toolbar bar = page.findViewById(R.id.group_detail_toolbar);
        StringBuilder drawn = new StringBuilder();
        bar.draw(new android.graphics.Canvas() {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.append(text);
            }
        });
        assertEquals("返回", drawn.toString());
        // the open header's 签到 reads on the header's fill
        com.bradaria.app.AppTestSupport.assertReadable(page.findViewById(R.id.group_detail_signin_text));
        // 签到 opens the check-in screen, whose title bar's back closes it
        tap(page.findViewById(R.id.group_detail_signin_ll));
        Activity signin = started(page, com.bradaria.message.ui.chat.signin.GroupSigninActivity.class);
        tap(signin.findViewById(R.id.actionbarButtonBack));
        assertTrue(signin.isFinishing());

        ((android.widget.CompoundButton) page.findViewById(R.id.disturb_sb)).setChecked(true);
        assertTrue(await(() -> ChatDbHelper.queryGroupById(page, 501).getDisturbState() == 2));
        assertEquals("2", param(server.requestsTo("im/setGroupDisturb").get(0), "state"));
    }

    // A member's detail page shows the group's intro; the member changes the nickname in the
    // group, then quits it, and the group leaves the stored list.
    @Test
    public void memberRenamesThenQuitsGroup() throws Exception {
        connectAs(3001);
        GroupDetailActivity page = openGroupDetail(502, "Chen Jie");
        assertTrue(await(() -> "Read one chapter a week".contentEquals(((TextView) page.findViewById(R.id.m_group_class_intro_wtv)).getText())));
        // the page's member loads (the database's on the AsyncTask pool, the server's on the client) end, each
        // showing my nickname, before the user renames
        await(() -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        AppTestSupport.settleCalls();
        tap(page.findViewById(R.id.group_nick_rl));
        androidx.appcompat.app.AlertDialog nick = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.m_nick_edit)).setText("Reader");
        tap(nick.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(await(() -> "更新昵称成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Reader", ((TextView) page.findViewById(R.id.nick_name_tv)).getText().toString());

        tap(page.findViewById(R.id.delete_btn));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        assertTrue(await(() -> "退群成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(ChatDbHelper.queryGroupById(page, 502));
        assertTrue(ChatDbHelper.queryNormalGroups(page).stream().noneMatch(g -> g.getGroupId() == 502));
    }

    // When disbanding a team group fails on the network, the owner's confirm dialog closes and the failure is told.
    @Test
    public void failedTeamGroupDisbandClosesTheDialog() throws Exception {
        for (String path : new String[] {"myGroups", "groupPageInfo"}) {
            String stored = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                    System.getProperty("server.data"), "im", path + ".json")), "UTF-8");
            AppTestSupport.answer("im/" + path, stored.replace("\"group_type\":2", "\"group_type\":9"));
        }
        AppTestSupport.fail("im/dissolveGroup");
        connectAs(9001);
        syncGroups();
        // the owner opens the team group's details from the group's chat
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupDetailActivity.start(chat, 501, 1, null, true);
        GroupDetailActivity page = started(chat, GroupDetailActivity.class);
        assertTrue(await(() -> page.findViewById(R.id.delete_btn).isShown()
                && "解散群聊".contentEquals(((TextView) page.findViewById(R.id.delete_btn)).getText())));
        AppTestSupport.settleCalls();
        tap(page.findViewById(R.id.delete_btn));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        tap(viewWithText(ask.getWindow().getDecorView(), "确定"));
        assertTrue(await(() -> !server.requestsTo("im/dissolveGroup").isEmpty()));
        assertTrue(await(() -> "解散操作失败，请去运营后台看下吧".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!ask.isShowing());
    }

    // The group chat's title bar opens the group's detail page, with the group's id.
    @Test
    public void groupChatTitleOpensDetail() {
        ARouter.getInstance().build("/message/GroupChatActivityrv").withInt("groupId", 501).navigation();
        GroupChatActivityrv chat = started(RuntimeEnvironment.getApplication(), GroupChatActivityrv.class);
        tap(viewWithText(chat.getWindow().getDecorView(), "群聊详情"));
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("groupId", 0));
    }

    // A group's share card opens its detail page by the route, with the group's id, showing that group.
    @Test
    public void shareCardRouteOpensThatGroup() {
        syncGroups();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/message/GroupDetailActivity").withInt("groupId", 502).navigation(chat);
        GroupDetailActivity page = started(chat, GroupDetailActivity.class);
        assertTrue(await(() -> viewWithText(page.getWindow().getDecorView(), "Chen Jie") != null));
        assertEquals("502", param(server.requestsTo("im/groupPageInfo").get(0), "group_id"));
        assertNull(viewWithText(page.getWindow().getDecorView(), "你已不在该群中"));
        // the group's own name and owner, not another group's
        assertTrue(await(() -> "English reading club".contentEquals(((com.google.android.material.appbar.CollapsingToolbarLayout)
                page.findViewById(R.id.group_detail_collapsing)).getTitle())));
        assertTrue(await(() -> "Mr Zhou".contentEquals(((TextView) page.findViewById(R.id.m_group_own_name_tv)).getText())));
        // the page's answer lists the group's one member list, as its members' answer does
        assertNull(viewWithText(page.getWindow().getDecorView(), "Xiao Li"));
    }

    // The owner opens the announcement from the detail page, edits it and publishes it to the group.
    @Test
    public void ownerPublishesAnnouncement() throws Exception {
        connectAs(9001);
        GroupDetailActivity page = openGroupDetail(501, "解散群聊");
        tap(page.findViewById(R.id.group_bulletin_rl));
        GroupNoticeActivity notice = started(page, GroupNoticeActivity.class);
        assertNotNull(viewWithText(notice.getWindow().getDecorView(), "暂无群公告"));
        tap((View) notice.findViewById(R.id.tv_content_item_group_notice).getParent());
        BulletinEditActivity editor = started(notice, BulletinEditActivity.class);
        ((EditText) editor.findViewById(R.id.m_edit_bulletin)).setText("明天上午九点开班会");
        tap(editor.findViewById(R.id.toolbar_right_tv));
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(await(() -> "发送公告成功".equals(ShadowToast.getTextOfLatestToast())));
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), back.getComponent().getClassName());
        GroupBulletinEntity published = (GroupBulletinEntity) back.getSerializableExtra("EXTRA_BULLETIN");
        assertEquals("明天上午九点开班会", published.getAnnouncement());
    }

    // A stored announcement is shown on its page and put in the editor for the owner to change;
    // a member's page has no editor.
    @Test
    public void storedAnnouncementOpensInEditorForOwnerOnly() throws Exception {
        GroupBulletinEntity stored = new GroupBulletinEntity();
        stored.setGroupId(502);
        stored.setAnnouncement("周五前交第一章作业");
        ChatDbHelper.saveGroupBulletin(RuntimeEnvironment.getApplication(), stored);

        GroupDetailActivity page = openGroupDetail(502, "Chen Jie");
        tap(page.findViewById(R.id.group_bulletin_rl));
        GroupNoticeActivity memberView = started(page, GroupNoticeActivity.class);
        assertNotNull(viewWithText(memberView.getWindow().getDecorView(), "周五前交第一章作业"));
        tap((View) memberView.findViewById(R.id.tv_content_item_group_notice).getParent());
        assertNull(shadowOf(memberView).getNextStartedActivity());

        signIn(9002);
        GroupDetailActivity ownerPage = openGroupDetail(502, "解散群聊");
        tap(ownerPage.findViewById(R.id.group_bulletin_rl));
        GroupNoticeActivity notice = started(ownerPage, GroupNoticeActivity.class);
        tap((View) notice.findViewById(R.id.tv_content_item_group_notice).getParent());
        BulletinEditActivity editor = started(notice, BulletinEditActivity.class);
        assertEquals("周五前交第一章作业", ((EditText) editor.findViewById(R.id.m_edit_bulletin)).getText().toString());
        assertEquals("完成", ((TextView) editor.findViewById(R.id.toolbar_right_tv)).getText().toString());
    }

    // The files row of the detail page lists the group's shared files, each once with its date.
    @Test
    public void groupFilesListed() {
        GroupDetailActivity page = openGroupDetail(501, "Xiao Wang");
        tap(page.findViewById(R.id.group_file_rl));
        GroupFileActivity files = started(page, GroupFileActivity.class);
        assertTrue(await(() -> viewWithText(files.getWindow().getDecorView(), "Exam outline.docx") != null));
        assertNotNull(viewWithText(files.getWindow().getDecorView(), "Chapter 1 notes.pdf"));
        assertEquals("501", param(server.requestsTo("info/get_group_file_history").get(0), "group_id"));
        // the next page (after the last file's message) is empty: one row a file, dated its upload
        assertTrue(await(() -> viewWithText(files.getWindow().getDecorView(), "暂无更多群文件") != null));
        RecyclerView list = ((PostRecyclerView) files.findViewById(R.id.recycler_view)).getRefreshableView();
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        assertEquals("52", param(server.requestsTo("info/get_group_file_history").get(1), "message_id"));
        View outline = viewWithText(list, "Exam outline.docx");
        while (outline.getParent() != list) {
            outline = (View) outline.getParent();
        }
        assertEquals("2025.12.08", ((TextView) outline.findViewById(R.id.upload_time)).getText().toString());
        // the uploader's avatar, by the uploader's user id
        View avatar = outline.findViewById(R.id.file_image);
        assertTrue(await(() -> String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) avatar).getController())
                .contains(UserUtils.getAvatarUrl(7001))));
    }

    // Another group's files row lists that group's own files.
    @Test
    public void otherGroupListsItsOwnFiles() {
        GroupDetailActivity page = openGroupDetail(502, "Chen Jie");
        tap(page.findViewById(R.id.group_file_rl));
        View files = started(page, GroupFileActivity.class).getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(files, "Chapter 3 reading list.pdf") != null));
        assertNull(viewWithText(files, "Exam outline.docx"));
    }

    // A file whose record names its uploader is listed like the others.
    @Test
    public void fileWithUploaderListed() throws Exception {
        AppTestSupport.answer("info/get_group_file_history@group_id=504", "{\"records\":[{\"id\":1765281600,\"count\":72,"
                + "\"status\":9001,\"name\":\"Chapter 4 slides.pdf\",\"owner\":{\"name\":\"Ms Lin\"}}]}");
        AppTestSupport.answer("info/get_group_file_history@group_id=504@message_id=72", "{\"records\":[]}");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        View files = Robolectric.buildActivity(GroupFileActivity.class, GroupFileActivity.createIntent(detail, 504))
                .setup().get().getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(files, "Chapter 4 slides.pdf") != null));
        assertTrue(await(() -> viewWithText(files, "暂无更多群文件") != null));
    }

    // A course group's detail page shows its homework row, which lists that group's papers.
    @Test
    public void courseGroupHomeworkListed() {
        GroupDetailActivity page = openGroupDetail(502, "Chen Jie");
        View row = page.findViewById(R.id.group_homework_rl);
        assertEquals(View.VISIBLE, row.getVisibility());
        tap(row);
        GroupHomeworkActivity homework = started(RuntimeEnvironment.getApplication(), GroupHomeworkActivity.class);
        assertTrue(await(() -> viewWithText(homework.getWindow().getDecorView(), "Chapter 3 practice") != null));
        assertEquals("502", param(server.requestsTo("tiku/groupExercise/getGroupExercisePaperList").get(0), "groupId"));
        View back = homework.findViewById(R.id.actionbarButtonBack);
        assertTrue("the bar's back shows no word", back instanceof com.bradaria.core.ui.customView.LabelImageView
                && "返回".contentEquals(back.getContentDescription()));
        // a paper opens its exercise's guide
        View paper = viewWithText(homework.getWindow().getDecorView(), "Chapter 3 practice");
        while (!paper.isClickable()) {
            paper = (View) paper.getParent();
        }
        tap(paper);
        Intent guide = shadowOf(homework).getNextStartedActivity();
        assertEquals("com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity", guide.getComponent().getClassName());
        assertEquals("7003", guide.getStringExtra("paperCode"));
    }

    // A paper whose code is not a number opens its exercise's guide with that code.
    @Test
    public void homeworkPaperWithLetterCodeOpensItsGuide() throws Exception {
        AppTestSupport.answer("tiku/groupExercise/getGroupExercisePaperList@groupId=504", "{\"groupId\":504,\"groupPaperList\":[{\"completeStatus\":0,"
                + "\"paperCode\":\"GP7004\",\"paperName\":\"Chapter 4 practice\",\"roundId\":14,\"sendDate\":\"2026-12-16\",\"recordId\":0}]}");
        ARouter.getInstance().build("/message/GroupHomeworkActivity").withInt("groupId", 504).navigation();
        GroupHomeworkActivity homework = started(RuntimeEnvironment.getApplication(), GroupHomeworkActivity.class);
        assertTrue(await(() -> viewWithText(homework.getWindow().getDecorView(), "Chapter 4 practice") != null));
        View paper = viewWithText(homework.getWindow().getDecorView(), "Chapter 4 practice");
        while (!paper.isClickable()) {
            paper = (View) paper.getParent();
        }
        tap(paper);
        Intent guide = shadowOf(homework).getNextStartedActivity();
        assertEquals("com.bradaria.course.questionbank.groupguide.GroupWorkGuideActivity", guide.getComponent().getClassName());
        assertEquals("GP7004", guide.getStringExtra("paperCode"));
    }

    // From the permission page a learning group is created with its avatar, subject, name and
    // description, and its detail page opens.
    @Test
    public void learningGroupCreated() throws Exception {
        ARouter.getInstance().build("/message/LearnGroupCreatePermissionActivity").navigation();
        LearnGroupCreatePermissionActivity permission = started(RuntimeEnvironment.getApplication(), LearnGroupCreatePermissionActivity.class);
        assertTrue(await(() -> !server.requestsTo("im/learnGroupCreatePermission").isEmpty()));
        AppTestSupport.settleCalls();
        tap(viewWithText(permission.getWindow().getDecorView(), "我已阅读并同意《学习小组说明》"));
        tap(viewWithText(permission.getWindow().getDecorView(), "创建小组"));
        LearnGroupCreateActivity create = started(RuntimeEnvironment.getApplication(), LearnGroupCreateActivity.class);
        assertNull(create.getSupportActionBar());

        File picture = new File(create.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).callOnActivityResult(ImageChooseDialogFragment.REQUEST_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertTrue(await(() -> !server.requestsTo("app/uploadImage").isEmpty()));
        AppTestSupport.settleCalls();
        shadowOf(create).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("subject", (android.os.Parcelable) new SubjectModule(7, "Maths")));
        tap(create.findViewById(R.id.rl_name));
        ShadowActivity.IntentForResult name = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(name.intent, Activity.RESULT_OK, new Intent().putExtra("text", "Chapter one club"));

        tap(create.findViewById(R.id.btn_submit));
        assertTrue(await(() -> !server.requestsTo("im/learnGroupCreate").isEmpty()));
        RecordedRequest sent = server.requestsTo("im/learnGroupCreate").get(0);
        assertEquals("Chapter one club", param(sent, "groupName"));
        assertEquals("Maths", param(sent, "subjectName"));
        assertEquals("https://img.app.example/appeal/20261215/5f1c2a.jpg", param(sent, "groupPortrait"));
        assertTrue(await(() -> create.isFinishing()));
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(601, detail.getIntExtra("EXTRA_GROUP_ID", 0));
    }

    // A new class group's detail shows its data row, which opens the group's chart
    // history, and its attendance circle, which opens the attendance rank list, and each circle its rank
    @Test
    public void classGroupOpensItsChartsAndAttendanceRank() {
        GroupDetailActivity page = openGroupDetail(501, "Xiao Wang");
        View data = page.findViewById(R.id.group_data_rl);
        assertTrue(await(data::isShown));
        tap(data);
        GroupDataActivity charts = started(page, GroupDataActivity.class);
        assertTrue(await(() -> viewWithText(charts.getWindow().getDecorView(), "Liveness rank of the week") != null));
        assertNull(viewWithText(charts.getWindow().getDecorView(), "Reading club liveness of the week"));
        // the circles show once the server's groupPageInfo answer is in
        assertTrue(await(() -> page.findViewById(R.id.m_circle_percent_rl2).isShown()));
        tap(page.findViewById(R.id.m_circle_percent_rl2));
        com.bradaria.message.ui.grouprank.GroupRankActivity rank = started(page, com.bradaria.message.ui.grouprank.GroupRankActivity.class);
        assertTrue(await(() -> viewWithText(rank.getWindow().getDecorView(), "出勤榜") != null));
        assertTrue(await(() -> !server.requestsTo("community/rankList").isEmpty()));
        assertEquals("3", param(server.requestsTo("community/rankList").get(0), "type"));
        // the third circle opens its own rank
        tap(page.findViewById(R.id.m_circle_percent_rl3));
        assertEquals(com.bradaria.message.ui.grouprank.RankType.RANKLIST_ESTIMATED_SCORE,
                shadowOf(page).getNextStartedActivity().getSerializableExtra(com.bradaria.message.ui.grouprank.GroupRankActivity.INTENT_RANK_TYPE));
    }
}
