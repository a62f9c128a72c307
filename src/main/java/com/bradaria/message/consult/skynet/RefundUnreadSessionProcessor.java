/*
 * Handles the refund consult session list. Sessions parsed from REFUND_CONSULT_SESSION_LIST are
 * stamped with ChatType.REFUND and saved to ConsultManager's session store. When none are parsed,
 * restoreLocalRefundData runs; otherwise the sessions are merged into ConsultSessionRepository
 * under the REFUND chat type. In both cases ConsultManager is then notified with the list, which
 * may be null.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;
import common.lib.android.base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundUnreadSessionProcessor extends BaseProcessor {

    private SimpleImManager imManager;

    public RefundUnreadSessionProcessor(final SimpleImManager manager) {
        ImLog.logWarn(RefundUnreadSessionProcessor.class, "RefundUnreadSessionProcessor", "constructor");
        imManager = manager;
        context = manager.getContext();
    }

    /**
     * Used when the response has no refund sessions. It deletes the locally stored refund sessions,
     * messages and offline messages.
     */
    private void restoreLocalRefundData() {
        // Stored refund sessions are queried and passed straight to insertConsultSessions. Refund
        // messages and offline messages are queried with ChatType.REFUND and 0L, and the results
        // are deleted.
        List<ConsultSessionEntity> sessions = ConsultSessionRepository.queryConsultSessionsByChatType(context, ChatType.REFUND.ordinal());
        ConsultSessionRepository.insertConsultSessions(context, sessions);

        List<MessageEntity> messages = ChatDbHelper.queryMessagesByType(context, ChatType.REFUND, 0L);
        ChatDbHelper.deleteMessages(context, messages);

        List<OffLineEntity> offlineMsgs = ChatDbHelper.queryOffLineMessages(context, ChatType.REFUND, 0L);
        ChatDbHelper.deleteOffLineMessages(context, offlineMsgs);
    }

    @Override
    protected String getListKey() {
        return IMPreLoginHandler.REFUND_CONSULT_SESSION_LIST;
    }

    @Override
    protected void processResponse(JSONObject json) {
        ImLog.logWarn(RefundUnreadSessionProcessor.class, "process", "");
        JSONArray sessionArray = json.optJSONArray(getListKey());
        List<ConsultSessionEntity> sessions = parseRefundSessions(sessionArray);
        // Receives null when the array is missing or empty, before the branch below runs.
        ConsultManager.getInstance().getSessionStore().saveSessions(sessions);

        // Covers a null list (missing or empty array) and an empty list, which happens when every
        // element fails to parse.
        if (CollectionUtils.isEmpty(sessions)) {
            restoreLocalRefundData();
        } else {
            ConsultSessionRepository.mergeConsultSessions(imManager.getContext(), ChatType.REFUND.ordinal(), sessions);
        }

        ConsultManager.getInstance().notifyConsultOfflineSession(sessions);
    }

    /**
     * Same parsing as the consult processor, but each kept session is stamped with
     * ChatType.REFUND's ordinal. A null or empty array returns null.
     */
    private List<ConsultSessionEntity> parseRefundSessions(final JSONArray array) {
        ImLog.logWarn(RefundUnreadSessionProcessor.class, "parseRefundSessionResp", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<ConsultSessionEntity> sessions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ConsultSessionEntity session = MessageParser.parseConsultSession(array.optJSONObject(i));
            if (session != null) {
                session.setChatType(ChatType.REFUND.ordinal());
                sessions.add(session);
            }
        }


        return sessions;
    }

}
