/*
 * Fetches unread sessions for session type 2, with false as fetchChatTarget's third argument. On
 * success, one parsed session list goes to the message syncer, the session store and
 * notifyOfflineSession, and members and groups are saved as well. It reports isAll true, but
 * SessionHandler picks its next step by the task's class, so success moves the chain on to the
 * single-chat unread load.
 */
package com.bradaria.message.chat.sync.session;

import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.message.callback.ToggleListener;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.List;

import org.json.JSONArray;

/**
 * <p>
 * 文件描述：加载离线的群组会话
 */
public class GroupUnreadSessionTask extends BaseSessionTask {

    protected GroupUnreadSessionTask(SimpleImManager manager, ToggleListener listener) {
        super(manager, listener);
        ImLog.logWarn(GroupUnreadSessionTask.class, "GroupUnreadSessionTask", "constructor");
    }

    @Override
    protected int getSessionType() {
        return 2;
    }

    /**
     * Api获取会话信息列表
     */
    @Override
    protected void loadSessions(JsonArrayCallback callback) {
        ImLog.logWarn(GroupUnreadSessionTask.class, "loadSessions", "");
        MessageApi.fetchChatTarget(manager.getContext(), getSessionType(), false, 0, callback);
    }

    /**
     * Http加载当前任务失败
     */
    @Override
    protected void onLoadFailed() {
        ImLog.logDebug(GroupUnreadSessionTask.class, "onCurrentLoadFailed", "");
        if (listener != null) {
            // Passing isAll false routes SessionHandler's retry to message 2, which reruns this
            // task rather than the full group load.
            listener.onDisabledChanged(getSessionType(), false);
        }
    }

    /**
     * Http加载当前任务成功
     */
    @Override
    protected void onLoadSuccess(JSONArray response) {
        ImLog.logWarn(GroupUnreadSessionTask.class, "onCurrentLoadSuccess", "");
        super.onLoadSuccess(response);
        // One parse shared by the sync, save and notify steps; it is null when the response array
        // is null or empty.
        List<SessionEntity> sessions = parseSessions(response);
        // 获取离线消息
        manager.getMessageSyncer().syncSessions(sessions);
        // 保存会话
        ChatDbHelper.updateSessions(manager.getContext(), sessions);
        // 保存成员
        ChatDbHelper.updateGroupMembers(manager.getContext(), parseMembers(response));
        // 保存群信息
        ChatDbHelper.updateGroups(manager.getContext(), parseGroups(response));
        // 通知离线会话变更
        manager.notifyOfflineSession(sessions);
        if (listener != null) {
            listener.onEnabledChanged(getSessionType(), true);
        }
    }
}
