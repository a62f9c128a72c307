package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.StoreBase;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.List;

/**
 * Keeps the offline segments of each conversation (table OFF_LINE_ENTITY): the ranges of server
 * messages that are not stored locally yet. A segment is keyed by the peer id (sessionId) and
 * the chat type. startMsgId is the id from which the next older page is requested, lastMsgId the
 * newest message that was already stored when the segment was opened (its lower bound), count the
 * number of messages fetched into it so far. A segment whose start reaches its lower bound is
 * complete. Segments are listed newest first by curId, so the first row of a conversation is its
 * open one.
 */
public class OfflineInfoHandler extends StoreBase {

    private Context context;

    public void init(Context context) {
        ImLog.logWarn(OfflineInfoHandler.class, "init", "");
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Opens a segment for every session whose last message on the server is newer than the last
     * message stored locally, then starts loading it. Must run before the sessions themselves are
     * stored, because the stored session gives the local last message.
     */
    public void syncSessions(List<SessionEntity> sessions) {
        ImLog.logWarn(OfflineInfoHandler.class, "syncSessions", "");
        if (context == null || sessions == null) {
            return;
        }
        for (SessionEntity session : sessions) {
            if (session == null || session.getLastMessageId() <= 0) {
                continue;
            }
            ChatType chatType = ChatType.values()[session.getSessionType()];
            long peerId = session.getSessionId();
            SessionEntity local = ChatDbHelper.querySessionById(context, peerId);
            int localLastId = local == null ? 0 : local.getLastMessageId();
            openSegment(chatType, peerId, session.getLastMessageId(), localLastId);
        }
    }

    /**
     * The consult counterpart of syncSessions: opens a segment for every consult session whose
     * last message on the server is newer than the one of the stored session, keyed by the
     * session's order id, then starts loading it.
     */
    public void saveSessions(List<ConsultSessionEntity> sessions) {
        ImLog.logWarn(OfflineInfoHandler.class, "saveSessions", "");
        if (context == null || sessions == null) {
            return;
        }
        for (ConsultSessionEntity session : sessions) {
            if (session == null || session.getLastMessageId() <= 0) {
                continue;
            }
            ChatType chatType = ChatType.values()[session.getChatType()];
            ConsultSessionEntity local = ConsultSessionRepository.queryConsultSession(context,
                    session.getChatType(), session.getOrderId());
            int localLastId = local == null ? 0 : local.getLastMessageId();
            openSegment(chatType, session.getOrderId(), session.getLastMessageId(), localLastId);
        }
    }

    /**
     * A message with msgId was stored for the conversation. While nothing has been fetched into
     * the open segment yet, a newer message moves its start up, so the load begins at the newest
     * message. Without a segment nothing is recorded.
     */
    public void updateOfflineInfoByMsgId(ChatType chatType, long peerId, long msgId) {
        ImLog.logWarn(OfflineInfoHandler.class, "updateOfflineInfoByMsgId",
                "peerId=" + peerId + ", msgId=" + msgId);
        if (context == null || chatType == null || msgId <= 0) {
            return;
        }
        OffLineEntity entity = queryLatest(chatType, peerId);
        if (entity == null || entity.getCount() > 0 || entity.getStartMsgId() >= msgId) {
            return;
        }
        entity.setStartMsgId((int) msgId);
        ChatDbHelper.queryOffLineEntity(context, entity);
    }

    /**
     * A page of count messages, the oldest of them startMsgId, was fetched for the segment whose
     * lower bound is lastOfflineId. The segment moves its start down to startMsgId; it is deleted
     * when the start reaches the lower bound or the page brought nothing new. Without such a
     * segment nothing changes.
     */
    public void updateOfflineInfo(ChatType chatType, long peerId, long lastOfflineId, long startMsgId, int count) {
        ImLog.logWarn(OfflineInfoHandler.class, "updateOfflineInfo", "peerId=" + peerId
                + ", lastOfflineId=" + lastOfflineId + ", startMsgId=" + startMsgId + ", count=" + count);
        if (context == null || chatType == null) {
            return;
        }
        List<OffLineEntity> entities = ChatDbHelper.queryOffLineMessages(context, chatType, peerId);
        if (entities == null) {
            return;
        }
        for (OffLineEntity segment : entities) {
            if (segment == null || segment.getLastMsgId() != lastOfflineId) {
                continue;
            }
            if (count <= 0 || startMsgId <= segment.getLastMsgId() || startMsgId == segment.getStartMsgId()) {
                ChatDbHelper.deleteOffLineEntity(context, segment);
            } else {
                segment.setStartMsgId((int) startMsgId);
                segment.setCount(segment.getCount() + count);
                segment.setPullId(segment.getPullId() + 1);
                ChatDbHelper.queryOffLineEntity(context, segment);
            }
            return;
        }
    }

    private void openSegment(ChatType chatType, long peerId, int serverLastId, int localLastId) {
        if (serverLastId <= localLastId) {
            return;
        }
        List<OffLineEntity> entities = ChatDbHelper.queryOffLineMessages(context, chatType, peerId);
        OffLineEntity segment = new OffLineEntity();
        segment.setSessionId((int) peerId);
        segment.setChatType(chatType.ordinal());
        segment.setCurId(nextCurId(entities));
        segment.setStartMsgId(serverLastId);
        segment.setLastMsgId(localLastId);
        segment.setCount(0);
        segment.setPullId(0);
        ChatDbHelper.queryOffLineEntity(context, segment);
        SimpleImManager.getInstance().startOrUpdateLoadOfflineMsgTask(peerId, chatType, 50, null);
    }

    private OffLineEntity queryLatest(ChatType chatType, long peerId) {
        List<OffLineEntity> entities = ChatDbHelper.queryOffLineMessages(context, chatType, peerId);
        return entities == null || entities.isEmpty() ? null : entities.get(0);
    }

    private static int nextCurId(List<OffLineEntity> entities) {
        int max = 0;
        if (entities != null) {
            for (OffLineEntity entity : entities) {
                if (entity != null && entity.getCurId() > max) {
                    max = entity.getCurId();
                }
            }
        }
        return max + 1;
    }
}
