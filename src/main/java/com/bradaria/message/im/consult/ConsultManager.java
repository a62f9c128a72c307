/*
 * Singleton that runs a consult session for an order: it asks the server to create or resume a
 * consult, holds the current ConsultInfoModel, and either sends outgoing messages through the send
 * helper or keeps them in an in-memory queue keyed by order and chat type. sendMessage checks the
 * device network and the server connection first. It then uses the current consult's type to
 * choose between queueing, starting a creation, reporting a queue tip and handing off to
 * sendIfConsultReady. When a consult becomes ready, setConsultReady stores it, inserts a script
 * tip, starts PendingMsgsSendTask over the queued messages and calls the create callback. Server
 * push events from ConsultEventHub are wrapped in notify models and dispatched by event code
 * through a ListenerHub, while weakly held listener lists fan out new messages, state, info and
 * offline sessions. setAppContext must run before most other calls, because they read the context
 * and the offline info handler it sets up.
 */
package com.bradaria.message.im.consult;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.service.channelservice.ChannelServiceEvent;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.HandlerFactory;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.chat.util.StoreMarker;
import com.bradaria.message.chat.util.ToastUtil;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.handler.OfflineInfoHandler;
import com.bradaria.message.handler.PendingMsgsSendTask;
import com.bradaria.message.im.consult.listener.ListenerHub;
import com.bradaria.message.im.consult.model.ConsultCloseNotifyModel;
import com.bradaria.message.im.consult.model.ConsultCreateNotifyModel;
import com.bradaria.message.im.consult.model.ConsultInfoModel;
import com.bradaria.message.im.consult.model.ConsultTransferNotifyModel;
import com.bradaria.message.im.consult.model.TeacherOfflineNotifyModel;
import com.bradaria.message.im.manager.CpuThreadPool;
import com.bradaria.message.im.manager.SimpleImManager;
import chat.model.BaseModel;
import chat.model.ResultModel;
import chat.model.StudentConsultModel;
import com.chat.sdk.core.im.callback.ErrorCallback;
import chat.im.sdk.base.data.ConsultCloseData;
import chat.im.sdk.base.data.ConsultCreateData;
import chat.im.sdk.base.data.ConsultStateData;
import chat.im.sdk.base.data.ConsultTransferData;
import chat.im.sdk.base.data.TeacherOfflineData;
import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.net.manager.ConsultEventHub;
import chat.im.sdk.base.net.manager.ConsultSdk;
import common.lib.android.base.utils.CollectionUtils;
import com.chat.sdk.core.util.ListenerUtils;
import common.infra.android.app.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：    子模块manager
 */

public class ConsultManager {
    /**
     * Application context from setAppContext. It is null until then and is used for resources,
     * network checks and every database or repository call.
     */
    private Context context;

    /**
     * Service type of the current flow. sendMessage sets it from the message's chat type and
     * getConsultStateWithCallback sets it from its argument; createConsult and
     * clearSessionMessages read it to derive the session chat type.
     */
    private int consultType;
    /**
     * Created lazily by getSendHelper and kept for the life of the singleton.
     */
    private ConsultSendHandler sendHelper;
    /**
     * Built in setAppContext and added to ConsultSdk there; it is still null while the constructor
     * runs.
     */
    private ConsultNewMessageHandler consultSdkListener;
    /**
     * Background task that drains queued messages. A new one is started only when none exists or
     * the old one has stopped running.
     */
    private PendingMsgsSendTask queueTask;
    /**
     * Held weakly so this long-lived singleton does not keep a watcher alive; each new
     * PendingMsgsSendTask receives this reference.
     */
    private WeakReference<NewConsultMessageWatcher> messageWatcher;
    /**
     * Taken from SimpleImManager's message syncer the first time getSessionStore runs.
     */
    private OfflineInfoHandler offlineInfoHandler;
    /**
     * Current consult, or null when there is none. createConsult first stores a
     * ConsultCreateNotifyModel in the init state, and the server reply then replaces it; the reply
     * model's waitSeconds field is set to the service type.
     */
    private ConsultInfoModel consultInfo;

    /**
     * Weakly held listener lists. The loops in this class synchronize on the list itself and
     * remove cleared references as they walk.
     */
    private final List<WeakReference<MessageMatcher>> newMessageListeners = new ArrayList<>();
    private final List<WeakReference<ConsultStateListener>> consultStateListeners = new ArrayList<>();
    private final List<WeakReference<ConsultOfflineSessionListener>> offlineSessionListeners = new ArrayList<>();
    private final List<WeakReference<ConsultInfoListener>> consultInfoListeners = new ArrayList<>();

    /**
     * Single receiver of create success and failure; while it is null those results are dropped.
     */
    private CreateConsultCallback createCallback = null;
    private ConsultSessionListener sessionListener = null;
    /**
     * Picks the failure code in setCreateConsultFailed: 1 gives -12 and any other value gives -11.
     * checkResumeLastConsult resets it to 0 and sets it to 1 only when every resume check passes.
     */
    private int createFailCode = 0; //1-恢复失败
    /**
     * Sent to the server by createConsult as the resume flag. resumeLastConsult sets it to 1 and
     * resetConsultInfo sets it back to 0.
     */
    private int resumeFlag = 0; //1-恢复 0-普通

    /**
     * The outer map is concurrent. Each inner map is a synchronized LinkedHashMap keyed by message
     * id, so queued messages keep their insertion order. Saving a message with the same message id again
     * replaces it but keeps its original position.
     */
    private final Map<ConsultSessionKey, Map<Integer, MessageEntity>> sessionMessages = new ConcurrentHashMap<>();
    /**
     * Routes server notify models to the listeners registered under the same event code; it is
     * built once in initNotifyHandlers.
     */
    private ListenerHub notifyDispatcher;
    /**
     * True while a state query is in flight. checkResumeLastConsult defers itself while this is
     * set.
     */
    private boolean statePending = false;
    /**
     * A resume check deferred during a state query, with its order id. Only the latest order id is
     * kept, so a second deferral overwrites the first.
     */
    private boolean resumePending = false;
    private int pendingOrderId = 0;

    /**
     * Eager singleton: the constructor runs when the class loads, before any context has been set.
     */
    private static final ConsultManager INSTANCE = new ConsultManager();

    /**
     * Instance field initializers, including the event hub listeners declared near the end of the
     * class, have already run by now, so those listeners are non-null when they are registered.
     */
    private ConsultManager() {
        ImLog.logWarn(ConsultManager.class, "ConsultManager", " constructor");
        registerConsultListeners();
        initNotifyHandlers();
    }

    public static ConsultManager getInstance() {
        return INSTANCE;
    }

    /**
     * Created on first use and given the context current at that moment.
     */
    private ConsultSendHandler getSendHelper() {
        if (sendHelper == null) {
            sendHelper = new ConsultSendHandler(this);
            sendHelper.setAppContext(context);
        }
        return sendHelper;
    }

    /**
     * At construction time consultSdkListener is still null, so only the five ConsultEventHub
     * listeners are added here; the SDK listener is added later in setAppContext.
     */
    private void registerConsultListeners() {
        ImLog.logWarn(ConsultManager.class, "initIMConsultListener", "");
        if (consultSdkListener != null) {
            ConsultSdk.getInstance().addListener(consultSdkListener);
        }
        ConsultEventHub.getInstance().addListener(teacherOfflineListener);
        ConsultEventHub.getInstance().addListener(consultCreateListener);
        ConsultEventHub.getInstance().addListener(consultCloseListener);
        ConsultEventHub.getInstance().addListener(consultTransferListener);
        ConsultEventHub.getInstance().addListener(consultCreateNotifyListener);
    }

    /**
     * The four event codes here are the same codes used by registerConsultNotifyListener and by
     * the dispatch calls in the event hub listeners, so each dispatch has a handler registered for
     * it.
     */
    private void initNotifyHandlers() {
        ImLog.logWarn(ConsultManager.class, "initNotifyHandlers", "");
        if (notifyDispatcher == null) {
            notifyDispatcher = new ListenerHub();
            notifyDispatcher.addListener(HandlerFactory.createConsultHandler(2063));
            notifyDispatcher.addListener(HandlerFactory.createConsultHandler(2059));
            notifyDispatcher.addListener(HandlerFactory.createConsultHandler(2060));
            notifyDispatcher.addListener(HandlerFactory.createConsultHandler(2079));
        }
    }


    /**
     * Starts a send task only when at least one message is queued across all sessions. For
     * example, sessions holding 2 and 0 messages give cnt 2, so a task starts unless one is
     * already running; with every session empty nothing starts.
     */
    private void updateQueueListener() {
        final int cnt = countMessages(sessionMessages);
        if (cnt <= 0) {
            return;
        }
        if (queueTask == null || !queueTask.isRunning()) {
            queueTask = new PendingMsgsSendTask(messageWatcher);
            CpuThreadPool.getInstance().execute(queueTask);
        }
    }

    /**
     * Forgets the current consult and clears both flags, so the next createConsult sends resume
     * flag 0 and any later failure reports -11.
     */
    public void resetConsultInfo() {
        consultInfo = null;
        createFailCode = 0;
        resumeFlag = 0;
    }

    public void clearMessageWatcher() {
        // 释放内存
        messageWatcher = null;
    }

    /**
     * Returns true when the matchMessage result of any live matcher equals the message's order
     * id. Every live matcher is still called after one of them matches. A cleared reference is removed and i is
     * stepped back, so the element that shifted into its slot is not skipped. For example, with
     * [A, cleared, B], the cleared entry is removed at i=1, i goes back to 0, and the loop
     * continues with B.
     */
    private boolean notifyNewConsultMessage(final MessageEntity entity) {
        StringBuilder sb = new StringBuilder();
        sb.append("msg=");
        sb.append((entity == null) ? "" : entity.toString());
        ImLog.logWarn(ConsultManager.class, "notifyNewConsultMessage", sb.toString());

        // An empty listener list or a null entity counts as not handled, so
        // checkAndNotifyNewConsultMessage goes on to its fallback work.
        if (CollectionUtils.isEmpty(newMessageListeners) || entity == null) {
            return false;
        }
        synchronized (newMessageListeners) {
            boolean isHandled = false;
            for (int i = 0; i < newMessageListeners.size(); i++) {
                final WeakReference<MessageMatcher> item = newMessageListeners.get(i);
                MessageMatcher matcher = item == null ? null : item.get();
                if (matcher != null) {
                    int type = matcher.matchMessage(entity);
                    if (entity.getOrderId() == type) {
                        isHandled = true;
                    }
                } else {
                    newMessageListeners.remove(i);
                    i--;
                }
            }
            return isHandled;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the cached handler, fetching it from SimpleImManager only on the first call.
     */
    public OfflineInfoHandler getSessionStore() {
        if(offlineInfoHandler==null){
            offlineInfoHandler = SimpleImManager.getInstance().getMessageSyncer();
        }
        return offlineInfoHandler;
    }

    /**
     * Returns the live map itself, so any change a caller makes also changes what the pending send
     * task sees.
     */
    public Map<ConsultSessionKey, Map<Integer, MessageEntity>> getSessionMessages() {
        return sessionMessages;
    }

    /**
     * Removes only the first live entry whose class is exactly the listener's class, comparing
     * classes rather than instances, so an earlier instance of the same class is the one removed.
     * Cleared references are skipped but not pruned.
     */
    public void unregisterNewConsultMessageListener(MessageMatcher listener) {
        ImLog.logWarn(ConsultManager.class, "unregisterNewConsultMessageListener", "");
        if (listener == null) {
            return;
        }
        synchronized (newMessageListeners) {
            for (int i = 0; i < newMessageListeners.size(); i++) {
                WeakReference<MessageMatcher> item = newMessageListeners.get(i);
                MessageMatcher matcher = item == null ? null : item.get();
                if (matcher != null) {
                    final Class<?> itemClass = matcher.getClass();
                    if (itemClass == listener.getClass()) {
                        newMessageListeners.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Refuses a resume for the order already held, then requires both the device network and the
     * server connection. On success it marks the creation as a resume, shows a local creating tip
     * with service 0 and starts the creation.
     */
    @Deprecated
    public void resumeLastConsult(int orderId) {
        ImLog.logWarn(ConsultManager.class, "resumeLastConsult", "orderId=" + orderId);
        // A request for the same order as the current consult is reported to the create callback
        // as a failure.
        if (consultInfo != null) {
            if (consultInfo.getOrderId() == orderId) {
                setCreateConsultFailed("duplicate consult");
                return;
            }
        }
        //第一步 校验网络
        if (!NetworkUtils.isConnected(context)) {
            ToastUtil.showToastRes(R.string.txt_network_not_available);
            setCreateConsultFailed(context.getResources().getString(R.string.txt_network_not_available));
            return;
        }

        //第二步 判断服务器netty断开
        if (!ConnectionClient.getInstance().isConnected()) {
            // A reconnect is started, but this call still reports failure and does not retry by
            // itself.
            ConnectionClient.getInstance().reconnect();
            ToastUtil.showToastRes(R.string.txt_network_not_available);
            setCreateConsultFailed("server disconnected");
            return;
        }
        resumeFlag = 1;
        String content = context.getResources().getString(R.string.txt_creating_headmaster_consult);
        // addLocalMessage needs a positive order id, so the tip is skipped for 0 or negative ids,
        // while the creation below still runs and reports the invalid id.
        addLocalMessage(0, orderId, content, false);
        createConsultByOrder(orderId);
    }

    /**
     * 说明：开始创建会话
     */
    public void startCreateConsult(MessageEntity msg, final ConsultSendCallback sendLister) {
        final StringBuilder sb = new StringBuilder();
        sb.append("msg=");
        sb.append((msg == null) ? "" : msg.toString());
        ImLog.logWarn(ConsultManager.class, "startCreateConsult", sb.toString());
        if (msg == null) {
            return;
        }
        // sendLister is not used on this path; the result of the creation reaches only the create
        // callback.
        createConsultByOrder(msg.getOrderId());
    }

    /**
     * 说明：保存appContext，并监听消息
     */
    public void setAppContext(Context context) {
        // The SDK listener is built once but added to ConsultSdk on every call. Building it calls
        // getSessionStore, which also fills the handler field that saveAndUpdateSession reads
        // directly.
        ImLog.logWarn(ConsultManager.class, "setAppContext", "");
        this.context = context;
        if (consultSdkListener == null) {
            consultSdkListener = new ConsultNewMessageHandler(context, this, getSessionStore());
        }
        ConsultSdk.getInstance().addListener(consultSdkListener);
    }

    /**
     * Only a consult in the normal state can be resumed, and only once per consult id. For
     * example, order 42 with consult 7: saveConsultFlag(true) stores "17" under "42", which blocks
     * the resume, while "07" does not. The consultType parameter shadows the field and is passed
     * on to the repository.
     */
    public boolean canResumeConsult(int consultType) {
        if (consultInfo != null) {
            //非会话中不恢复
            if (consultInfo.getType() != ConsultType.CONSULT_NORMAL.ordinal()) {
                return false;
            }
            //已恢复过不恢复
            final String flag = SimpleImManager.getInstance().getPreferences().getString(String.valueOf(consultInfo.getOrderId()), "");
            if (TextUtils.equals(flag, "1" + consultInfo.getConsultId())) {
                return false;
            }
            //最近会话需要有双方消息才恢复
            return ConsultSessionRepository.hasBothSidesMessages(context, consultType, consultInfo.getOrderId(), consultInfo.getConsultId());
        }
        return false;
    }

    /**
     * The listener is stored through a weak reference, so the caller must hold its own strong
     * reference for the matcher to stay registered.
     */
    public void registerNewConsultMessageListener(MessageMatcher listener) {
        final String text = String.valueOf(listener);
        ImLog.logWarn(ConsultManager.class, "registerNewConsultMessageListener", "listener=" + text);
        ListenerUtils.addListener(newMessageListeners, listener);
    }

    /**
     * The fallback work runs only when no matcher claims the message.
     */
    public void checkAndNotifyNewConsultMessage(MessageEntity entity) {
        ImLog.logWarn(ConsultManager.class, "checkAndNotifyNewConsultMessage", "");
        if (entity == null) {
            return;
        }
        final boolean isHandled = notifyNewConsultMessage(entity);
        // On the fallback path, a message with send status 3 raises the unread count, stored
        // offline messages for its order start an offline load, and teacher chats post the teacher
        // unread total on EventBus.
        if (!isHandled) {
            if (entity.getSendStatus() == 3) {
                ConsultSessionRepository.incrementUnreadCount(context, entity.getChatType(), entity.getOrderId());
            }
            // The chat type is stored as an ordinal, and a value outside ChatType's range throws
            // here.
            ChatType et = ChatType.values()[entity.getChatType()];
            if (!CollectionUtils.isEmpty(ChatDbHelper.queryOffLineMessages(context, et, entity.getOrderId()))) {
                // Offline loading is started only when stored offline messages exist for this order
                // id, with a page size of 50.
                SimpleImManager.getInstance().startOrUpdateLoadOfflineMsgTask(entity.getOrderId(), et, 50, null);
            }

            if (et == ChatType.TEACHER) {
                EventBus.getDefault().post(new ChannelServiceEvent(ConsultSessionRepository.countUnreadMessages(context, et.ordinal())));
            }
        }
    }

    public ConsultInfoModel getConsultInfo() {
        return consultInfo;
    }

    /**
     * isPush writes the message row itself; the session row is updated from the message every
     * time. isCreating true suppresses the new-message notification.
     */
    public void saveAndUpdateSession(MessageEntity msg, boolean isCreating, boolean isPush) {
        ImLog.logWarn(ConsultManager.class, "saveAndUpdateSession", "");
        if (isPush) {
            ChatDbHelper.updateMessage(context, msg);
        }
        ConsultSessionRepository.updateSessionFromMessage(context, msg);
        // Status 3 moves the offline marker for this chat type and order to this message id, which
        // is narrowed to int.
        if (msg.getSendStatus() == 3) {
            offlineInfoHandler.updateOfflineInfoByMsgId(ChatType.values()[msg.getChatType()], msg.getOrderId(), (int) msg.getMessageId());
        }
        if (!isCreating){
            checkAndNotifyNewConsultMessage(msg);
        }
    }

    /**
     * Forwards only when both the consult and a create callback exist; otherwise nothing happens.
     */
    public void notifyConsultCreatedSuccess(ConsultInfoModel consultInfo) {
        ImLog.logWarn(ConsultManager.class, "notifyConsultCreatedSuccess", "");
        if (consultInfo != null && createCallback != null) {
            createCallback.onCreateSuccess(consultInfo);
        }
    }

    public void sendMessage(final MessageEntity msg, ConsultSendCallback sendLister) {
        final StringBuilder sb = new StringBuilder();
        sb.append("msg=");
        sb.append((msg == null) ? "" : msg.toString());
        ImLog.logWarn(ConsultManager.class, "sendMessage", sb.toString());

        if (msg == null) {
            return;
        }
        // The service is derived from the message's chat type and kept in the field, which
        // createConsult and clearSessionMessages read later.
        consultType = MessageUtils.getServiceBySessionType(msg.getChatType());
        // 网络断开或netty断开
        if (!NetworkUtils.isConnected(context) || !ConnectionClient.getInstance().isConnected()) {
            ConnectionClient.getInstance().reconnect();
            msg.setSendStatus(1);
            ToastUtil.showToastRes(R.string.txt_network_not_available);
            ChatDbHelper.updateMessage(context, msg);
            saveSessionMessage(msg);
            if (sendLister != null) {
                sendLister.onSendFailed(msg, -9, context.getResources().getString(R.string.txt_network_not_available));
            }
            if (consultInfo == null) {
                setCreateConsultFailed(context.getResources().getString(R.string.txt_network_not_available));
            } else {
                //会话如果在排队则重置会话信息
                if (consultInfo.getType() == ConsultType.CONSULT_IN_QUEUE.ordinal()) {
                    resetConsultInfo();
                }
            }
            return;
        }

        //会话初始化中只保存消息
        if (consultInfo != null && consultInfo.getType() == ConsultType.CONSULT_INIT.ordinal() && consultInfo.getOrderId() == msg.getOrderId()) {
            saveSessionMessage(msg);
            return;
        }
        //如果未创建会话 或者不是当前会话
        if (consultInfo == null || consultInfo.getOrderId() != msg.getOrderId() || consultInfo.getWaitSeconds() != consultType) {
            saveSessionMessage(msg);
            startCreateConsult(msg, sendLister);
            return;
        }
        //排队中
        if (consultInfo.getType() == ConsultType.CONSULT_IN_QUEUE.ordinal()) {
            String tipMsg = context.getResources().getString(R.string.txt_consulting_in_queue, consultInfo.getQueueCount());
            setConsultNotReady(msg, sendLister, tipMsg, 5);
            saveSessionMessage(msg);
            return;
        }
        //会话中或离线留言
        if (consultInfo.getType() == ConsultType.CONSULT_NORMAL.ordinal() || consultInfo.getType() == ConsultType.CONSULT_OFFLINE_MESSAGE.ordinal()) {
            // The result of sendIfConsultReady is not needed here, because its active, order and
            // service checks match the ones this method has just made.
            sendIfConsultReady(msg, sendLister);
            return;
        }
        // Any other consult type, such as transfer, queues the message and reports -1.
        saveSessionMessage(msg);
        if (sendLister != null) {
            sendLister.onSendFailed(msg, -1, "未知错误");
        }
    }

    /**
     * Rebuilds the key from the current consultType field, so it clears the queue of the chat type
     * last used. Each queued message is written back to the database before the whole entry is
     * removed, and an absent or empty entry is left as it is.
     */
    public void clearSessionMessages(int orderId) {
        final int serviceType = consultType;
        final int chatType = MessageUtils.getSessionTypeByService(serviceType);
        final ConsultSessionKey key = new ConsultSessionKey(orderId, chatType);
        final Map<Integer, MessageEntity> messages = getSessionMessagesFor(key);
        if (messages != null && messages.size() > 0) {
            for (Map.Entry<Integer, MessageEntity> entry : messages.entrySet()) {
                Object index = entry.getValue();
                // instanceof is false for null, so a null value is skipped.
                if (index instanceof MessageEntity) {
                    ChatDbHelper.updateMessage(context, (MessageEntity) index);
                }
            }
            getSessionMessages().remove(key);
        }
    }

    /**
     * 说明：设置会话已准备，可发消息
     */
    public void setConsultReady(ConsultInfoModel consultInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("consultInfo=");
        sb.append((consultInfo == null) ? "" : consultInfo.toString());
        ImLog.logWarn(ConsultManager.class, "setConsultReady", sb.toString());
        if (consultInfo == null) {
            return;
        }
        // Replaces the current consult, then adds the script tip, starts draining queued messages
        // and reports success, in that order, so the create callback sees the new consult already
        // stored.
        this.consultInfo = consultInfo;
        //插入tips消息
        if (!TextUtils.isEmpty(this.consultInfo.getScript())) {
            addTipsMessage(consultType, this.consultInfo.getTeacherId(),
                    this.consultInfo.getTeacherIdentity(), this.consultInfo.getTeacherName(),
                    this.consultInfo.getTeacherHeadImage(), this.consultInfo.getStudentId(),
                    this.consultInfo.getOrderId(), this.consultInfo.getScript());
        }
        updateQueueListener();
        notifyConsultCreatedSuccess(this.consultInfo);
    }


    public void registerConsultOfflineSessionListener(ConsultOfflineSessionListener listener) {
        final String text = String.valueOf(listener);
        ImLog.logWarn(ConsultManager.class, "registerConsultOfflineSessionListener", ", listener=" + text);
        ListenerUtils.addListener(offlineSessionListeners, listener);
    }

    /**
     * A plain creation with no consulted teacher, no enter call and no teacher notification.
     */
    public void createConsultByOrder(int orderId) {
        createConsult(orderId, 0, 0, false);
    }

    /**
     * 说明：通知使用层离线消息列表
     */
    public void notifyConsultOfflineSession(List<ConsultSessionEntity> messages) {
        ImLog.logWarn(ConsultManager.class, "notifyConsultOfflineSession", "");
        if (CollectionUtils.isEmpty(offlineSessionListeners)) {
            return;
        }
        // Every live listener gets the same list. Cleared entries are removed with the same step
        // back of i as in notifyNewConsultMessage.
        synchronized (offlineSessionListeners) {
            for (int i = 0; i < offlineSessionListeners.size(); i++) {
                final WeakReference<ConsultOfflineSessionListener> item = offlineSessionListeners.get(i);
                ConsultOfflineSessionListener listener = item == null ? null : item.get();
                if (listener != null) {
                    listener.onOfflineSessions(messages);
                } else {
                    offlineSessionListeners.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * sendIfConsultReady uses this path for content type 5.
     */
    public void sendMessageViaHelper(MessageEntity msg, ConsultSendCallback sendLister) {
        getSendHelper().sendMessage(msg, sendLister);
    }

    public void unregisterConsultStateListener(ConsultStateListener listener) {
        ListenerUtils.removeListener(consultStateListeners, listener);
    }


    /**
     * sendIfConsultReady uses this path for content type 2 with empty content.
     */
    public void sendWithRetry(final MessageEntity msg, final ConsultSendCallback sendLister) {
        getSendHelper().sendWithRetry(msg, sendLister);
    }


    public void unregisterConsultInfoListener(ConsultInfoListener listener) {
        ListenerUtils.removeListener(consultInfoListeners, listener);
    }

    /**
     * 说明：通知咨询状态信息
     */
    public void notifyConsultInfoListeners(final ConsultInfoModel consultInfo) {
        // Delivered through ListenerUtils to the weakly held info listeners.
        ListenerUtils.notifyListeners(consultInfoListeners, new ListenerUtils.Notifier<ConsultInfoListener>() {
            @Override
            public void call(ConsultInfoListener item) {
                item.onConsultInfo(consultInfo);
            }
        });
    }

    public void sendMessageQueued(MessageEntity base, ConsultSendCallback sendLister) {
        // This is the default path of sendIfConsultReady.
        getSendHelper().sendQueued(base, sendLister);
    }

    public void notifyConsultStateListeners(final ConsultInfoModel consult) {
        // Each live state listener receives the same model.
        ListenerUtils.notifyListeners(consultStateListeners, new ListenerUtils.Notifier<ConsultStateListener>() {
            @Override
            public void call(ConsultStateListener item) {
                item.onConsultStateChanged(consult);
            }
        });
    }


    public void setConsultInfo(ConsultCreateNotifyModel consultInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("consultInfo=");
        sb.append((consultInfo == null) ? "" : consultInfo.toString());
        ImLog.logWarn(ConsultManager.class, "setConsultInfo", sb.toString());
        if (consultInfo == null) {
            return;
        }
        //如果已经在排队中 且两个状态信息一致, 保留老师信息
        if (this.consultInfo != null && this.consultInfo.getOrderId() == consultInfo.getOrderId()
                && this.consultInfo.getWaitSeconds() == consultInfo.getWaitSeconds() && this.consultInfo.getType() == ConsultType.CONSULT_IN_QUEUE.ordinal()) {
            consultInfo.setTeacherName(this.consultInfo.getTeacherName());
            consultInfo.setTeacherHeadImage(this.consultInfo.getTeacherHeadImage());
        }

        setConsultReady(consultInfo);
    }

    public void transferConsultInfo(ConsultTransferNotifyModel consultInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("consultInfo=");
        sb.append((consultInfo == null) ? "" : consultInfo.toString());
        ImLog.logWarn(ConsultManager.class, "transferConsultInfo", sb.toString());
        if(consultInfo == null) {
            return;
        }
        // The transfer model is turned into a ConsultInfoModel and made current like any other
        // ready consult.
        ConsultInfoModel c = new ConsultInfoModel(consultInfo);
        setConsultReady(c);
    }


    /**
     * Fills only blank teacher fields, so values already present are kept.
     */
    public void updateTeacherInfo(String teacherName, String teacherHeadImage) {
        if (consultInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(consultInfo.getTeacherName())) {
            consultInfo.setTeacherName(teacherName);
        }
        if (TextUtils.isEmpty(consultInfo.getTeacherHeadImage())) {
            consultInfo.setTeacherHeadImage(teacherHeadImage);
        }
    }

    /**
     * Stores "1" or "0" followed by the consult id under the order id. canResumeConsult treats
     * only the "1" form as already resumed.
     */
    public void saveConsultFlag(boolean isRestore) {
        if (consultInfo == null) {
            return;
        }
        SharedPreferences.Editor editor = SimpleImManager.getInstance().getPreferences().edit();
        if (isRestore) {
            editor.putString(String.valueOf(consultInfo.getOrderId()), "1" + consultInfo.getConsultId()).apply();
        } else {
            editor.putString(String.valueOf(consultInfo.getOrderId()), "0" + consultInfo.getConsultId()).apply();
        }
    }

    /**
     * A consult in the offline message state is created again for the same order; any other state
     * is left alone.
     */
    public void checkOfflineConsult() {
        if (consultInfo == null) {
            return;
        }
        if (consultInfo.getType() == ConsultType.CONSULT_OFFLINE_MESSAGE.ordinal()) {
            createConsultByOrder(consultInfo.getOrderId());
        }
    }

    /**
     * 说明：校验当前订单会话状态
     */
    public void getConsultState(int orderId, int service) {
        getConsultStateWithCallback(orderId, service, null);
    }

    /**
     * An orderId of 0 or below is ignored and the callback is not called. Otherwise statePending
     * delays resume checks until the reply; success and error both clear it, run any deferred
     * resume, and then call the callback.
     */
    public void getConsultStateWithCallback(final int orderId, final int service, final ConsultStateCallback callback) {
        ImLog.logWarn(ConsultManager.class, "getConsultState", "orderId=" + orderId);

        if (orderId <= 0) {
            ImLog.logDebug(ConsultManager.class, "getConsultState", "invalid orderId=" + orderId);
            return;
        }
        consultType = service;
        statePending = true;
        ConsultEventHub.getInstance().requestConsultState(SimpleImManager.getInstance().getImUserId(), orderId, consultType, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                StringBuilder sb = new StringBuilder();
                sb.append("onSuccess orderId=");
                sb.append(orderId);
                sb.append(", resp=");
                sb.append((model == null) ? "" : model.toString());
                ImLog.logWarn(ConsultManager.class, "getConsultState", sb.toString());

                if (model instanceof StudentConsultModel) {
                    StudentConsultModel resp = (StudentConsultModel) model;
                    // A reply for another order or service drops the current consult, and a queued
                    // state (3) there is cancelled first.
                    if (resp.getOrderId() != orderId || resp.getService() != consultType) {
                        //如果还在排队且服务类型不一致则取消排队
                        if (resp.getState() == 3) {
                            cancelQueue(resp.getOrderId(), resp.getService(), null);
                        }
                        resetConsultInfo();
                    } else {
                        String text = "进入查询咨询状态(2:咨询中　3:排队 1:空闲 : " + resp.getState();

                        ConsultInfoModel consultInfo = new ConsultInfoModel(resp);
                        // State 2 makes the consult ready. State 3 stores it as queued and shows
                        // the queue position as a local message. Any other state clears it.
                        if (resp.getState() == 2) {
                            setConsultReady(consultInfo);
                        } else if (resp.getState() == 3) {
                            ConsultManager.this.consultInfo = consultInfo;
                            ConsultManager.this.consultInfo.setType(ConsultType.CONSULT_IN_QUEUE.ordinal());
                            //插入一条本地消息 显示出来
                            String txt = context.getResources().getString(R.string.txt_consulting_in_queue, ConsultManager.this.consultInfo.getQueueCount());
                            addLocalMessage(consultType, orderId, txt, false);
                        } else {
                            resetConsultInfo();
                        }
                    }

                }
                statePending = false;
                resumePendingConsult();
                if (callback != null) {
                    callback.onStateDone();
                }
            }

            @Override
            public void onError(int errType, String errMsg) {
                ImLog.logWarn(ConsultManager.class, "getConsultState", "onFailed errMsg=" + errMsg);
                statePending = false;
                resumePendingConsult();

                if (callback != null) {
                    callback.onStateDone();
                }
            }
        });
    }


    /**
     * 说明：取消订单在当前服务类型的排队
     */
    public void cancelQueue(long orderId, int service, final CancelQueueCallback callback) {
        ImLog.logWarn(ConsultManager.class, "cancelQueue", "orderId=" + orderId);

        if (orderId <= 0) {
            ImLog.logDebug(ConsultManager.class, "cancelQueue", "invalid orderId=" + orderId);
            return;
        }
        // The long orderId is narrowed to int for the request.
        ConsultEventHub.getInstance().requestCancelQueue(SimpleImManager.getInstance().getImUserId(), (int) orderId, service, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logWarn(ConsultManager.class, "cancelQueue", "onSuccess orderId=" + orderId);
                // Without a callback the reply is only logged. A reply that is not a ResultModel,
                // or is one that did not succeed, produces no callback at all.
                if (callback == null) {
                    return;
                }
                if (model instanceof ResultModel) {
                    ResultModel resp = (ResultModel) model;
                    if (!resp.isSucceed()) {
                        return;
                    }
                    callback.onCancelSuccess();
                }
            }

            @Override
            public void onError(int errType, String errMsg) {
                ImLog.logWarn(ConsultManager.class, "cancelQueue", "onFailed orderId=" + orderId);
                if (callback != null) {
                    callback.onCancelFailed(errType, errMsg);
                }
            }
        });
    }

    /**
     * Keyed by message id, so saving the same message id again replaces the queued copy.
     */
    public void saveSessionMessage(MessageEntity message) {
        // The key comes from the message, and a missing inner map is created as a synchronized
        // LinkedHashMap before the put.
        final ConsultSessionKey key = ConsultSessionKey.fromEntity(message);

        if (!sessionMessages.containsKey(key)) {
            Map<Integer, MessageEntity> messages = Collections.synchronizedMap(new LinkedHashMap<Integer, MessageEntity>());
            sessionMessages.put(key, messages);
        }
        sessionMessages.get(key).put(message.getMessageId(), message);
    }

    public boolean sendIfConsultReady(MessageEntity msg, ConsultSendCallback callback) {
        final ConsultInfoModel consultInfo = this.consultInfo;
        // Returns false and leaves msg untouched unless the consult is active and matches both
        // this message's order id and its service.
        if (msg == null || !isConsultActive(consultInfo)
                || consultInfo.getOrderId() != msg.getOrderId()
                || consultInfo.getWaitSeconds() != MessageUtils.getServiceBySessionType(msg.getChatType())) {
            return false;
        }
        // Addresses the message from this IM user to the consult's teacher and stamps it with the
        // consult id; sender identity and source are both set to 1.
        msg.setFromImId(SimpleImManager.getInstance().getImUserId());
        msg.setConsultId(consultInfo.getConsultId());
        msg.setToImId(consultInfo.getTeacherId());
        msg.setFromIdentity(1);
        msg.setFromSource(1);

        msg.setToIdentity(consultInfo.getTeacherIdentity());
        // For teacher chats where the teacher identity is 6, an existing extra is passed through
        // JsonUtils.formatJson, and a null extra becomes a fixed JSON object with enterType 100.
        if (consultInfo.getTeacherIdentity() == 6 && msg.getChatType() == ChatType.TEACHER.ordinal()) {
            if (null != msg.getExtra()) {
                String hisKeyJson = JsonUtils.formatJson(msg.getExtra());
                msg.setExtra(hisKeyJson);
            } else {
                msg.setExtra("{\"enterType\": 100}");
            }
        }
        // Content type 2 with empty content goes through sendWithRetry and content type 5 through
        // sendMessageViaHelper. Everything else, including type 2 with content, goes through the
        // queued send.
        if (msg.getContentType() == 2) {
            if (TextUtils.isEmpty(msg.getContent())) {
                sendWithRetry(msg, callback);
            } else {
                sendMessageQueued(msg, callback);
            }
        } else if (msg.getContentType() == 5) {
            sendMessageViaHelper(msg, callback);
        } else {
            sendMessageQueued(msg, callback);
        }
        return true;
    }

    public void setMessageWatcher(NewConsultMessageWatcher watcher) {
        // A new weak reference is made only when the watcher differs from the one held or the old
        // one has been cleared; passing null wraps null.
        if (messageWatcher == null || messageWatcher.get() != watcher) {
            messageWatcher = new WeakReference<>(watcher);
        }
    }


    /**
     * Adds up the sizes of the inner maps. For example, maps of sizes 3 and 1 give 4, and null or
     * empty input gives 0.
     */
    public int countMessages(Map<ConsultSessionKey, Map<Integer, MessageEntity>> messages) {
        int counter = 0;
        if (messages == null || messages.isEmpty()) {
            return counter;
        }
        for (Map<Integer, MessageEntity> item : messages.values()) {
            counter += item.size();
        }
        return counter;
    }

    /**
     * Persists the new send status before the caller gets -9 with the tip text.
     */
    private void setConsultNotReady(MessageEntity msg, ConsultSendCallback callback, String tipMsg, int type) {
        // A null message is ignored and no callback fires.
        ImLog.logWarn(ConsultManager.class, "setConsultNotReady", "tipMsg=" + tipMsg);
        if (msg == null) {
            return;
        }
        msg.setSendStatus(type);
        ChatDbHelper.updateMessage(context, msg);
        if (callback != null) {
            callback.onSendFailed(msg, -9, tipMsg);
        }
    }

    /**
     * Info listeners are told first only for a restore or a positive enter type, and every
     * non-null consult is then made ready.
     */
    public void handleConsultInfo(ConsultInfoModel consultInfo, boolean isRestore, int enterType) {
        if (consultInfo == null) {
            return;
        }
        if (isRestore || enterType > 0) {
            notifyConsultInfoListeners(consultInfo);
        }
        setConsultReady(consultInfo);
    }


    /**
     * Normal and offline message consults count as active. Init and queued consults do not, so
     * messages for them are not addressed or sent.
     */
    public boolean isConsultActive(ConsultInfoModel consultInfo) {
        if (consultInfo == null) {
            return false;
        }
        return consultInfo.getType() == ConsultType.CONSULT_NORMAL.ordinal()
                || consultInfo.getType() == ConsultType.CONSULT_OFFLINE_MESSAGE.ordinal();
    }

    /**
     * 说明：　本地生成tips消息
     */
    public void addLocalMessage(int service, int orderId, String content, boolean isPush) {
        ImLog.logWarn(ConsultManager.class, "addLocalMessage", "orderId:" + orderId + ", content=" + content);
        if (orderId > 0 && !TextUtils.isEmpty(content)) {
            MessageEntity msg = MessageFactory.createTypedTextMessage(context, service, orderId, content);
            saveAndUpdateSession(msg, false, isPush);
        }
    }

    /**
     * Like addLocalMessage but with sender details, and always saved with isPush true, so the
     * message row itself is written too.
     */
    public void addTipsMessage(int service, int fromId, int identity, String fromName, String fromHead, int toId, int orderId, String content) {
        ImLog.logWarn(ConsultManager.class, "addTipsMessage", "fromId:" + fromId + ", orderId:" + orderId + ", content=" + content);
        if (fromId > 0 && orderId > 0 && !TextUtils.isEmpty(content)) {
            MessageEntity msg = MessageFactory.createFullMessage(context, service, fromId, identity, fromName, fromHead, toId, orderId, content);
            saveAndUpdateSession(msg, false, true);
        }
    }

    public void setCreateConsultCallback(CreateConsultCallback callback) {
        ImLog.logWarn(ConsultManager.class, "setCreateConsultCallback", "");
        createCallback = callback;
    }

    /**
     * Dropped when no create callback is set.
     */
    public void notifyCreateConsultFailed(int errType, String errMsg) {
        if (createCallback == null) {
            return;
        }
        createCallback.onCreateFailed(errType, errMsg);
    }

    /**
     * Only one session listener is held, and a new one replaces the old.
     */
    public void setConsultSessionListener(ConsultSessionListener listener) {
        sessionListener = listener;
    }

    /**
     * Tells the consult session listeners that the session of orderId has a new last message,
     * without a stored session row (refund sessions that exist only on the server).
     */
    public void updateSessionMessage(int orderId, int messageId, int chatType) {
        ConsultSessionEntity session = new ConsultSessionEntity();
        session.setOrderId(orderId);
        session.setLastMessageId(messageId);
        session.setChatType(chatType);
        notifyConsultSession(session);
    }

    public void notifyConsultSession(ConsultSessionEntity session) {
        if (sessionListener == null) {
            return;
        }
        sessionListener.onConsultSession(session);
    }

    /**
     * A creation that also passes the consulted teacher and enter flags and sets
     * isNeedNotifyTeacher, so a normal or offline reply goes through handleConsultInfo.
     */
    public void createConsultForOrder(int orderId, int isConsultedTeacher, int isCalledEnterTeacher) {
        createConsult(orderId, isConsultedTeacher, isCalledEnterTeacher, true);
    }


    /**
     * Invalid order ids flush queued messages and report a failure at once. Otherwise the consult
     * is set to init for the order, and the stored session's project name and family id (empty and
     * 0 when there is no session) are sent with the resume flag and service.
     */
    public void createConsult(final int orderId, final int isConsultedTeacher, final int isCalledEnterTeacher, final boolean isNeedNotifyTeacher) {
        ImLog.logWarn(ConsultManager.class, "createConsult", "orderId=" + orderId);

        if (orderId <= 0) {
            ImLog.logDebug(ConsultManager.class, "createConsult", "invalid orderId=" + orderId);
            ToastUtil.showToast("创建咨询失败，请返回重试！");
            clearSessionMessages(orderId);
            setCreateConsultFailed("invalid orderId");
            return;
        }
        consultInfo = new ConsultCreateNotifyModel();
        consultInfo.setType(ConsultType.CONSULT_INIT.ordinal());
        consultInfo.setOrderId(orderId);

        // The session chat type comes from the current consultType field, so sendMessage or a
        // state query must have set it for this lookup to find the right session.
        final int type = MessageUtils.getSessionTypeByService(consultType);
        String convName = "";
        int minDrillId = 0;
        final ConsultSessionEntity session = ConsultSessionRepository.queryConsultSession(context, type, orderId);
        if (session != null) {
            convName = session.getSecProjName();
            minDrillId = session.getFamilyId();
        }
        MessageApi.submitRobotConsult(context, orderId, convName, minDrillId, resumeFlag, consultType, isConsultedTeacher, isCalledEnterTeacher, new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int showMode) {
                final StringBuilder sb = new StringBuilder();
                sb.append("onResponse orderId=");
                sb.append(orderId);
                sb.append(", response=");
                sb.append((response == null) ? "" : response.toString());
                ImLog.logWarn(ConsultManager.class, "createConsult", sb.toString());
                // A null or empty reply is a failure: the consult is dropped, queued messages for
                // the order are written to the database and the failure is reported.
                if (response == null || response.length() == 0) {
                    consultInfo = null;
                    clearSessionMessages(orderId);
                    setCreateConsultFailed("empty response!");
                    return;
                }

                // Only the first array element is read. The service type goes into waitSeconds,
                // which sendMessage and sendIfConsultReady compare against the message's service.
                consultInfo = new ConsultInfoModel(response.optJSONObject(0));
                consultInfo.setOrderId(orderId);
                consultInfo.setWaitSeconds(consultType);
                final String teacherName = "teacher name = " + consultInfo.getTeacherName();

                final String teacherHeadImage = "teacher header img = " + consultInfo.getTeacherHeadImage();

                final String teacherIdentity = "成功创建咨询对方身份 = " + consultInfo.getTeacherIdentity();

                if (consultInfo.getType() == ConsultType.CONSULT_NORMAL.ordinal() || consultInfo.getType() == ConsultType.CONSULT_OFFLINE_MESSAGE.ordinal()) {
                    //是否要显示连接教师成功卡片
                    final String isSendFillInfo = "创建咨询－成功 , 是否需要展示连接老师成功卡片 = " + isNeedNotifyTeacher + isConsultedTeacher;

                    // isNeedNotifyTeacher or a positive isConsultedTeacher goes through
                    // handleConsultInfo, which may tell info listeners first; both branches end in
                    // setConsultReady.
                    if (isNeedNotifyTeacher || isConsultedTeacher > 0) {
                        handleConsultInfo(consultInfo, isNeedNotifyTeacher, isConsultedTeacher);
                    } else {
                        //通知监听者
                        setConsultReady(consultInfo);
                    }

                } else {
                    // A queued reply shows the queue position as a local message, and a transfer
                    // reply shows a transfer tip only for teacher chats. Other types leave the
                    // reply model stored without a tip or a callback.
                    if (consultInfo.getType() == ConsultType.CONSULT_IN_QUEUE.ordinal()) {
                        consultInfo.setType(ConsultType.CONSULT_IN_QUEUE.ordinal());
                        //插入一条本地消息 显示出来
                        String content = context.getResources().getString(R.string.txt_consulting_in_queue, consultInfo.getQueueCount());

                        addLocalMessage(consultType, orderId, content, false);
                    } else if (MessageUtils.getSessionTypeByService(consultType) == ChatType.TEACHER.ordinal() && consultInfo.getType() == ConsultType.CONSULT_TRANSFER.ordinal()) {
                        consultInfo.setType(ConsultType.CONSULT_TRANSFER.ordinal());
                        //插入一条本地消息 显示出来
                        String content = context.getResources().getString(R.string.txt_consulting_transter);
                        addLocalMessage(consultType, orderId, content, false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A request error is shown as a toast with the exception message and then handled
                // like an empty reply.
                ImLog.logError(ConsultManager.class, "createConsult", "onError");
                ToastUtil.showToast(e.getMessage());
                consultInfo = null;
                clearSessionMessages(orderId);
                setCreateConsultFailed(e.getMessage());
            }
        });
    }

    /**
     * Returns null for a null key or when nothing is queued under that key.
     */
    private Map<Integer, MessageEntity> getSessionMessagesFor(ConsultSessionKey key) {
        if (key != null && getSessionMessages().containsKey(key)) {
            return getSessionMessages().get(key);
        }
        return null;
    }

    /**
     * Empty text reports nothing at all. Otherwise createFailCode 1 gives -12 and any other value
     * gives -11.
     */
    private void setCreateConsultFailed(String tipsMsg) {
        ImLog.logWarn(ConsultManager.class, "setCreateConsultFailed", "tipsMsg=" + tipsMsg);
        if (TextUtils.isEmpty(tipsMsg)) {
            return;
        }
        if (createFailCode == 1) {
            notifyCreateConsultFailed(-12, tipsMsg);
        } else {
            notifyCreateConsultFailed(-11, tipsMsg);
        }
    }

    public void startConsultSession(ChatType type, int orderId, int convId, String convType, int minDrillId, String finalDrillId
            , int timeTag, int limit, SimpleImManager.MessagesResultCallback callback) {
        // Requests the session's history through SimpleImManager with the third argument fixed at
        // 0.
        SimpleImManager.getInstance().requestSectionHistoryMsg(type, orderId, 0, convId, convType, minDrillId, finalDrillId, timeTag, limit, callback);
    }

    /**
     * Deferred while a state query is pending. Otherwise it stops for the current order, when
     * queryFirstPendingMessage finds nothing, when that message's fromIdentity is not 2, or when
     * messages already exist for its consult id. Only after all these checks does createFailCode
     * become 1, so later create failures report -12.
     */
    public void checkResumeLastConsult(int orderId) {
        ImLog.logWarn(ConsultManager.class, "checkResumeLastConsult", "orderId=" + orderId);
        createFailCode = 0;
        // 正在查询状态, 查询结束后再处理
        if (statePending) {
            resumePending = true;
            pendingOrderId = orderId;
            return;
        }
        // 1. 重复订单
        if (consultInfo != null && consultInfo.getOrderId() == orderId) {
            return;
        }
        ChatType chatType = ChatType.TEACHER;
        MessageEntity messageEntity = ConsultSessionRepository.queryFirstPendingMessage(context, chatType.ordinal(), orderId);
        // 2. 本地没有消息, 返回默认状态
        if (messageEntity == null) {
            return;
        }
        if (messageEntity.getFromIdentity() != 2) {
            return;
        }
        if (!CollectionUtils.isEmpty(ConsultSessionRepository.queryMessages(context, chatType.ordinal(), orderId, messageEntity.getConsultId()))) {
            return;
        }
        createFailCode = 1;
        onResumeStateChanged(orderId, 0);
    }

    public void onResumeStateChanged(int orderId, int service) {

    }

    public void startCreateNewSession(final int orderId, final long msgId, final int key) {
        ImLog.logWarn(ConsultManager.class, "startCreateNewSession", "orderId=" + orderId);
        // Looks up the order detail and creates a local session from its secProjName, familyId and
        // familyName under the given message id and key; a null reply creates nothing.
        MessageApi.getOrderDetail(orderId, new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int showMode) {
                StringBuilder sb = new StringBuilder();
                sb.append("onResponse= ");
                sb.append(response == null ? "" : response.toString());
                ImLog.logWarn(ConsultManager.class, "startCreateNewSession", sb.toString());

                if (response == null) {
                    return;
                }
                ConsultSessionRepository.createConsultSession(context, msgId, orderId, response.optString("secProjName"),
                        response.optInt("familyId"), response.optString("familyName"), key);
            }
        });
    }

    /**
     * 说明：注册consult相关监听
     */
    public void registerConsultNotifyListener(StoreMarker listener) {
        ImLog.logWarn(ConsultManager.class, "registerConsultNotifyListener", "");
        // The listener's interface picks the event code. The first match wins if the listener
        // implements several, and a listener matching none is registered under 0.
        int eventType = 0;
        if (listener instanceof TeacherOfflineNotifyListener) {
            eventType = 2063;
        } else if (listener instanceof ConsultCreateNotifyListener) {
            eventType = 2059;
        } else if (listener instanceof ConsultCloseNotifyListener) {
            eventType = 2060;
        } else if (listener instanceof ConsultTransferNotifyListener) {
            eventType = 2079;
        }
        notifyDispatcher.registerListener(eventType, listener);
    }

    public void registerConsultStateListener(ConsultStateListener listener) {
        ListenerUtils.addListener(consultStateListeners, listener);
    }

    public void registerConsultInfoListener(ConsultInfoListener listener) {
        ListenerUtils.addListener(consultInfoListeners, listener);
    }

    /**
     * The flag is cleared before the check runs again, so a deferred resume is replayed only once.
     */
    private void resumePendingConsult() {
        ImLog.logWarn(ConsultManager.class, "checkPendingResume", "");
        if (resumePending) {
            resumePending = false;
            checkResumeLastConsult(pendingOrderId);
        }
    }

    private final ConsultEventHub.TeacherOfflineListener teacherOfflineListener = new ConsultEventHub.TeacherOfflineListener() {
        @Override
        public void onTeacherOffline(TeacherOfflineData data) {
            ImLog.logWarn(ConsultManager.class, "TeacherOfflineListener", "onTeacherOffline");
            if (data == null) {
                return;
            }

            final TeacherOfflineNotifyModel teacherOffline = new TeacherOfflineNotifyModel(data);
            // A positive offline reason dispatches with the flag false and then creates the
            // consult again, passing the reason as isConsultedTeacher. A reason of zero or below
            // only dispatches, with the flag true.
            final boolean isSelfClosed = teacherOffline.getOfflineReason() > 0;
            notifyDispatcher.dispatch(2063, teacherOffline, !isSelfClosed);
            if (isSelfClosed) {
                createConsult(teacherOffline.getOrderId(), teacherOffline.getOfflineReason(), 0, false);
            }
        }
    };

    private final ConsultEventHub.ConsultCreateListener consultCreateListener = new ConsultEventHub.ConsultCreateListener() {
        @Override
        public void onConsultCreate(ConsultCreateData data) {
            ImLog.logWarn(ConsultManager.class, "ConsultCreateListener", "onCreateConsult");
            if (data == null) {
                return;
            }

            final ConsultCreateNotifyModel consultCreate = new ConsultCreateNotifyModel(data);
            // Only dispatched under 2059 with the flag true; no manager state changes here.
            notifyDispatcher.dispatch(2059, consultCreate, true);
        }
    };

    private final ConsultEventHub.ConsultCloseListener consultCloseListener = new ConsultEventHub.ConsultCloseListener() {
        @Override
        public void onConsultClose(ConsultCloseData data) {
            ImLog.logWarn(ConsultManager.class, "ConsultCloseListener", "onConsultClose");
            if (data == null) {
                return;
            }

            final ConsultCloseNotifyModel consultClose = new ConsultCloseNotifyModel(data);
            notifyDispatcher.dispatch(2060, consultClose, true);
            //机器人关闭咨询后重新创建咨询
            if (consultClose.getCloseReason() == 33) {
                int oldConsultId = consultClose.getConsultId();
                String text = "机器人关闭 = " + oldConsultId + "======" + oldConsultId;
                createConsult(consultClose.getOrderId(), oldConsultId, 0, false);
            }
        }
    };

    private final ConsultEventHub.ConsultTransferListener consultTransferListener = new ConsultEventHub.ConsultTransferListener() {
        @Override
        public void onConsultTransfer(ConsultTransferData data) {
            ImLog.logWarn(ConsultManager.class, "ConsultTransferListener", "onConsultTransfer");
            if (data == null) {
                return;
            }
            final ConsultTransferNotifyModel consultTransfer = new ConsultTransferNotifyModel(data);
            // Only dispatched under 2079 with the flag true; the current consult is not changed
            // here.
            notifyDispatcher.dispatch(2079, consultTransfer, true);
        }
    };

    /**
     * Receives consult state data and forwards it, turned into a ConsultInfoModel, to the state
     * listeners.
     */
    private final ConsultEventHub.ConsultStateListener consultCreateNotifyListener = new ConsultEventHub.ConsultStateListener() {
        @Override
        public void onConsultState(ConsultStateData data) {
            if (data == null) {
                return;
            }
            notifyConsultStateListeners(new ConsultInfoModel(data));
        }
    };

    /**
     * Called once after a state query ends, whether it succeeded or failed.
     */
    public interface ConsultStateCallback {
        void onStateDone();
    }

    /**
     * Only a ResultModel that succeeded reaches onCancelSuccess.
     */
    public interface CancelQueueCallback {
        void onCancelSuccess();

        void onCancelFailed(int errType, String errMsg);
    }

    /**
     * From setCreateConsultFailed, onCreateFailed receives -11, or -12 after
     * checkResumeLastConsult has set createFailCode to 1.
     */
    public interface CreateConsultCallback {
        void onCreateSuccess(ConsultInfoModel consult);

        void onCreateFailed(int errType, String errMsg);
    }

    /**
     * The returned value is compared with the message's order id. Equal means the message has been
     * handled.
     */
    public interface MessageMatcher {
        int matchMessage(MessageEntity message);
    }

    /**
     * sendMessage reports -9 when offline or queued and -1 for a consult type it does not handle.
     */
    public interface ConsultSendCallback extends SimpleImManager.MessageSendBase {
        void onSendSuccess(MessageEntity msg);

        void onSendFailed(MessageEntity msg, int errType, String errMsg);

        void onProgress(float percent);
    }

    public interface ConsultStateListener {
        void onConsultStateChanged(ConsultInfoModel consult);
    }

    public interface ConsultOfflineSessionListener {
        void onOfflineSessions(List<ConsultSessionEntity> messages);
    }

    /**
     * Held weakly by the manager and handed to each pending send task.
     */
    public interface NewConsultMessageWatcher extends SimpleImManager.MessageSendBase {
        void onNewConsultMessage(MessageEntity msg);
    }

    public interface ConsultInfoListener {
        void onConsultInfo(ConsultInfoModel consult);
    }

    public interface ConsultSessionListener {
        void onConsultSession(ConsultSessionEntity session);
    }

    /**
     * registerConsultNotifyListener maps these four listener types to event codes 2063, 2059, 2060
     * and 2079.
     */
    public interface TeacherOfflineNotifyListener extends StoreMarker {
        void onTeacherOffline(TeacherOfflineNotifyModel offline);
    }

    public interface ConsultCreateNotifyListener extends StoreMarker {
        void onConsultCreate(ConsultCreateNotifyModel creates);
    }

    public interface ConsultCloseNotifyListener extends StoreMarker {
        void onConsultClose(ConsultCloseNotifyModel close);
    }

    public interface ConsultTransferNotifyListener extends StoreMarker {
        void onConsultTransfer(ConsultTransferNotifyModel transfer);
    }
}
