// Stand-in for the in-house IM SDK: query of a group's current announcement.
package im.sdk.core.base.chat.manager;

import com.chat.sdk.core.im.callback.ErrorCallback;
import com.im.sdk.core.proto.GroupAnnouncementProto;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.net.LocalServer;
import chat.model.GroupAnnouncementModel;

public class GroupAnnouncementManager {
    private static final GroupAnnouncementManager instance = new GroupAnnouncementManager();

    private GroupAnnouncementManager() {
    }

    public static GroupAnnouncementManager getInstance() {
        return instance;
    }

    /**
     * Answers with a GroupAnnouncementModel, or an error when the group has none.
     */
    public void requestAnnouncement(int imId, int groupId, ErrorCallback callback) {
        if (callback == null) return;
        if (!ConnectionClient.getInstance().isConnected()) {
            callback.onError(-4, "Server is down");
            return;
        }
        GroupAnnouncementProto announcement = LocalServer.getInstance().announcement(groupId);
        if (announcement == null) {
            callback.onError(1, "No announcement");
        } else {
            callback.onSuccess(new GroupAnnouncementModel(announcement));
        }
    }
}
