/*
 * Handles the single-chat session list. After the base class saves messages and users, this class
 * keeps the entries with session_type 1, syncs them through the manager's message syncer, stores
 * them through ChatDbHelper.updateSessions, and reports them to the manager as offline sessions.
 * It never reads load_type, so it runs for both load types.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.List;

import org.json.JSONArray;

public class SingleUnreadSessionProcessor extends SessionListProcessor {

    private SimpleImManager imManager;

    public SingleUnreadSessionProcessor(final SimpleImManager manager) {
        ImLog.logWarn(SingleUnreadSessionProcessor.class, "SingleUnreadSessionProcessor", "constructor");
        imManager = manager;
        context = manager.getContext();
    }

    @Override
    protected String getListKey() {
        return IMPreLoginHandler.SINGLE_SESSION_LIST;
    }

    @Override
    protected void onCurrentLoadSuccess(JSONArray array) {
        ImLog.logWarn(SingleUnreadSessionProcessor.class, "onCurrentLoadSuccess", "");
        // The base class already returned on a null array, and this check also skips an empty one
        // before any sync or notification.
        if (array == null || array.length() == 0) {
            return;
        }

        List<SessionEntity> sessions = parseSessions(array);

        // The list is empty when no entry has session_type 1, and it is still passed on as is.
        imManager.getMessageSyncer().syncSessions(sessions);

        ChatDbHelper.updateSessions(imManager.getContext(), sessions);

        imManager.notifyOfflineSession(sessions);
    }

    @Override
    protected int getSessionType() {
        return 1;
    }
}
