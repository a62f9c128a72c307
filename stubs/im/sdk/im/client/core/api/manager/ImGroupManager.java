// Stand-in for the in-house IM SDK: group bulletins (announcements).
package sdk.im.client.core.api.manager;

import com.chat.sdk.core.im.callback.ErrorCallback;
import com.chat.sdk.core.util.ListenerUtils;
import com.im.sdk.core.proto.GroupAnnouncementProto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.net.LocalServer;
import chat.model.GroupAnnouncementModel;
import chat.model.ResultModel;
import sdk.im.client.core.notice.BulletinMessage;
import sdk.im.client.core.notice.BulletinNotice;

/**
 * Bulletins are kept by the server per group; the publisher is answered through the callback.
 */
public class ImGroupManager {
    private static final ImGroupManager instance = new ImGroupManager();

    private final List<WeakReference<MessageListener>> messageListeners = new ArrayList<>();
    private final List<WeakReference<NoticeListener>> noticeListeners = new ArrayList<>();

    private ImGroupManager() {
    }

    public static ImGroupManager getInstance() {
        return instance;
    }

    public interface MessageListener {
        void onMessage(BulletinMessage message);
    }

    public interface NoticeListener {
        void onNotice(BulletinNotice notice);
    }

    public void addMessageListener(MessageListener listener) {
        ListenerUtils.addListener(messageListeners, listener);
    }

    public void addNoticeListener(NoticeListener listener) {
        ListenerUtils.addListener(noticeListeners, listener);
    }

    private static boolean offline(ErrorCallback callback) {
        if (ConnectionClient.getInstance().isConnected()) {
            return false;
        }
        if (callback != null) {
            callback.onError(-4, "Server is down");
        }
        return true;
    }

    public void publishBulletin(int type, String title, int groupId, String content, String remark, ErrorCallback callback) {
        if (offline(callback)) return;
        GroupAnnouncementProto announcement = LocalServer.getInstance().publishAnnouncement(
                groupId, ImClient.getInstance().getLoginImId(), content);
        if (callback != null) {
            callback.onSuccess(new GroupAnnouncementModel(announcement));
        }
    }

    public void fetchBulletin(int type, int groupId, ErrorCallback callback) {
        if (offline(callback)) return;
        GroupAnnouncementProto announcement = LocalServer.getInstance().announcement(groupId);
        if (callback == null) return;
        if (announcement == null) {
            callback.onError(1, "No bulletin");
        } else {
            callback.onSuccess(new GroupAnnouncementModel(announcement));
        }
    }

    public void deleteBulletin(int type, int groupId, ErrorCallback callback) {
        if (offline(callback)) return;
        boolean done = LocalServer.getInstance().deleteAnnouncement(groupId);
        if (callback != null) {
            callback.onSuccess(new ResultModel(done));
        }
    }
}
