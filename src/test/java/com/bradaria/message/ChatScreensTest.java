/*
 * Tests chat screens reached from the home screen: the one-to-one chat and its details page with
 * the blacklist switch, group chats and their event tips, file cards and their download page, and
 * the head-teacher consult chat from the Mine tab. openMessageTab goes through LaunchingActivity
 * to HomeActivity and taps the third control-bar item. tapConversation waits until a named row is
 * shown and the IM is connected, taps the row and returns the intent it started, which each test
 * builds into its chat. setUp initialises the IM callback provider, signs the IM out, saves login
 * info and empties stored offline entries. tearDown removes group 501's announcement and the
 * stored bulletins. The histories come from server answers and LocalServer, which tests also use
 * to push events.
 */
package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.launching.LaunchingActivity;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.greendao.dao.DownloadIndexManager;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.service.DownloadService;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.activity.ChatFileDownloadActivity;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.FilesHolderViewrv;
import com.bradaria.message.ui.chat.singlechat.SingleChatActivity;
import com.bradaria.message.ui.chat.singlechat.SingleDetailActivity;
import com.bradaria.message.ui.chat.skynetconsult.SkynetChatActivityrv;
import com.bradaria.message.ui.chat.sungroup.GroupChatActivityrv;
import com.bradaria.ucapp.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.net.LocalServer;

/** The chat screens opened from the message and Mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * Runs once per class; the server's answers feed the conversation lists and histories.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing recorded requests means headTeacherChatUploadsAPickedPhoto sees only its own
        // uploadImage call.
        AppTestSupport.clearRequests();
        AppTestSupport.routeFromThisApp();
        // The context is set before the callback provider below is looked up by route and
        // initialised.
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ((com.alibaba.android.arouter.facade.template.IProvider) ARouter.getInstance()
                .build("/message/IMCallbackImpl").navigation()).init(RuntimeEnvironment.getApplication());
        // The IM starts signed out; tapConversation later waits for a connection the app makes
        // itself while the message tab opens.
        MessageTestSupport.signedOutIm();
        // No imUserId is saved here, unlike the consult and share tests.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        // the history gaps an earlier test's sign-in left are not loaded again
        com.bradaria.app.DaoSession db = com.bradaria.core.greendao.dao.DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication());
        db.getOffLineEntityDao().deleteAll();
    }

    @After
    public void tearDown() throws Exception {
        MessageTestSupport.forgetConversations();
        // publishAnnouncement for 501 runs in groupChatSendsTextAndShowsEventTip; removing it,
        // along with the stored bulletins, keeps a later opening of group 501 from finding an old
        // announcement.
        LocalServer.getInstance().deleteAnnouncement(501);
        com.bradaria.core.greendao.dao.DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication())
                .getGroupBulletinEntityDao().deleteAll();
        AppTestSupport.restore();
    }

    private HomeActivity openMessageTab() {
        // Location permissions are granted up front, so the launch does not wait on a permission
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Tapping the launch screen's timer view moves on to the next screen.
        tap(launching.findViewById(R.id.tv_timer_launching_act));
        Intent next;
        // The launch can start other activities before HomeActivity; the loop skips them, and if
        // none is HomeActivity it ends with next set to null.
        do {
            next = shadowOf(launching).getNextStartedActivity();
        } while (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Taps child 2 of the control bar, the message tab whose list tapConversation reads.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(2));
        return home;
    }

    /** Taps the conversation row with the name and returns the screen it starts. */
    private Intent tapConversation(HomeActivity home, String name) {
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.home_message_list);
        // Waits for the named row to show and for the IM connection, so the chat opened by the tap
        // can send and receive.
        assertTrue(await(() -> MessageTestSupport.showConversation(list, name)
                && ConnectionClient.getInstance().isConnected(), 8000));
        View row = viewWithText(list, name);
        // viewWithText can return an inner text view, so the loop climbs parents until it reaches
        // the clickable conversation row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        // The row starts the chat from HomeActivity, so the intent is read from home's shadow.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Fills the chat's input field and taps its send button, as a user would.
     */
    private static void send(android.app.Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText(text);
        tap(chat.findViewById(R.id.chat_input_send));
    }

    /**
     * Counts the messages whose content equals the text exactly; a count above 1 means a message
     * was listed twice.
     */
    private static long rowsWith(java.util.List<com.bradaria.core.greendao.imentity.MessageEntity> messages, String content) {
        return messages.stream().filter(m -> content.equals(m.getContent())).count();
    }

    // A classmate's conversation opens the one-to-one chat with its history, each message
    // once, also after a pull for older ones; a sent text shows and is acknowledged.
    @Test
    public void conversationOpensSingleChatAndSendsText() {
        HomeActivity home = openMessageTab();
        Intent next = tapConversation(home, "Li Na");
        assertEquals(SingleChatActivity.class.getName(), next.getComponent().getClassName());
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, next).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Did you finish chapter 2?") != null, 8000));
        // Right after the history loads, the message is listed once.
        assertEquals(1, rowsWith(chat.getMessages(), "Did you finish chapter 2?"));
        // Asks for older messages; after the 500 ms settle, the count must still be 1, so a page
        // that was already shown is not added again.
        chat.loadMore();
        AppTestSupport.settle(500);
        assertEquals(1, rowsWith(chat.getMessages(), "Did you finish chapter 2?"));
        send(chat, "Shall we revise together?");
        // 602 is Li Na's IM id, the sender_id given for her in the file test's data; the sent text
        // has to be drawn and also reach LocalServer's history.
        assertTrue(await(() -> viewWithText(root, "Shall we revise together?") != null
                && LocalServer.getInstance().history(602).size() > 0, 8000));
    }

    // Each row of a chat shows its sender's avatar.
    @Test
    public void chatRowsShowTheSendersAvatar() {
        Intent next = tapConversation(openMessageTab(), "Li Na");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, next).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Did you finish chapter 2?") != null, 8000));
        View row = viewWithText(root, "Did you finish chapter 2?");
        // Climbs from the text to the first ancestor that holds a chat_avatar view, which is the
        // message's row.
        while (row.findViewById(R.id.chat_avatar) == null) {
            row = (View) row.getParent();
        }
        // hasController is true only when an image controller has been set on the avatar view.
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) row.findViewById(R.id.chat_avatar)).hasController());
    }

    // The last stored message of a one-to-one chat before a time is one of that chat's, though
    // another peer's is newer.
    @Test
    public void lastMessageBeforeATimeIsTheChatsOwn() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Both stored messages go to the current IM user, so only the sender tells the two chats
        // apart.
        int me = SimpleImManager.getInstance().getImUserId();
        // Message 9101 from 602 at 10:00 belongs to this chat; 9102 from 601 at 11:00 is newer but
        // belongs to another peer. Querying chat 602 before 12:00 must return 9101.
        com.bradaria.core.greendao.imentity.MessageEntity own = storedSingle(9101, 602, me, "2001-01-01 10:00:00");
        com.bradaria.core.greendao.imentity.MessageEntity other = storedSingle(9102, 601, me, "2001-01-01 11:00:00");
        com.bradaria.message.chat.util.ChatDbHelper.saveMessages(app, java.util.Arrays.asList(own, other));
        try {
            // The finally block deletes both rows, so other tests never load them.
            assertEquals(9101, com.bradaria.message.chat.util.ChatDbHelper.queryMessagesPage(app,
                    com.bradaria.core.ChatType.SINGLE, 602, "2001-01-01 12:00:00").getMessageId());
        } finally {
            com.bradaria.core.greendao.dao.DatabaseManager.getDaoSession(app).getMessageEntityDao()
                    .deleteInTx(own, other);
        }
    }

    /**
     * Builds a stored single-chat message with the given id, sender, receiver and time, and send
     * status 3.
     */
    private static com.bradaria.core.greendao.imentity.MessageEntity storedSingle(int id, int from, int to, String time) {
        com.bradaria.core.greendao.imentity.MessageEntity message = new com.bradaria.core.greendao.imentity.MessageEntity();
        message.setMessageId(id);
        message.setChatType(com.bradaria.core.ChatType.SINGLE.ordinal());
        message.setFromImId(from);
        message.setToImId(to);
        message.setMessageTime(time);
        message.setSendStatus(3);
        return message;
    }

    // The blacklist switch in the details of the chat with a peer.
    private android.widget.CompoundButton blacklistSwitch(String peer) {
        // Opens the chat with the peer, taps the quoted details text and builds
        // SingleDetailActivity from the intent that the application started.
        Intent next = tapConversation(openMessageTab(), peer);
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, next).setup().get();
        tap(viewWithText(chat.getWindow().getDecorView(), "聊天详情"));
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SingleDetailActivity page = Robolectric.buildActivity(SingleDetailActivity.class, details).setup().get();
        return page.findViewById(R.id.m_blacklist_sb);
    }

    // In the chat's details a peer is blocked; an unblock made while the IM connection is down
    // is not sent, so the switch goes back on.
    @Test
    public void unblockingWhileDisconnectedKeepsTheSwitchOn() {
        android.widget.CompoundButton blacklist = blacklistSwitch("Li Na");
        // Blocking first asks for confirmation, and the quoted button confirms it; the switch then
        // stays on.
        tap(blacklist);
        tap(viewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(blacklist.isChecked());
        // After the disconnect, the unblock tap cannot be sent, and the wait expects the switch to
        // return to on.
        ConnectionClient.getInstance().disconnect();
        tap(blacklist);
        assertTrue(await(() -> blacklist.isChecked()));
        // unblocked again while connected
        tap(blacklist);
    }

    // A block confirmed while the IM connection is down turns the switch back off, and no
    // unblock is sent after it.
    @Test
    public void failedBlockSendsNoUnblock() {
        android.widget.CompoundButton blacklist = blacklistSwitch("Xiao Wang");
        // Disconnecting before the block means the confirmed block fails, and the switch ends up
        // off.
        ConnectionClient.getInstance().disconnect();
        tap(blacklist);
        tap(viewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertFalse(blacklist.isChecked());
        // state starts at -1, so a callback that never ran fails the check; it is read right after
        // the call, so onSuccess has to have run by then with state 0 for peer 601.
        int[] state = {-1};
        SimpleImManager.getInstance().getUserShieldState(601, new SimpleImManager.UserShieldStateCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(chat.model.UserShieldStateModel model) {
                state[0] = model.getState();
            }
        });
        assertEquals(0, state[0]);
    }

    // A chat opened over another one's and closed again leaves the first chat showing the
    // new messages of its peer.
    @Test
    public void chatUnderClosedChatStillShowsNewMessages() {
        HomeActivity home = openMessageTab();
        // The first chat is built, then paused and stopped, as it would be when another screen
        // covers it.
        org.robolectric.android.controller.ActivityController<SingleChatActivity> first =
                Robolectric.buildActivity(SingleChatActivity.class, tapConversation(home, "Li Na")).setup();
        first.pause().stop();
        org.robolectric.android.controller.ActivityController<SingleChatActivity> second =
                Robolectric.buildActivity(SingleChatActivity.class, tapConversation(home, "Xiao Wang")).setup();
        // The second chat goes all the way through destroy, and the first chat's message delivery
        // has to survive that.
        second.pause().stop().destroy();
        // Brings the first chat back to the foreground before the message arrives.
        first.restart().resume();
        // A message from Li Na's id 602 to 3001, delivered through MessageReceiveManager as an
        // incoming message; the resumed first chat has to show it.
        chat.model.BaseMessageModel message = new chat.model.BaseMessageModel();
        message.setFromId(602);
        message.setToId(3001);
        message.setMsgType(1);
        message.setMsgId(1022);
        message.setCreated(LocalServer.now());
        message.setContent("Library at six?");
        chat.im.sdk.base.api.manager.MessageReceiveManager.getInstance().deliverMessage(message);
        View root = first.get().getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Library at six?") != null, 8000));
    }

    // A file card in a one-to-one chat opens the file for download: it is recorded, queued on
    // the download service and shown; once downloaded, a tap on it opens the saved file.
    @Test
    public void fileCardOpensItsDownload() throws Exception {
        Intent next = tapConversation(openMessageTab(), "Li Na");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, next).setup().get();
        // chat_list is a PullToRefreshRecyclerView, and the message rows live in its inner
        // RecyclerView.
        RecyclerView list = ((PullToRefreshRecyclerView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        // fileCard returns null until a file row has been bound and laid out, so the test polls
        // it.
        assertTrue(await(() -> fileCard(list) != null, 8000));
        assertNotNull(viewWithText(fileCard(list), "notes.pdf"));
        tap(fileCard(list));
        ChatFileDownloadActivity page = Robolectric.buildActivity(ChatFileDownloadActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        assertNotNull(viewWithText(page.getWindow().getDecorView(), "notes.pdf"));
        // The download is recorded under the server base plus the file's path; its name is
        // chatfile_, the last path part without extension, # and the shown name, so ab12.pdf with
        // notes.pdf gives chatfile_ab12#notes.pdf.
        DownloadIndexEntity stored = new DownloadIndexManager(page).findByFilePath(UrlConfig.getServer() + "chat/ab12.pdf");
        assertEquals(Integer.valueOf(1), stored.getStatus());
        assertEquals("chatfile_ab12#notes.pdf", stored.getFileName());
        Intent queued;
        // Other services can be started first, so the loop skips them until DownloadService; if
        // that service is never started, queued becomes null and getComponent throws.
        do {
            queued = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(queued.getComponent().getClassName()));
        // The entity passed to the service has to have the same file path as the one stored.
        assertEquals(stored.getFilePath(), ((DownloadIndexEntity) queued.getSerializableExtra("DownloadIndexEntity")).getFilePath());

        // Building the service from the queued intent and starting it runs the download, and the
        // page has to show the quoted completed text with the size.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, queued).create().startCommand(0, 1);
        assertTrue(await(() -> viewWithText(page.getWindow().getDecorView(), "下载完成 825B") != null, 10000));
        service.destroy();
        AppTestSupport.forgetFileProviderRoots();
        // Once downloaded, a tap on the file name has to open a view intent whose URI comes from
        // the app's file provider.
        tap(page.findViewById(R.id.file_name));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.bradaria.ucapp.fileprovider", open.getData().getAuthority());
    }

    // A file card whose address ends without an extension opens its download page too; the
    // file is recorded under the address's last part.
    @Test
    public void fileCardWithoutExtensionOpensItsDownload() throws Exception {
        // A type-4 file message from 602 whose fileUrl ends in 7f3a, with no extension after the
        // last slash.
        String file = "{\"message_id\":44,\"sender_id\":602,\"receiver_id\":3001,\"create_ts\":1764990100,"
                + "\"message_data\":\"{\\\"fileName\\\":\\\"syllabus\\\",\\\"fileUrl\\\":\\\"${server}chat/files/7f3a\\\",\\\"fileSize\\\":825}\","
                + "\"message_type\":4,\"sender_name\":\"Li Na\",\"display_mode\":1}";
        // Both history calls return the same file, so the card shows up whichever of them the chat
        // makes.
        AppTestSupport.answer("im/loadPeerHistoryLatest", "[" + file + "]");
        AppTestSupport.answer("im/loadPeerHistoryByMessage", "[" + file + "]");
        Intent next = tapConversation(openMessageTab(), "Li Na");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, next).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        assertTrue(await(() -> fileCard(list, "syllabus") != null, 8000));
        tap(fileCard(list, "syllabus"));
        ChatFileDownloadActivity page = Robolectric.buildActivity(ChatFileDownloadActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        assertNotNull(viewWithText(page.getWindow().getDecorView(), "syllabus"));
        DownloadIndexEntity stored = new DownloadIndexManager(page).findByFilePath(UrlConfig.getServer() + "chat/files/7f3a");
        // With no extension, the whole last part is used: 7f3a with syllabus gives
        // chatfile_7f3a#syllabus.
        assertEquals("chatfile_7f3a#syllabus", stored.getFileName());
    }

    /**
     * Scans only the children laid out right now, returning the chat_body of the first file row
     * that shows the name; a card scrolled off screen is not found.
     */
    private static View fileCard(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof FilesHolderViewrv
                    && viewWithText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i).findViewById(R.id.chat_body);
            }
        }
        return null;
    }

    /**
     * Like the method above, but returns the first file row of any name.
     */
    private static View fileCard(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof FilesHolderViewrv) {
                return list.getChildAt(i).findViewById(R.id.chat_body);
            }
        }
        return null;
    }

    // A text sent while the IM is offline is marked as failed.
    @Test
    public void textSentOfflineIsMarkedFailed() {
        com.bradaria.core.greendao.imentity.SessionEntity session = new com.bradaria.core.greendao.imentity.SessionEntity();
        session.setSessionId(602);
        session.setSessionName("Li Na");
        // Session 602 is opened straight through Navigator.toChat, without the message tab, so the
        // IM stays signed out from setUp and the send cannot go through.
        com.bradaria.core.Navigator.toChat(session);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, next).setup().get();
        send(chat, "Are you there?");
        View root = chat.getWindow().getDecorView();
        assertTrue(await(() -> {
            View text = viewWithText(root, "Are you there?");
            // Climbs three parents from the text view to the row that holds chat_send_fail; this
            // depends on how deeply the row nests its text.
            View row = text == null ? null : (View) text.getParent().getParent().getParent();
            return row != null && row.findViewById(R.id.chat_send_fail).getVisibility() == View.VISIBLE;
        }, 8000));
    }

    // The group's chat shows its announcement and history and sends texts, each listed
    // with its own id, and a member joining shows as a tip in it.
    @Test
    public void groupChatSendsTextAndShowsEventTip() {
        HomeActivity home = openMessageTab();
        Intent next = tapConversation(home, "Maths study group");
        assertEquals(GroupChatActivityrv.class.getName(), next.getComponent().getClassName());
        // The announcement is published after the tap but before the chat is built, so the chat
        // finds it when it opens.
        LocalServer.getInstance().publishAnnouncement(501, 9001, "Bring the workbook on Monday");
        GroupChatActivityrv chat = Robolectric.buildActivity(GroupChatActivityrv.class, next).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "Please read unit 5 before class") != null
                && viewWithText(root, "Bring the workbook on Monday") != null, 8000));
        // a text sent at once after another is listed too, each row with the id the server gave
        send(chat, "Question 4 is hard");
        // The second text is sent immediately after the first, with no wait in between.
        send(chat, "And question 5");
        assertTrue(await(() -> viewWithText(root, "Question 4 is hard") != null
                && viewWithText(root, "And question 5") != null, 8000));
        // LocalServer has to hold exactly the two texts, and each has to be listed once under the
        // msgId the server gave it.
        java.util.List<chat.model.BaseMessageModel> sent = LocalServer.getInstance().history(501);
        assertEquals(2, sent.size());
        for (chat.model.BaseMessageModel message : sent) {
            assertEquals(1, chat.getMessages().stream().filter(m -> m.getMessageId() == message.getMsgId()
                    && message.getContent().equals(m.getContent())).count());
        }
        // 9001 invites 4005, named Chen Jie; the tip is found by any text containing the name, so
        // its exact wording is not checked.
        LocalServer.getInstance().inviteMembers(501, 9001, Collections.singletonMap(4005, "Chen Jie"));
        assertTrue(await(() -> MessageTabTest.findTextContaining(root, "Chen Jie") != null, 8000));
    }

    // Another group's chat shows its own history, ending with its conversation row's last message.
    @Test
    public void otherGroupChatShowsItsHistory() {
        Intent next = tapConversation(openMessageTab(), "English reading club");
        GroupChatActivityrv chat = Robolectric.buildActivity(GroupChatActivityrv.class, next).setup().get();
        // The chat has to show this group's own last history message.
        assertTrue(await(() -> viewWithText(chat.getWindow().getDecorView(), "Chapter three tonight") != null, 8000));
    }

    // With the group's chat open, the server's notices of a mute of the group, its lifting, a
    // mute of the user, a role given to the user and the user's removal show as tips; the group
    // keeps its name in the conversation list.
    @Test
    public void groupEventsShowAsTips() {
        HomeActivity home = openMessageTab();
        Intent next = tapConversation(home, "Maths study group");
        GroupChatActivityrv chat = Robolectric.buildActivity(GroupChatActivityrv.class, next).setup().get();
        View root = chat.getWindow().getDecorView();
        // the members' list is stored once loaded, and the handlers read it
        assertTrue(await(() -> com.bradaria.message.chat.util.ChatDbHelper.queryGroupMember(chat, 501, 3001) != null, 8000));
        // Five server events for group 501 and user 3001, run in order: group mute on, group mute
        // off, user muted, identity 4 given, user removed. tips[i] is the text expected after
        // events[i].
        Runnable[] events = {
                () -> LocalServer.getInstance().setGroupForbidden(501, 9001, true),
                () -> LocalServer.getInstance().setGroupForbidden(501, 9001, false),
                () -> LocalServer.getInstance().setMemberForbidden(501, 9001, 3001, true),
                () -> LocalServer.getInstance().setIdentity(501, 9001, 3001, 4),
                () -> LocalServer.getInstance().kickMembers(501, 9001, Collections.singletonList(3001))};
        // lifting the group's mute names the member who lifted it, found among the stored members
        String[] tips = {"群主已开启全员禁言", "\"Ms Lin\"已被解除禁言", "你已被禁言", "你已被设置为群\"Maths study group\"的管理员", "你已被移出该群"};
        for (int i = 0; i < events.length; i++) {
            // a tip's id is the second it was made in, and the list drops a row with the last row's id
            AppTestSupport.settle(1100);
            events[i].run();
            String tip = tips[i];
            // The expected tip doubles as the failure message, so a failing run shows which event
            // went wrong.
            assertTrue(tip, await(() -> viewWithText(root, tip) != null, 8000));
        }
        // After the removal, the stored session keeps the group's name, and its last content is
        // the removal tip.
        com.bradaria.core.greendao.imentity.SessionEntity session = com.bradaria.message.chat.util.ChatDbHelper.querySessionById(chat, 501);
        assertEquals("Maths study group", session.getSessionName());
        assertEquals("你已被移出该群", session.getLastContent());
    }

    // Online, with one head teacher, the Mine tab's head-teacher row opens the consult chat.
    @Test
    public void headTeacherRowOpensConsultChatWhileOnline() throws Exception {
        // Opens the consult chat from the Mine tab, sends a text and expects it to be drawn.
        SkynetChatActivityrv chat = openHeadTeacherChat();
        send(chat, "When is the exam?");
        View root = chat.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "When is the exam?") != null, 8000));
    }

    // A photo picked in the head teacher's consult chat is uploaded as an image.
    @Test
    public void headTeacherChatUploadsAPickedPhoto() throws Exception {
        SkynetChatActivityrv chat = openHeadTeacherChat();
        // Writes an 8x8 PNG into the cache directory as the photo to pick.
        java.io.File picture = new java.io.File(chat.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        cn.finalteam.galleryfinal.model.PhotoInfo photo = new cn.finalteam.galleryfinal.model.PhotoInfo();
        photo.setPhotoPath(picture.getPath());
        com.bradaria.server.StandInServer server = AppTestSupport.server();
        // Passes the picked photo straight to the chat, and the wait expects at least one
        // app/uploadImage request.
        chat.showSelectedPhotos(Collections.singletonList(photo), true);
        assertTrue(await(() -> !server.requestsTo("app/uploadImage").isEmpty(), 8000));
    }

    private SkynetChatActivityrv openHeadTeacherChat() throws Exception {
        // Reads the stored reportLoginType answer from the server.data directory and answers with
        // it, minus consult_session_list.
        JSONObject sync = new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                System.getProperty("server.data"), "app", "reportLoginType.json")), "UTF-8"));
        // the skynet consult alone: with the head teacher's consult too, the row opens the list
        sync.remove("consult_session_list");
        AppTestSupport.answer("app/reportLoginType", sync.toString());
        // The user is marked as having a teacher before the home screen opens.
        UserUtils.setHasTeacher(RuntimeEnvironment.getApplication(), true);
        HomeActivity home = openMessageTab();
        com.bradaria.core.service.channelservice.SingleChannelService channel = (com.bradaria.core.service.channelservice.SingleChannelService)
                ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
        // Waits until the channel service is online and holds exactly one consult session, the
        // state in which the row opens the chat directly.
        assertTrue(await(() -> channel.isOnline() && channel.getConsultSessions().size() == 1, 8000));
        // Taps child 4 of the control bar, the Mine tab, and then its teacher row.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.tv_teacher));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SkynetChatActivityrv.class.getName(), next.getComponent().getClassName());
        // The started chat has to be for session 701.
        assertEquals(701, next.getIntExtra("sessionId", 0));
        return Robolectric.buildActivity(SkynetChatActivityrv.class, next).setup().get();
    }
}
