/*
 * Reads the Skynet consult session list out of a response and stores it as local sessions and
 * messages. processResponse takes the JSON array under the key from getListKey and parses it
 * twice. The first pass builds ConsultSessionEntity objects tagged with the SKYNET_CONSULT chat
 * type, and the second builds one MessageEntity from each entry. The sessions then go to the
 * consult session store and are merged into the local consult list. A system message is posted for
 * every session that has welcome text, and ConsultManager is told about the offline sessions.
 * Messages are written to the database only if their id is not stored yet.
 */
package com.bradaria.message.consult.skynet;

import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.message.consult.SkynetConsultManager;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;

import common.infra.android.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkynetSessionProcessor extends BaseProcessor {

    /**
     * Supplies the Context at construction and again when the sessions are merged.
     */
    private SimpleImManager imManager;

    public SkynetSessionProcessor(SimpleImManager imManager) {
        ImLog.logWarn(SkynetSessionProcessor.class, "SkynetSessionProcessor", "constructor");
        this.imManager = imManager;
        // context is inherited from BaseProcessor, and saveMessages uses it for every database
        // call.
        this.context = imManager.getContext();
    }

    @Override
    protected String getListKey() {
        return IMPreLoginHandler.SKYNET_CONSULT_SESSION_LIST;
    }

    @Override
    protected void processResponse(JSONObject response) {
        ImLog.logWarn(SkynetSessionProcessor.class, "process", "");

        // optJSONArray gives null when the key is missing or is not an array. Both parse methods
        // then return null, and every later step receives null.
        JSONArray sessionArray = response.optJSONArray(getListKey());
        List<ConsultSessionEntity> sessions = parseSessions(sessionArray);

        // sessions is null here when the array was missing or empty, not an empty list.
        ConsultManager.getInstance().getSessionStore().saveSessions(sessions);

        List<MessageEntity> historyMessages = parseMessages(sessionArray);
        saveMessages(historyMessages);

        // 添加离线会话
        ConsultSessionRepository.mergeConsultSessions(imManager.getContext(), ChatType.SKYNET_CONSULT.ordinal(), sessions);
        reportConsultSessions(sessions);
        ConsultManager.getInstance().notifyConsultOfflineSession(sessions);
    }

    /**
     * Returns null for a null or empty array. Entries that fail to parse are skipped, so three
     * entries with one unreadable give a list of two.
     */
    private List<ConsultSessionEntity> parseSessions(JSONArray sessionArray) {
        ImLog.logWarn(SkynetSessionProcessor.class, "parseSkynetSessionResp", "");
        if(sessionArray == null || sessionArray.length() == 0) {
            return null;
        }

        List<ConsultSessionEntity> sessions = new ArrayList<>();
        for(int i = 0; i < sessionArray.length(); i++) {
            JSONObject sessionObject = sessionArray.optJSONObject(i);
            ConsultSessionEntity session = MessageParser.parseConsultSessionDetail(sessionObject);
            if(session != null) {
                // The chat type is stored as the enum ordinal, which later code maps back through
                // ChatType.values().
                session.setChatType(ChatType.SKYNET_CONSULT.ordinal());
                sessions.add(session);
            }
        }
        return sessions;
    }

    private void saveMessages(List<MessageEntity> messages) {
        if(CollectionUtils.isEmpty(messages)) {
            return;
        }

        for(MessageEntity msgEntity : messages) {
            // A message is written only when it has a positive id and no row with that id exists
            // yet. Running the same response again leaves stored rows as they are.
            if (msgEntity.getMessageId() > 0 && ChatDbHelper.queryMessageById(context, msgEntity.getMessageId()) == null) {
                ChatDbHelper.updateMessage(context, msgEntity);
            }
        }
    }

    /**
     * Walks the same array as parseSessions, but takes the Skynet message from each entry. Entries
     * that yield no message are skipped.
     */
    private List<MessageEntity> parseMessages(JSONArray sessionArray) {
        ImLog.logWarn(SkynetSessionProcessor.class, "parseMessagesFromResponse", "");
        if(sessionArray == null || sessionArray.length() == 0) {
            return null;
        }

        List<MessageEntity> messages = new ArrayList<>();
        for(int i = 0; i < sessionArray.length(); i++) {
            JSONObject sessionObject = sessionArray.optJSONObject(i);
            MessageEntity message = MessageParser.parseSkynetMessage(sessionObject);
            if(message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Posts a system message with the order id, welcome text, allotted im id, teacher name and
     * teacher url for each session. A null or empty list returns at once.
     */
    private void reportConsultSessions(List<ConsultSessionEntity> sessions) {
        if(ListUtils.isEmpty(sessions)) {
            return;
        }

        for(int i = 0; i < sessions.size(); i++) {
            ConsultSessionEntity session = sessions.get(i);
            // Null sessions and sessions with empty welcome text send nothing.
            if(session != null && !TextUtils.isEmpty(session.getWelcome())) {
                String orderIdLog = "entity.getOrderId() = " + session.getOrderId();
                String welcomeLog = "entity.getWelcome() = " + session.getWelcome();
                String allotImidLog = "entity.getCurrentAllotImid() = " + session.getCurrentAllotImId();
                String teacherNameLog = "entity.getTeacherName() = " + session.getTeacherName();
                String teacherUrlLog = "entity.getTeacherUrl() = " + session.getTeacherUrl();
                SkynetConsultManager.getInstance().sendSystemMessage(session.getOrderId(), session.getWelcome(), session.getCurrentAllotImId(), session.getTeacherName(), session.getTeacherUrl());
            }
        }
    }
}
