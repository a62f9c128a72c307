package com.bradaria.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.message.im.manager.SimpleImManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The IM state that outlives a Robolectric test. */
final class MessageTestSupport {
    private MessageTestSupport() {
    }

    /**
     * Signs the process-wide IM manager out, as the app does at sign-out. A pre-login that an earlier
     * test left waiting for an answer (Robolectric drops the looper's pending callbacks between
     * tests) would stay "loading" for ever, so that flag is cleared too.
     */
    static void signedOutIm() throws Exception {
        SimpleImManager im = SimpleImManager.getInstance();
        im.logOut();
        Field helperField = SimpleImManager.class.getDeclaredField("preLoadHelper");
        helperField.setAccessible(true);
        Object helper = helperField.get(im);
        Field loading = helper.getClass().getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(helper, false);
    }

    /**
     * Signs the IM out and forgets the stored conversations, groups and members: the database
     * outlives the test, and the next tests sync their conversations afresh.
     */
    static void forgetConversations() {
        SimpleImManager.getInstance().logOut();
        com.bradaria.app.DaoSession db = com.bradaria.core.greendao.dao.DatabaseManager.getDaoSession(RuntimeEnvironment.getApplication());
        db.getConsultSessionEntityDao().deleteAll();
        db.getSessionEntityDao().deleteAll();
        db.getGroupEntityDao().deleteAll();
        db.getGroupMemberEntityDao().deleteAll();
    }

    /**
     * Scrolls the message tab's conversation list row by row until a row with the text is laid
     * out (the consult rows come first); true once it is.
     */
    static boolean showConversation(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (AppTestSupport.viewWithText(list, text) != null) {
                return true;
            }
        }
        return false;
    }
}
