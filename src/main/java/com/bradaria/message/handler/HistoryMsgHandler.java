/*
 * Loads pages of chat history for one peer by mixing local database queries with server requests
 * made through the MsgFetcher. It uses the stored offline segment records (OffLineEntity) to
 * decide whether a local page can be returned as is. fetchNormalHistoryMsg is the main entry: it
 * reads the first offline segment, queries local messages by time range or by page, and either
 * answers from the database or fetches a batch, records that batch through
 * OfflineInfoHandler.updateOfflineInfo and re-reads the local page. fetchSpecialHistoryMsg does a
 * similar job limited to messages between one given user and the current user. setAppContext must
 * come before any fetch, since the context is passed to every database query.
 */
package com.bradaria.message.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.core.service.MsgSyncEvent;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.consult.SkynetConsultManager;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.im.manager.SimpleImManager.LoadMessagesCallback;
import com.bradaria.message.im.manager.SimpleImManager.MessagesResultCallback;

import org.greenrobot.eventbus.EventBus;

import common.infra.android.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryMsgHandler {

    /**
     * Set only through setAppContext, not the constructor, and handed to each ChatDbHelper call in
     * this class.
     */
    private Context context;

    //离线信息更新
    private OfflineInfoHandler listener;
    /**
     * Every server request in this class goes through fetcher.requestMsg with a chat type, peer,
     * starting message id, count and an orient value that the callers here pass as 1.
     */
    private MsgFetcher fetcher;

    public HistoryMsgHandler(OfflineInfoHandler listener, MsgFetcher fetcher) {
        ImLog.logWarn(HistoryMsgHandler.class, "HistoryMsgHandler", "constructor");
        this.listener = listener;
        this.fetcher = fetcher;
    }

    /**
     * Asks SimpleImManager to start or update the offline load task for this peer, in batches of
     * 50. When that task reports all offline messages loaded, the end time is filled in if
     * possible and fetchNormalHistoryMsg runs again with the same arguments. A null callback
     * passes a null load callback, so nothing re-enters.
     */
    private void startOfflineMsgTask(final ChatType chatType, final int peerId, final int startMsgId, final String startMsgTime,
                                     final int endMsgId, final String endMsgTime, final int page, final int pageSize, final MessagesResultCallback callback) {
        ImLog.logWarn(HistoryMsgHandler.class, "startOfflineMsgTask", "(peerId:" + peerId + ", startMsgId:" + startMsgId + ", startMsgTime:"
                + startMsgTime + ", endMsgId:" + endMsgId + ", endMsgTime:" + endMsgTime + ")");
        LoadMessagesCallback offlineCallback = callback != null ? new LoadMessagesCallback() {
            @Override
            public void onLoadAllOfflineMsg() {
                ImLog.logWarn(HistoryMsgHandler.class, "startOfflineMsgTask", "onLoadAllOfflineMsg (peerId:"
                        + peerId + ", startMsgId:" + startMsgId + ", endMsgId:" + endMsgId + ")");
                // fetchNormalHistoryMsg only calls here with an empty end time, so the stored end
                // message is looked up. If it is still not stored, the time stays empty and
                // fetchNormalHistoryMsg takes its end-id lookup branch again.
                String curEndMsgTime = endMsgTime;
                if (endMsgId > 0 && TextUtils.isEmpty(curEndMsgTime)) {
                    MessageEntity msgEntity = ChatDbHelper.queryMessageById(context, endMsgId);
                    if (msgEntity != null) {
                        curEndMsgTime = msgEntity.getMessageTime();
                    }
                }
                fetchNormalHistoryMsg(chatType, peerId, startMsgId, startMsgTime, endMsgId, curEndMsgTime, page, pageSize, callback);
                // Posted as soon as fetchNormalHistoryMsg returns, which can be before its
                // callback fires when it went to the server.
                EventBus.getDefault().post(new MsgSyncEvent(peerId));
            }

            @Override
            public void onGetMessageSuccess(List<MessageEntity> messages) {

            }

            @Override
            public void onGetMessageFailed(int status, String errorMsg) {
                ImLog.logWarn(HistoryMsgHandler.class, "startOfflineMsgTask", "onRequestConsultMessageFailed (peerId:"
                        + peerId + ", startMsgId:" + startMsgId + ", endMsgId:" + endMsgId + "), msg=" + errorMsg);
                // callback is non-null here, because this listener is only built when callback !=
                // null.
                callback.onGetMessageFailed(status, errorMsg);
            }
        } : null;
        SimpleImManager.getInstance().startOrUpdateLoadOfflineMsgTask(peerId, chatType, 50, offlineCallback);
    }

    /**
     * Returns the id of the first message in list order with content type 3, or -1 for a null or
     * empty list or when none matches. Example: ids 9, 7, 5 with types 1, 3, 3 give 7.
     */
    private long findValidMiniMsgId(List<MessageEntity> messageEntities) {
        ImLog.logWarn(HistoryMsgHandler.class, "findValidMiniMsgId", "");
        if (ListUtils.isEmpty(messageEntities)) {
            return -1;
        }
        for (MessageEntity messageEntity : messageEntities) {
            if (messageEntity.getContentType() == 3) {
                return messageEntity.getMessageId();
            }
        }
        return -1;
    }

    public void setAppContext(Context context) {
        ImLog.logWarn(HistoryMsgHandler.class, "setAppContext", "");
        this.context = context;
    }

    /**
     * Takes the first segment the query returns, or null when there is none. The log labels peerId
     * as orderId.
     */
    private OffLineEntity getNewOfflineInfo(ChatType chatType, long peerId) {
        ImLog.logWarn(HistoryMsgHandler.class, "getNewOfflineInfo", "orderId=" + peerId);
        List<OffLineEntity> offlineEntities = ChatDbHelper.queryOffLineMessages(context, chatType, peerId);
        return ListUtils.isEmpty(offlineEntities) ? null : offlineEntities.get(0);
    }

    /**
     * True only when a segment exists now and its last id differs from the one read earlier. In
     * that case the chat type's offline session is reset; with no segment at all it returns false.
     */
    private boolean resetIfOfflineChanged(ChatType chatType, int peerId, long originLastId) {
        OffLineEntity newEntity = getNewOfflineInfo(chatType, peerId);
        if (newEntity != null && originLastId != newEntity.getLastMsgId()) {
            clearLocalCache(chatType);
            return true;
        }

        return false;
    }

    /**
     * Returns without doing anything when callback is null. Otherwise exactly one path ends by
     * calling callback, possibly after one or more asynchronous server round trips.
     */
    public void fetchNormalHistoryMsg(final ChatType chatType, final int peerId, int startMsgId, String startMsgTime,
                                      int endMsgId, String endMsgTime, int page, final int pageSize, final MessagesResultCallback callback) {
        final String startTime;
        long requestLastMsgId;
        long offlineLastId;

        ImLog.logWarn(HistoryMsgHandler.class, "fetchNormalHistoryMsg", "(peerId:" + peerId + ", startMsgId:" + startMsgId + ", startMsgTime:"
                + startMsgTime + ", endMsgId:" + endMsgId + ", endMsgTime:" + endMsgTime + ")");
        if (callback == null) {
            return;
        }

        // An empty start time means "from now", so the page query starts at the present moment.
        startTime = TextUtils.isEmpty(startMsgTime) ? TimeUtils.formatMsgTime(System.currentTimeMillis()) : startMsgTime;
        // -1 marks "no segment" for the later change check and for updateOfflineInfo. With a
        // segment, a server request defaults to starting at the segment's start id.
        offlineLastId = -1;
        final OffLineEntity offlineEntity = getNewOfflineInfo(chatType, peerId);
        if (offlineEntity != null) {
            offlineLastId = offlineEntity.getLastMsgId();
        }

        requestLastMsgId = (offlineEntity != null) ? offlineEntity.getStartMsgId() : -1;
        List<MessageEntity> msgList;

        // A positive endMsgId asks for a time range ending at a known message. Without its time,
        // the range cannot be queried locally yet.
        if (endMsgId > 0) {
            if (TextUtils.isEmpty(endMsgTime)) {
                if (offlineEntity != null) {
                    // A pending offline segment is loaded first, and the range is resolved once
                    // that load finishes.
                    startOfflineMsgTask(chatType, peerId, startMsgId, startTime, endMsgId, endMsgTime, page, pageSize, callback);
                } else {
                    final String str = startTime;
                    // With no segment, the server is walked from startMsgId until endMsgId shows
                    // up or the batches run short. The end message's stored time is then read and
                    // the range is requested again.
                    recursiveRequestToMsgIdFromServer(chatType, peerId, startMsgId, endMsgId, new MessagesResultCallback() {

                        @Override
                        public void onGetMessageSuccess(List<MessageEntity> messages) {
                            ImLog.logWarn(HistoryMsgHandler.class, "fetchNormalHistoryMsg", "recursiveRequestToMsgIdFromServer#Success (peerId:"
                                    + peerId + ", startMsgId:" + startMsgId + ", endMsgId:" + endMsgId + ")");
                            MessageEntity endMsg = ChatDbHelper.queryMessageById(context, endMsgId);
                            String endNewMsgTime = endMsg != null ? endMsg.getMessageTime() : "";

                            fetchNormalHistoryMsg(chatType, peerId, startMsgId, str, endMsgId, endNewMsgTime, page, pageSize, callback);
                        }

                        @Override
                        public void onGetMessageFailed(int status, String errorMsg) {
                            ImLog.logDebug(HistoryMsgHandler.class, "fetchNormalHistoryMsg", "recursiveRequestToMsgIdFromServer#Failed (peerId:"
                                    + peerId + ", startMsgId:" + startMsgId + ", endMsgId:" + endMsgId + "), msg=" + errorMsg);
                            callback.onGetMessageFailed(status, errorMsg);
                        }
                    });
                }
                return;
            } else {
                msgList = ChatDbHelper.queryMessagesInTimeRange(context, chatType, peerId, startTime, endMsgTime);
            }
        } else {
            // Plain paging: one page of pageSize messages, located by startTime and the page
            // index.
            msgList = ChatDbHelper.queryGroupMessagesPage(context, chatType, peerId, startTime, page, pageSize);
        }

        // Runs after the local query. If the segment changed since it was read above, the
        // manager's offline session is reset, but the rest of this call still uses the earlier
        // offlineEntity and offlineLastId.
        resetIfOfflineChanged(chatType, peerId, offlineLastId);

        // Without a segment, a full local page is returned directly. A short page containing a
        // type-3 message is completed from that message's id. Any other short page is completed
        // from 0 on page 0, otherwise from startMsgId or the message found at startMsgTime.
        if (offlineEntity == null) {
            if (containsMiniMsg(msgList)) {
                if (msgList.size() == pageSize) { // 数据已满一页，直接回调
                    callback.onGetMessageSuccess(msgList);
                    return;
                }
                long validMiniMsgId = findValidMiniMsgId(msgList);
                // Example: a 12-item page of 20 whose first type-3 message has id 340 requests
                // from 340.
                requestLastMsgId = validMiniMsgId;
            } else if (msgList != null && msgList.size() == pageSize) {
                callback.onGetMessageSuccess(msgList);
                return;
            } else {
                // Example: page 2 with startMsgId 0 and a non-empty startMsgTime looks up the
                // message at that time; if none is found, it requests from 0. The original
                // startMsgTime is checked here, not the defaulted startTime.
                requestLastMsgId = 0;
                if (page != 0) {
                    requestLastMsgId = startMsgId > 0 ? startMsgId : 0;
                    if (requestLastMsgId == 0) {
                        if (!TextUtils.isEmpty(startMsgTime)) {
                            MessageEntity startMsgEntity = ChatDbHelper.queryMessagesPage(context, chatType, peerId, startMsgTime);
                            requestLastMsgId = startMsgEntity != null ? startMsgEntity.getMessageId() : 0;
                        }
                    }
                }
            }
        } else {
            // With a segment, only a full local page can skip the server. That requires both the
            // message before the page and the "next" message to be found and to fall in the same
            // segment index. Every other case requests from the segment's start id.
            if (!CollectionUtils.isEmpty(msgList) && msgList.size() == pageSize) {
                long prevMsgId = 0;
                long nextMsgId = 0;

                // The neighbour is taken relative to the time of the page's first item.
                MessageEntity prevMsgEntity = ChatDbHelper.queryPreviousMessage(context, chatType, peerId, msgList.get(0).getMessageTime());
                prevMsgId = prevMsgEntity == null ? 0 : prevMsgEntity.getMessageId();
                if (startMsgId > 0) {
                    nextMsgId = startMsgId;
                } else {
                    MessageEntity nextMsgEntity = ChatDbHelper.queryMessagesPage(context, chatType, peerId, msgList.get(0).getMessageTime());
                    nextMsgId = nextMsgEntity == null ? 0 : nextMsgEntity.getMessageId();
                }

                // An id of 0 means a neighbour was not found, so the server request is made.
                if (prevMsgId != 0 && nextMsgId != 0) {
                    int prevMsgOffline = findOfflineIndex(chatType, peerId, prevMsgId);
                    int nextMsgOffline = findOfflineIndex(chatType, peerId, nextMsgId);
                    if (prevMsgOffline != -1 && prevMsgOffline == nextMsgOffline) {
                        // 两条消息处于同一离线区段，直接回调
                        callback.onGetMessageSuccess(msgList);
                        return;
                    }
                }
            }
        }

        // Final copies for the anonymous callback; the request id and segment id are fixed at this
        // point.
        final long tempRequestLastMsgId = requestLastMsgId;
        final long tempLastId = offlineLastId;
        final String tempStartMsgTime = startTime;
        fetcher.requestMsg(chatType, peerId,
                requestLastMsgId,
                pageSize, 1,
                new MessagesResultCallback() {

                    @Override
                    public void onGetMessageSuccess(List<MessageEntity> messages) {
                        ImLog.logWarn(HistoryMsgHandler.class, "fetchNormalHistoryMsg", "requestMsgFromServer#Success (peerId:"
                                + peerId + ", requestLastMsgId:" + tempRequestLastMsgId + ",)");
                        if (!CollectionUtils.isEmpty(messages)) {
                            // Records the batch against the segment last id read at the start: its
                            // first message id and its size.
                            listener.updateOfflineInfo(chatType, peerId, tempLastId, messages.get(0).getMessageId(), messages.size());
                        }

                        // The answer is re-read from the database with the same start time, page
                        // and size, not taken from the returned batch.
                        List<MessageEntity> localMessageEntityList = ChatDbHelper.queryGroupMessagesPage(context, chatType, peerId, tempStartMsgTime, page, pageSize);
                        callback.onGetMessageSuccess(localMessageEntityList);
                    }

                    @Override
                    public void onGetMessageFailed(int status, String errorMsg) {
                        ImLog.logDebug(HistoryMsgHandler.class, "fetchNormalHistoryMsg", "requestMsgFromServer#Failed (peerId:"
                                + peerId + ", requestLastMsgId:" + tempRequestLastMsgId + ",), msg=" + errorMsg);

                        // A failed request still reports success, with whatever the local query
                        // produced (possibly null or a short page).
                        callback.onGetMessageSuccess(msgList);
                    }
                });
    }

    /**
     * Returns the index, in query order, of the first segment whose start id is not above msgId,
     * or -1. Example: starts 120, 80, 40 give index 1 for msgId 95 and -1 for msgId 30.
     */
    private int findOfflineIndex(ChatType chatType, int peerId, long msgId) {
        List<OffLineEntity> offlineList = ChatDbHelper.queryOffLineMessages(context, chatType, peerId);
        if (CollectionUtils.isEmpty(offlineList)) {
            return -1;
        }
        for (int i = 0; i < offlineList.size(); i++) {
            long startId = offlineList.get(i).getStartMsgId();
            if (msgId >= startId) {
                return i;
            }
        }
        return -1;
    }

    private void recursiveRequestToMsgIdFromServer(final ChatType chatType, final int peerId, final int startMsgId, final int endMsgId, final MessagesResultCallback callback) {
        ImLog.logWarn(HistoryMsgHandler.class, "recursiveRequestToMsgIdFromServer", "(peerId:" + peerId + ", startMsgId:" + startMsgId + ", endMsgId:" + endMsgId + ")");
        if (callback == null) {
            return;
        }

        // Negative start ids are clamped to 0 for the request.
        final int fromId = startMsgId < 0 ? 0 : startMsgId;

        fetcher.requestMsg(chatType,
                peerId,
                fromId,
                50,
                1,
                new MessagesResultCallback() {
                    @Override
                    public void onGetMessageSuccess(List<MessageEntity> messages) {
                        ImLog.logWarn(HistoryMsgHandler.class, "recursiveRequestToMsgIdFromServer", "onGetMessageSuccess (peerId:"
                                + peerId + ", startMsgId:" + startMsgId + ", endMsgId:" + endMsgId + ")");
                        boolean found = false;
                        if (ListUtils.isEmpty(messages)) {
                            callback.onGetMessageSuccess(messages);
                            return;
                        }

                        // A batch shorter than 50 is treated as the end of the walk even without
                        // endMsgId. A full batch must contain endMsgId to stop.
                        if (messages.size() < 50) {
                            found = true;
                        } else {
                            for (MessageEntity entity : messages) {
                                if (entity != null && entity.getMessageId() == endMsgId) {
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            // The next batch starts from this batch's first message id, narrowed
                            // to int. Only the final batch reaches the callback.
                            recursiveRequestToMsgIdFromServer(chatType, peerId, (int) messages.get(0).getMessageId(), endMsgId, callback);
                        } else {
                            callback.onGetMessageSuccess(messages);
                        }
                    }

                    @Override
                    public void onGetMessageFailed(int status, String errorMsg) {
                        ImLog.logWarn(HistoryMsgHandler.class, "recursiveRequestToMsgIdFromServer", "onRequestConsultMessageFailed (peerId:" + peerId + ", startMsgId:"
                                + startMsgId + ", endMsgId:" + endMsgId + "), msg=" + errorMsg);
                        // A failed batch ends the walk and reports the failure to the caller.
                        callback.onGetMessageFailed(status, errorMsg);
                    }

                });
    }

    /**
     * 加载与特殊用户之间的历史离线消息
     */
    public void fetchSpecialHistoryMsg(final ChatType chatType, final int peerId, final int specialImId, final int specialLastMsgId,
                                       final String specialLastMsgTime, final int attempt, final int pageSize, final MessagesResultCallback callback) {
        // attempt is both the local page index and the retry counter: each locally emptied page
        // moves on to the next one.
        ImLog.logWarn(HistoryMsgHandler.class, "fetchSpecialHistoryMsg",
                "peerId=" + peerId + ", specialImId=" + specialImId + ", lastMsgId=" + specialLastMsgId + ", lastMsgTime=" + specialLastMsgTime);
        long offlineLastId = -1;
        final OffLineEntity offlineEntity = getNewOfflineInfo(chatType, peerId);
        if (offlineEntity != null) {
            offlineLastId = offlineEntity.getLastMsgId();
        }

        // Uses the ChatDbHelper page overload that takes the peer and the special user's IM id
        // instead of a chat type.
        List<MessageEntity> msgList = ChatDbHelper.queryGroupMessagesPage(context, peerId, specialImId, specialLastMsgTime, attempt, pageSize);
        if (ListUtils.isEmpty(msgList)) {
            // Nothing stored locally: the server is asked from 0 on the first attempt, or from
            // specialLastMsgId later, with the segment last id read above.
            recursiveRequestSpecialMsgFromServer(chatType, peerId, specialImId, attempt == 0 ? 0 : specialLastMsgId, offlineLastId, pageSize, 1, callback);
            return;
        }
        // checkLocalMsg returns null when the segment changed, and an emptied list when every item
        // was filtered. Both cases retry with the next page.
        msgList = checkLocalMsg(chatType, msgList, offlineLastId, peerId);
        if (ListUtils.isEmpty(msgList)) {
            fetchSpecialHistoryMsg(chatType, peerId, specialImId, specialLastMsgId, specialLastMsgTime, attempt + 1, pageSize, callback);
            return;
        }
        if (callback != null) {
            callback.onGetMessageSuccess(msgList);
        }
    }

    /**
     * 从消息列表中找出指定用户与自己之间的消息
     */
    private List<MessageEntity> findSpecialMsg(List<MessageEntity> messages, int fromId) {
        // Keeps messages sent by fromId or by the current IM user. It returns null for empty
        // input, but an empty list when nothing matches.
        ImLog.logWarn(HistoryMsgHandler.class, "findSpecialMsg", "fromId=" + fromId);
        if (ListUtils.isEmpty(messages)) {
            return null;
        }
        int imUserId = SimpleImManager.getInstance().getImUserId();
        List<MessageEntity> msgList = new ArrayList<MessageEntity>();
        for (MessageEntity message : messages) {
            if (message.getFromImId() == fromId || message.getFromImId() == imUserId) {
                msgList.add(message);
            }
        }
        return msgList;
    }

    private void recursiveRequestSpecialMsgFromServer(final ChatType chatType, final long peerId, final int fromId,
                                                      final long lastMsgId, final long offlineLastId, final int count, final int orient, final MessagesResultCallback callback) {
        ImLog.logWarn(HistoryMsgHandler.class, "recursiveRequestSpecialMsgFromServer", "(peerId:"
                + peerId + ", fromId:" + fromId + ", lastMsgId:" + lastMsgId +
                ", offlineLastId=" + offlineLastId + ", count=" + count + ", orient=" + orient + ")");
        // Each step passes through the same count and orient. The segment last id is carried along
        // so each step can detect a change.
        fetcher.requestMsg(chatType,
                peerId,
                lastMsgId,
                count,
                orient,
                new MessagesResultCallback() {

                    @Override
                    public void onGetMessageSuccess(List<MessageEntity> messages) {
                        ImLog.logWarn(HistoryMsgHandler.class, "recursiveRequestSpecialMsgFromServer", "onGetMessageSuccess (peerId:"
                                + peerId + ", fromId:" + fromId + ", lastMsgId:" + lastMsgId + ")");
                        if (ListUtils.isEmpty(messages)) {
                            if (callback != null) {
                                // An empty server batch ends the walk with a null result.
                                callback.onGetMessageSuccess(null);
                            }
                            return;
                        }
                        // 当前拉取到了会话记录
                        listener.updateOfflineInfo(chatType, peerId, offlineLastId, messages.get(0).getMessageId(), messages.size());
                        // The batch is recorded before filtering, so the segment advances even
                        // when nothing in it matches.
                        List<MessageEntity> specialMsg = findSpecialMsg(messages, fromId);

                        if (ListUtils.isEmpty(specialMsg)) {
                            OffLineEntity offlineEntity = getNewOfflineInfo(chatType, peerId);
                            long newOfflineId = offlineEntity == null ? -1 : offlineEntity.getLastMsgId();
                            // 如果离线信息已变化,重置离线信息
                            if (newOfflineId != offlineLastId) {
                                if (callback != null) {
                                    callback.onGetMessageFailed(-1, "收到新的离线消息");
                                }
                                clearLocalCache(chatType);
                                return;
                            }
                            // 返回数量小于count，直接回调
                            if (messages.size() < count) {
                                if (callback != null) {
                                    callback.onGetMessageSuccess(specialMsg);
                                }
                                return;
                            }
                            // Continues from this batch's first message id. newOfflineId equals
                            // offlineLastId here, because the change check above passed.
                            recursiveRequestSpecialMsgFromServer(chatType, peerId, fromId, (int) messages.get(0).getMessageId(),
                                    newOfflineId, count, orient, callback);
                            return;
                        }
                        if (callback != null) {
                            callback.onGetMessageSuccess(specialMsg);
                        }
                    }

                    @Override
                    public void onGetMessageFailed(int status, String errorMsg) {
                        ImLog.logWarn(HistoryMsgHandler.class, "recursiveRequestSpecialMsgFromServer", "onGetMessageFailed (peerId:"
                                + peerId + ", fromId:" + fromId + ", lastMsgId:" + lastMsgId + "), msg=" + errorMsg);
                        if (callback != null) {
                            callback.onGetMessageFailed(status, errorMsg);
                        }
                    }

                });
    }

    /**
     * Resets the offline session through the manager that owns the chat type. Types not listed are
     * left untouched.
     */
    private void clearLocalCache(ChatType chatType) {
        if (chatType == ChatType.SINGLE || chatType == ChatType.GROUP) {
            SimpleImManager.getInstance().notifyOfflineSession(null);
        } else if (chatType == ChatType.REFUND || chatType == ChatType.TEACHER) {
            ConsultManager.getInstance().notifyConsultOfflineSession(null);
        } else if (chatType == ChatType.SKYNET_CONSULT) {
            SkynetConsultManager.getInstance().notifyConsultOfflineSession(null);
        }
    }

    /**
     * 移除空消息以及已在离线区段内的类型为3的消息
     */
    private List<MessageEntity> checkLocalMsg(ChatType chatType, List<MessageEntity> messages, long offlineLastId, long orderId) {
        // Edits the given list in place and returns it. It returns the list unchanged when there
        // is no segment, and null when the segment's last id no longer matches offlineLastId.
        ImLog.logWarn(HistoryMsgHandler.class, "checkLocalMsg", "peerId=" + orderId + ", curOfflineLastId=" + offlineLastId);
        if (CollectionUtils.isEmpty(messages)) {
            return messages;
        }
        OffLineEntity offlineEntity = getNewOfflineInfo(chatType, orderId);
        if (offlineEntity == null) {
            return messages;
        }
        // 如果接到了新的离线消息,重置离线信息
        if (offlineLastId != offlineEntity.getLastMsgId()) {
            clearLocalCache(chatType);
            return null;
        }
        for (int i = 0; i < messages.size(); i++) {
            MessageEntity messageEntity = messages.get(i);
            // Stepping i back after a removal re-checks the item that shifted into slot i.
            // Example: with segment last id 300, a type-3 message with id 290 is removed, while
            // one with id 310 is kept.
            if (messageEntity == null || (messageEntity.getContentType() == 3 && messageEntity.getMessageId() <= offlineEntity.getLastMsgId())) {
                messages.remove(i);
                i--;
            }
        }

        return messages;
    }

    /**
     * True when any message has content type 3; false for a null or empty list.
     */
    private boolean containsMiniMsg(List<MessageEntity> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return false;
        }
        for (MessageEntity messageEntity : messages) {
            if (messageEntity.getContentType() == 3) {
                return true;
            }
        }
        return false;
    }

}
