/*
 * Fetches unread single-chat sessions for session type 1. On success, it parses them once, passes
 * the list to the message syncer, saves it with updateSessions and notifies the manager. It then
 * reports enabled with isAll false, which makes SessionHandler start the consult load. A failure
 * reports disabled with isAll false, which SessionHandler turns into a retry of this task after
 * 5000 ms.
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
 * 文件描述：加载离线的单聊会话
 */
public class SingleUnreadSessionTask extends BaseSessionTask {

    protected SingleUnreadSessionTask(SimpleImManager manager, ToggleListener listener) {
        super(manager, listener);
        ImLog.logWarn(SingleUnreadSessionTask.class, "SingleUnreadSessionTask", "constructor");
    }

    @Override
    protected int getSessionType() {
        return 1;
    }

    /**
     * Api获取会话信息列表
     */
    @Override
    protected void loadSessions(JsonArrayCallback callback) {
        ImLog.logWarn(SingleUnreadSessionTask.class, "loadSessions", "");
        // Same request shape as the unread group load, with type 1 in place of 2.
        MessageApi.fetchChatTarget(manager.getContext(), getSessionType(), false, 0, callback);
    }

    /**
     * Http加载当前任务失败
     */
    @Override
    protected void onLoadFailed() {
        ImLog.logDebug(SingleUnreadSessionTask.class, "onCurrentLoadFailed", "");
        if (listener != null) {
            listener.onDisabledChanged(getSessionType(), false);
        }
    }

    /**
     * Http加载当前任务成功
     */
    @Override
    protected void onLoadSuccess(JSONArray response) {
        ImLog.logWarn(SingleUnreadSessionTask.class, "onCurrentLoadSuccess", "");
        // Unlike the group tasks, this override skips super.onLoadSuccess, which only logs, and
        // stores no members or groups.
        List<SessionEntity> sessions = parseSessions(response);
        // 获取离线消息
        manager.getMessageSyncer().syncSessions(sessions);
        // 保存会话
        ChatDbHelper.updateSessions(manager.getContext(), sessions);
        // 通知离线会话变更
        manager.notifyOfflineSession(sessions);
        if (listener != null) {
            listener.onEnabledChanged(getSessionType(), false);
        }
    }
}
