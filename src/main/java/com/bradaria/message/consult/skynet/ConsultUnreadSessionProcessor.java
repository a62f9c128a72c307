/*
 * Handles the consult session list of the pre-login response. processResponse reads the array
 * under CONSULT_SESSION_LIST and parses every element twice: once as a ConsultSessionEntity
 * stamped with ChatType.TEACHER, and once as that session's last MessageEntity. It then saves the
 * sessions to ConsultManager's session store and inserts only messages whose id is not stored yet.
 * After that it merges the sessions into ConsultSessionRepository under the TEACHER chat type and
 * finally notifies ConsultManager.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultUnreadSessionProcessor extends BaseProcessor {

    private SimpleImManager imManager;

    public ConsultUnreadSessionProcessor(final SimpleImManager manager) {
        ImLog.logWarn(ConsultUnreadSessionProcessor.class, "ConsultUnreadSessionProcessor", "constructor");
        imManager = manager;
        context = manager.getContext();
    }

    /**
     * Drops elements that are not objects or that parseConsultLastMessage rejects. It returns null
     * for a null or empty array, but an empty non-null list when every element is dropped.
     */
    private List<MessageEntity> parseMessages(final JSONArray array) {
        ImLog.logWarn(ConsultUnreadSessionProcessor.class, "parseMessagesFromResponse", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<MessageEntity> messageEntityList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            MessageEntity messageEntity = MessageParser.parseConsultLastMessage(array.optJSONObject(i));
            if (messageEntity != null) {
                messageEntityList.add(messageEntity);
            }
        }
        return messageEntityList;
    }

    @Override
    protected String getListKey() {
        return IMPreLoginHandler.CONSULT_SESSION_LIST;
    }

    @Override
    protected void processResponse(JSONObject json) {
        ImLog.logWarn(ConsultUnreadSessionProcessor.class, "process", "");
        // A missing key gives null here. Both parsers then return null, saveMessages returns
        // early, and the null session list goes unchanged to saveSessions, mergeConsultSessions
        // and notifyConsultOfflineSession.
        JSONArray sessionArray = json.optJSONArray(getListKey());
        List<ConsultSessionEntity> sessions = parseConsultSessions(sessionArray);
        ConsultManager.getInstance().getSessionStore().saveSessions(sessions);

        saveMessages(parseMessages(sessionArray));

        // The merge happens after the messages are stored and is scoped to the TEACHER chat type's
        // ordinal.
        ConsultSessionRepository.mergeConsultSessions(imManager.getContext(), ChatType.TEACHER.ordinal(), sessions);

        ConsultManager.getInstance().notifyConsultOfflineSession(sessions);
    }

    /**
     * Insert-if-absent: each message id is looked up first, and only ids with no local row are
     * written through updateMessage. Existing local copies are left untouched.
     */
    private void saveMessages(final List<MessageEntity> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }

        for (MessageEntity message : messages) {
            MessageEntity messageEntity = ChatDbHelper.queryMessageById(context, message.getMessageId());
            if (messageEntity == null) {
                ChatDbHelper.updateMessage(context, message);
            }
        }
    }

    /**
     * Each parsed session is stamped with ChatType.TEACHER's ordinal before it is kept, and
     * sessions the parser rejects are dropped. A null or empty array returns null.
     */
    private List<ConsultSessionEntity> parseConsultSessions(final JSONArray array) {
        ImLog.logWarn(ConsultUnreadSessionProcessor.class, "parseConsultSessionResp", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<ConsultSessionEntity> sessions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ConsultSessionEntity session = MessageParser.parseConsultSession(array.optJSONObject(i));
            if (session != null) {
                session.setChatType(ChatType.TEACHER.ordinal());
                sessions.add(session);
            }
        }

        return sessions;
    }

}
