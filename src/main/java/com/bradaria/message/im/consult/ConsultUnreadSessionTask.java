/*
 * Fetches the sessions of type 3 through MessageApi. On success it parses each array element into
 * a ConsultSessionEntity and forces the teacher chat type. It then passes the list, in order, to
 * the consult session store, the repository merge and ConsultManager's offline-session notice, and
 * finally reports enabled to the listener. On failure it reports disabled. Both reports carry type
 * 3 and false.
 */
package com.bradaria.message.im.consult;

import com.bradaria.core.ChatType;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.message.callback.ToggleListener;
import com.bradaria.message.chat.sync.session.BaseSessionTask;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Loads the teacher consult sessions with unread messages, the last step of SessionHandler's
 * unread chain.
 */
public class ConsultUnreadSessionTask extends BaseSessionTask {

    public ConsultUnreadSessionTask(SimpleImManager manager, ToggleListener listener) {
        super(manager, listener);
    }

    @Override
    protected int getSessionType() {
        // SessionHandler retries a failed type 3 load through message 4.
        return 3;
    }

    @Override
    protected void loadSessions(JsonArrayCallback callback) {
        ImLog.logWarn(ConsultUnreadSessionTask.class, "loadSessions", "");
        // The session type comes from getSessionType, so the request and the listener reports use
        // the same value.
        MessageApi.fetchChatTarget(manager.getContext(), getSessionType(), false, 0, callback);
    }

    @Override
    protected void onLoadFailed() {
        if (listener != null) {
            listener.onDisabledChanged(getSessionType(), false);
        }
    }

    @Override
    protected void onLoadSuccess(JSONArray response) {
        List<ConsultSessionEntity> sessions = new ArrayList<>();
        if (response != null) {
            // A null response yields an empty list, and elements that are not objects or parse to
            // null are skipped.
            for (int i = 0; i < response.length(); i++) {
                ConsultSessionEntity session = MessageParser.parseConsultSession(response.optJSONObject(i));
                if (session != null) {
                    // The chat type is overwritten whatever the server sent, so every session here
                    // is stored and merged as a teacher consult.
                    session.setChatType(ChatType.TEACHER.ordinal());
                    sessions.add(session);
                }
            }
        }
        // An empty list still goes through all three steps, so an empty response counts as a
        // successful load.
        ConsultManager.getInstance().getSessionStore().saveSessions(sessions);
        ConsultSessionRepository.mergeConsultSessions(manager.getContext(), ChatType.TEACHER.ordinal(), sessions);
        ConsultManager.getInstance().notifyConsultOfflineSession(sessions);
        if (listener != null) {
            listener.onEnabledChanged(getSessionType(), false);
        }
    }
}
