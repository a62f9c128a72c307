/*
 * Fetches the full session list for session type 2, with true as fetchChatTarget's third argument.
 * On success, it stores the sessions, group members and groups parsed from the same array, then
 * reports enabled with isAll true. A failure reports disabled with isAll true, which
 * SessionHandler answers by marking group sessions not ready and retrying after 5000 ms.
 */
package com.bradaria.message.chat.sync.session;

import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.message.callback.ToggleListener;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.im.manager.SimpleImManager;

import org.json.JSONArray;

/**
 * <p>
 * 文件描述：加载所有的群组会话
 */
public class GroupAllSessionTask extends BaseSessionTask {

    protected GroupAllSessionTask(SimpleImManager manager, ToggleListener listener) {
        super(manager, listener);
        ImLog.logWarn(GroupAllSessionTask.class, "GroupAllSessionTask", "constructor");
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
        ImLog.logWarn(GroupAllSessionTask.class, "loadSessions", "");
        // Differs from the unread group request only in the third argument, which is true here.
        MessageApi.fetchChatTarget(manager.getContext(), getSessionType(), true, 0, callback);
    }

    /**
     * Http加载当前任务失败
     */
    @Override
    protected void onLoadFailed() {
        ImLog.logDebug(GroupAllSessionTask.class, "onCurrentLoadFailed", "");
        if (listener != null) {
            listener.onDisabledChanged(getSessionType(), true);
        }
    }

    /**
     * Http加载当前任务成功
     */
    @Override
    protected void onLoadSuccess(JSONArray response) {
        ImLog.logWarn(GroupAllSessionTask.class, "onCurrentLoadSuccess", "");
        super.onLoadSuccess(response);
        // 保存会话
        ChatDbHelper.updateSessionRecords(manager.getContext(), parseSessions(response));
        // 保存成员
        ChatDbHelper.updateGroupMembers(manager.getContext(), parseMembers(response));
        // 保存群信息
        ChatDbHelper.updateGroups(manager.getContext(), parseGroups(response));
        // Reported after all three writes, so SessionHandler marks group sessions ready only once
        // they are stored.
        if (listener != null) {
            listener.onEnabledChanged(getSessionType(), true);
        }
    }
}
