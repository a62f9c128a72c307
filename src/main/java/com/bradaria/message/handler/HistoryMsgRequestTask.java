/*
 * Drains one peer's offline segments by fetching one page at a time from the first segment's start
 * id until no segment remains or a stop condition aborts. The chained setters supply the peer,
 * chat type, fetcher, listener and page size before run starts. run loops on its thread while a
 * request is outstanding, and calls requestHistoryMsgs otherwise. msgCallback forwards each page
 * to the load callback, reports its range to the listener, and ends the task on a short or empty
 * page. setLoadComplete and abortTask both remove the task from SimpleImManager and set finished,
 * which ends the loop.
 */
package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultDbTask;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.im.manager.SimpleImManager.LoadMessagesCallback;
import com.bradaria.message.im.manager.SimpleImManager.MessagesResultCallback;

import common.infra.android.app.util.ListUtils;
import common.infra.android.app.util.NetworkUtils;

import java.util.List;

/**
 * 执行离线消息获取命令
 */
public class HistoryMsgRequestTask extends ConsultDbTask {

    private Context context;
    /**
     * Set just before a fetch and cleared at the end of either callback; volatile so the run loop
     * sees changes made by callback code.
     */
    private volatile boolean requesting = false;
    private volatile boolean finished = false;
    private long orderId;
    private ChatType chatType;
    /**
     * Last id of the segment being fetched, passed to the listener with each returned page.
     */
    private long lastOfflineId = -1;
    private MsgFetcher fetcher;
    private OfflineInfoHandler listener;
    private int pageSize;


    public HistoryMsgRequestTask(Context context, SimpleImManager imClient) {
        super(imClient);
        ImLog.logWarn(HistoryMsgRequestTask.class, "HistoryMsgRequestTask", "constructor");
        this.context = context;
    }

    /**
     * Unlike setLoadComplete, stops without telling the load callback.
     */
    private void abortTask() {
        SimpleImManager.getInstance().removeLoadTask(orderId);
        finished = true;
    }

    @Override
    public void run() {
        // Only one request is in flight at a time. Each free pass reads the first segment again,
        // so progress depends on the listener or deletions changing the stored segments.
        while (!finished) {
            if (requesting) {
                continue;
            }

            requestHistoryMsgs();
        }
    }

    private void clearOfflineInfo() {
        // Deletes every segment for this chat type and peer.
        List<OffLineEntity> offLineEntities = ChatDbHelper.queryOffLineMessages(context,chatType, orderId);
        ChatDbHelper.deleteOffLineMessages(context, offLineEntities);
    }

    private void requestHistoryMsgs() {
        ImLog.logWarn(HistoryMsgRequestTask.class, "requestHistoryMsgs", "");
        OffLineEntity offlineEntity = getLatestOfflineInfo(context, chatType, orderId);

        if (offlineEntity == null) {
            setLoadComplete();
            return;
        }
        // A segment with equal start and last ids is deleted, and the next loop pass reads the
        // next one.
        if (offlineEntity.getStartMsgId() == offlineEntity.getLastMsgId()) {
            ChatDbHelper.deleteOffLineEntity(context, offlineEntity);
            return;
        }
        // A negative count aborts the task without a fetch.
        if (offlineEntity.getCount() < 0) {
            abortTask();
            return;
        }

        requestOfflineMsgByOfflineInfo(offlineEntity);
    }

    private void setLoadComplete() {
        ImLog.logWarn(HistoryMsgRequestTask.class, "setLoadComplete", "");
        // Guarded by lock so setLoadCallback cannot swap the callback mid-call.
        synchronized (lock) {
            if (loadCallback != null) {
                loadCallback.onLoadAllOfflineMsg();
            }
        }
        SimpleImManager.getInstance().removeLoadTask(orderId);
        finished = true;
    }

    /**
     * 设置与当前用户会话的对方用户Id
     */
    public HistoryMsgRequestTask setOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * 设置会话类型
     */
    public HistoryMsgRequestTask setChatType(ChatType chatType) {
        this.chatType = chatType;
        return this;
    }

    /**
     * 设置消息加载器
     */
    public HistoryMsgRequestTask setFetcher(MsgFetcher fetcher) {
        this.fetcher = fetcher;
        return this;
    }

    /**
     * 用于通知当前会话上次消息加载以及离线消息信息处理情况
     */
    public HistoryMsgRequestTask setListener(OfflineInfoHandler listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置加载页面大小
     */
    public synchronized HistoryMsgRequestTask setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    private LoadMessagesCallback loadCallback;

    /**
     * 设置消息获取回调
     */
    public HistoryMsgRequestTask setLoadCallback(LoadMessagesCallback loadCallback) {
        synchronized (lock) {
            this.loadCallback = loadCallback;
            return this;
        }
    }

    /**
     * 请求离线信息
     */
    private void requestOfflineMsgByOfflineInfo(OffLineEntity offlineEntity) {
        ImLog.logWarn(HistoryMsgRequestTask.class, "requestOfflineMsgByOfflineInfo", "");
        if (offlineEntity == null) {
            return;
        }

        if (fetcher == null) {
            return;
        }
        // Set before the orderId and network checks, so those aborts leave it true; finished still
        // ends the loop.
        requesting = true;
        lastOfflineId = offlineEntity.getLastMsgId();
        if (orderId <= 0) {
            abortTask();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            abortTask();
            return;
        }

        // Fetches pageSize messages from the segment's start id with orient 1; the result arrives
        // in msgCallback.
        fetcher.requestMsg(chatType, orderId, offlineEntity.getStartMsgId(), pageSize, 1, msgCallback);
    }

    /**
     * 查询最新的离线信息
     */
    private OffLineEntity getLatestOfflineInfo(Context context, ChatType chatType, long orderId) {
        ImLog.logWarn(HistoryMsgRequestTask.class, "getLatestOfflineInfo", "peerId=" + orderId);
        if (context == null) {
            return null;
        }
        List<OffLineEntity> offlineEntities = ChatDbHelper.queryOffLineMessages(context, chatType, orderId);
        return ListUtils.isEmpty(offlineEntities) ? null : offlineEntities.get(0);
    }

    private final Object lock = new Object();
    private MessagesResultCallback msgCallback = new MessagesResultCallback() {
        @Override
        public void onGetMessageSuccess(List<MessageEntity> messages) {
            ImLog.logWarn(HistoryMsgRequestTask.class, "innerMsgCallback", "onGetMessageSuccess");
            synchronized (lock) {
                if (loadCallback != null) {
                    loadCallback.onGetMessageSuccess(messages);
                }
            }
            if (!ListUtils.isEmpty(messages)) {
                // The batch's first message id, narrowed to int, becomes the segment's new start
                // for the listener.
                int startMsgId = (int) messages.get(0).getMessageId();
                if (listener != null) {
                    listener.updateOfflineInfo(chatType, orderId, lastOfflineId, startMsgId, messages.size());
                }
                // 假如不足一页，说明没有更多离线消息了
                if (messages.size() < pageSize) {
                    setLoadComplete();
                }
            } else {
                // An empty page means nothing is left to load: all segments are removed and the
                // task completes.
                clearOfflineInfo();
                setLoadComplete();
            }
            // Cleared last, so the loop either exits on finished or starts the next request.
            requesting = false;
        }

        @Override
        public void onGetMessageFailed(int status, String errorMsg) {
            ImLog.logWarn(HistoryMsgRequestTask.class, "innerMsgCallback", "onGetMessageFailed");
            // Any failure stops the whole task, and loadCallback is not told.
            abortTask();
            requesting = false;
        }
    };

}
