/*
 * Tests sharing a post from the address book (AddrBookActivity) and from the list of followed
 * users (InterestedUserListActivity). A shared post has to land in LocalServer's history for the
 * chosen group or user id. When the IM is signed out, no message may be added, no sent toast may
 * show, and the screen has to stay open. setUp saves user 1001's login info, and each test sets up
 * the IM itself. started() builds whichever activity the application launched next, and shareTo()
 * taps a row by its text and then the send button of the dialog that opens.
 */
package com.bradaria.message;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.app.AppTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.core.ui.customView.preload.PreloadListView;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.addrbook.AddrBookActivity;
import com.bradaria.message.ui.addrbook.InterestedUserListActivity;

import org.json.JSONObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.net.LocalServer;

/** The address book, opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class ChatFileAndContactsTest {

    /**
     * Runs once per class; the value is not kept because these tests check LocalServer's history,
     * not recorded requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        // No imUserId here; only shareToContactsListsFollowedUsers saves one and signs the IM in.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    /**
     * Asserts that the next started intent names the given screen and builds it with setup(); if
     * no activity was started, the intent is null and getComponent throws.
     */
    private static <T extends Activity> T started(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @After
    public void tearDown() {
        MessageTestSupport.forgetConversations();
    }

    /** Taps the row with the text and the send button of the dialog that asks. */
    private static void shareTo(AddrBookActivity page, String name) {
        // viewWithText can return an inner text view, so the loop climbs parents until it reaches
        // the clickable row.
        View row = viewWithText(page.getWindow().getDecorView(), name);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        // Remembering the current dialog lets the wait tell the new share dialog apart from one
        // that was already there.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(row);
        // No timeout is passed here, so await uses AppTestSupport's default.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_send) != null));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_send));
    }

    // A share the IM can't send is not reported as sent, and the address book stays open to
    // try again.
    @Test
    public void shareThatFailsIsNotReportedSent() throws Exception {
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The IM is left signed out in this test, so the share has no connection to go out on.
        MessageTestSupport.signedOutIm();
        // shareToGroupChat starts AddrBookActivity, and the test builds it from that intent.
        PostNavigator.shareToGroupChat("Exam tips", "Three ways to revise", "{\"postId\":12}", "", "");
        AddrBookActivity book = started(AddrBookActivity.class);
        RecyclerView list = book.findViewById(R.id.m_recyclerView);
        // Followed users sit at the end of the list, so each poll scrolls to the last item and
        // idles the main looper 50 ms to let the RecyclerView lay out.
        assertTrue(await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return viewWithText(book.getWindow().getDecorView(), "Li Lei") != null;
        }));
        // 8031 is the IM id that the share to Li Lei reaches in shareToContactsListsFollowedUsers;
        // the count taken before the share is compared with the count after it.
        int sent = LocalServer.getInstance().history(8031).size();
        shareTo(book, "Li Lei");
        // Waits 500 ms so a send, or a toast, would have happened before the counts and the toast
        // are compared.
        AppTestSupport.settle(500);
        assertEquals(sent, LocalServer.getInstance().history(8031).size());
        // With no toast shown at all, the latest toast text is null, and this still passes.
        assertNotEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(book.isFinishing());
    }

    // In the list of the users I follow, reached from the address book, a share the IM can't
    // send is not reported as sent either, and the list stays open.
    @Test
    public void followedUserShareThatFailsIsNotReportedSent() throws Exception {
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        MessageTestSupport.signedOutIm();
        InterestedUserListActivity users = openFollowedUsers();
        // Taps row 0 of the list's inner ListView, whose recipient is the user counted through
        // history(8031).
        tapItem(((PreloadListView) users.findViewById(R.id.list_interested_user)).getRefreshableView(), 0);
        // getLatestDialog can be null when no dialog has been shown yet, so null is checked first.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_send) != null));
        int sent = LocalServer.getInstance().history(8031).size();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_send));
        AppTestSupport.settle(500);
        assertEquals(sent, LocalServer.getInstance().history(8031).size());
        assertNotEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(users.isFinishing());
    }

    // While the next page of the users I follow is still to come, a tap on the loading row
    // below them opens nothing.
    @Test
    public void followedUsersLoadingRowOpensNothing() throws Exception {
        // The page holds two users with pageCount 2 and pageIndex 1, so another page is still due
        // and the list ends with a loading row.
        AppTestSupport.answer("community/followList", "{\"rs\":1,\"pageIndex\":1,\"pageCount\":2,\"resultList\":["
                + "{\"userId\":5031,\"imId\":8031,\"userImg\":\"\",\"userNickName\":\"Li Lei\",\"signature\":\"\",\"isVip\":1,\"relation\":1},"
                + "{\"userId\":5032,\"imId\":8032,\"userImg\":\"\",\"userNickName\":\"Han Meimei\",\"signature\":\"\",\"isVip\":0,\"relation\":1}]}");
        try {
            InterestedUserListActivity users = openFollowedUsers();
            android.widget.ListView list = ((PreloadListView) users.findViewById(R.id.list_interested_user)).getRefreshableView();
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            // getCount() - 1 is the loading row below the two users.
            tapItem(list, list.getCount() - 1);
            // Runs posted work, so any dialog the tap opened would already be recorded.
            shadowOf(Looper.getMainLooper()).idle();
            // The latest dialog is unchanged from before the tap, which means no share dialog
            // opened.
            assertTrue(ShadowDialog.getLatestDialog() == before);
            assertFalse(users.isFinishing());
        } finally {
            // restore sits in finally, so it runs even when an assertion above fails.
            AppTestSupport.restore();
        }
    }

    /** Opens the list of the users I follow as the address book does, sharing a post. */
    private static InterestedUserListActivity openFollowedUsers() {
        // The share content is built with type 5, and the same 5 goes along as mShareType.
        ARouter.getInstance().build("/message/InterestedUserListActivity")
                .withString("mShareContent", MessageUtils.buildShareMessageJson("Exam tips", "Three ways to revise", 5, "{\"postId\":12}", "", ""))
                .withInt("mShareType", 5).navigation();
        InterestedUserListActivity users = started(InterestedUserListActivity.class);
        // Waits until Li Lei is listed, so callers can tap rows straight away.
        assertTrue(await(() -> viewWithText(users.getWindow().getDecorView(), "Li Lei") != null));
        return users;
    }

    // Sharing a post opens the address book, which lists my groups and the users I follow; a
    // tapped group or user gets the post as a card over the IM.
    @Test
    public void shareToContactsListsFollowedUsers() throws Exception {
        // This test signs in with IM id 3001 because the shares here have to go out for real.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"imUserId\":3001}"));
        SimpleImManager.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        MessageTestSupport.signedOutIm();
        SimpleImManager.getInstance().onAppVisible();
        SimpleImManager.getInstance().loginWithDeviceInfo(3001, 1001, "", 0);
        assertTrue(await(() -> ConnectionClient.getInstance().isConnected(), 8000));
        // Group 503 is stored locally, and its name has to appear in the book; its LocalServer
        // history is checked after the share.
        GroupEntity group = new GroupEntity();
        group.setGroupId(503);
        group.setGroupName("Physics club");
        group.setGroupStatus(1);
        group.setAvatarUrl("");
        ChatDbHelper.insertGroup(RuntimeEnvironment.getApplication(), group);

        PostNavigator.shareToGroupChat("Exam tips", "Three ways to revise", "{\"postId\":12}", "", "");
        AddrBookActivity page = started(AddrBookActivity.class);
        assertTrue(await(() -> viewWithText(page.getWindow().getDecorView(), "Physics club") != null));
        shareTo(page, "Physics club");
        // A history of exactly one message for id 503 shows that the card went to the group.
        assertTrue(await(() -> LocalServer.getInstance().history(503).size() == 1, 8000));

        // A second share starts a new AddrBookActivity, which is read from its own started intent.
        PostNavigator.shareToGroupChat("Exam tips", "Three ways to revise", "{\"postId\":12}", "", "");
        AddrBookActivity book = started(AddrBookActivity.class);
        // the followed users come last, below the groups; the list is scrolled to its end and
        // laid out on the next frame, so the clock is moved on while waiting
        RecyclerView list = book.findViewById(R.id.m_recyclerView);
        assertTrue(await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return viewWithText(book.getWindow().getDecorView(), "Li Lei") != null;
        }));
        // Han Meimei is never tapped; she only has to be listed next to Li Lei.
        assertNotNull(viewWithText(book.getWindow().getDecorView(), "Han Meimei"));
        // The third text checked is a fixed label that has to be shown in the list.
        assertNotNull(viewWithText(book.getWindow().getDecorView(), "我的关注"));
        shareTo(book, "Li Lei");
        assertTrue(await(() -> LocalServer.getInstance().history(8031).size() == 1, 8000));
        // The card's content has to include the shared post's summary text.
        assertTrue(LocalServer.getInstance().history(8031).get(0).getContent().contains("Three ways to revise"));
    }
}
