/*
 * Process-wide entry point for consult chat that wires incoming consult messages and teacher
 * offline notices into storage and listeners, and routes outgoing messages to ConsultSendHandler.
 * The singleton is built at class load, registering the offline listener and the notify handlers.
 * setAppContext must then supply the context, create the incoming-message handler and load the
 * offline info handler before sends or saves use them. Outgoing messages pass sendMessage's
 * network check, then dispatchMessage picks the image or text path. Saved messages go through
 * saveAndUpdateSession, which may lead to checkAndNotifyNewConsultMessage for listener delivery,
 * unread counting and offline loading.
 */
package com.bradaria.message.consult;

import android.content.Context;
import android.text.TextUtils;

import chat.im.sdk.base.api.manager.ConnectionClient;
import im.manager.ConsultMessageManager;
import im.manager.ShieldStateManager;
import lib.im.android.sdk.proto.TeacherOfflineNotice;
import common.lib.android.base.utils.CollectionUtils;
import com.chat.sdk.core.util.ListenerUtils;
import common.infra.android.app.util.NetworkUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.R;
import com.bradaria.message.handler.OfflineInfoHandler;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.HandlerFactory;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.chat.util.StoreMarker;
import com.bradaria.message.chat.util.ToastUtil;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.model.SkynetTeacherOfflineNotifyModel;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SkynetConsultManager {
    /**
     * Created eagerly, so the constructor runs before any context is set and context is null until
     * setAppContext.
     */
    private static final SkynetConsultManager INSTANCE = new SkynetConsultManager();

    public interface ConsultNotifyListener extends StoreMarker {
        void onConsultMessage(MessageEntity message);
    }

    public interface NewMessageListener {
        int onNewMessage(MessageEntity message);
    }

    public interface SendCallback extends SimpleImManager.MessageSendBase {
        void onSendSuccess(MessageEntity message);

        void onSendFailure(MessageEntity message, int errorCode, String errorMessage);

        void onSendProgress(float position);
    }

    private ConsultNewMessageHandler newMessageHandler;
    private NotifyHandlers notifyHandlers;
    private ConsultSendHandler sendHandler;
    private OfflineInfoHandler sessionInfo;
    /**
     * Listeners are held through weak references, so a listener that is no longer strongly
     * referenced elsewhere can be collected without unregistering.
     */
    private final List<WeakReference<NewMessageListener>> newMessageListeners = new ArrayList<>();
    private final List<WeakReference<ConsultManager.ConsultOfflineSessionListener>> consultListeners = new ArrayList<>();
    private Context context;

    /**
     * Each non-null shield-state notice becomes a SkynetTeacherOfflineNotifyModel dispatched under
     * id 2821 with isFromRequest false.
     */
    private final ShieldStateManager.ShieldStateListener offlineListener = new ShieldStateManager.ShieldStateListener() {
        @Override
        public void onShieldChanged(TeacherOfflineNotice notice) {
            if (notice == null) {
                return;
            }
            SkynetTeacherOfflineNotifyModel model = new SkynetTeacherOfflineNotifyModel(notice);
            notifyHandlers.dispatchNotify(2821, model, false);
        }
    };

    public static SkynetConsultManager getInstance() {
        return INSTANCE;
    }

    /**
     * Listener registration precedes notify-handler setup; the offline listener reads
     * notifyHandlers only when a notice arrives.
     */
    private SkynetConsultManager() {
        ImLog.logWarn(SkynetConsultManager.class, "SkynetConsultManager", " constructor");
        initIMConsultListener();
        initNotifyHandlers();
    }

    /**
     * Created on first use with the context set at that moment; later setAppContext calls on the
     * manager do not reach an existing send handler.
     */
    private ConsultSendHandler getSendHandler() {
        if (sendHandler == null) {
            sendHandler = new ConsultSendHandler(this);
            sendHandler.setAppContext(context);
        }
        return sendHandler;
    }

    /**
     * Registers the consult message handler and the teacher offline listener
     */
    private void initIMConsultListener() {
        ImLog.logWarn(SkynetConsultManager.class, "initIMConsultListener", "");
        // At construction this handler does not exist yet, so this branch is skipped and the
        // listener is added in setAppContext instead.
        if (newMessageHandler != null) {
            ConsultMessageManager.getInstance().addListener(newMessageHandler);
        }
        ShieldStateManager.getInstance().addListener(offlineListener);
    }

    /**
     * Initialize the notification handler
     */
    private void initNotifyHandlers() {
        ImLog.logWarn(SkynetConsultManager.class, "initNotifyHandlers", "");
        // The null check makes setup run once, adding the handlers for ids 2817 and 2821.
        if (notifyHandlers == null) {
            notifyHandlers = new NotifyHandlers();
            notifyHandlers.dispatchConsultEvent(HandlerFactory.createConsultHandler(2817));
            notifyHandlers.dispatchConsultEvent(HandlerFactory.createConsultHandler(2821));
        }
    }

    /**
     * Cancel receiving
     */
    public void unregisterNewConsultMessageListener(NewMessageListener listener) {
        ImLog.logWarn(SkynetConsultManager.class, "unregisterNewConsultMessageListener", "");
        ListenerUtils.remove(newMessageListeners, listener);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Send a message after checking the network and the connection
     */
    public void sendMessage(final MessageEntity message, final SendCallback callback) {
        ImLog.logWarn(SkynetConsultManager.class, "sendMessage", "msg=" + (message == null ? "" : message.toString()));
        if (message == null) {
            return;
        }
        // When the network or the IM connection is down, the connection is closed and the message
        // is stored with status 1 and its session updated. Only then does the caller get error -9,
        // with the same text as the toast.
        if (!NetworkUtils.isNetworkAvailable(context) || !ConnectionClient.getInstance().isConnected()) {
            ConnectionClient.getInstance().disconnect();
            message.setSendStatus(1);
            ToastUtil.showToastRes(R.string.txt_network_not_available);
            ChatDbHelper.updateMessage(context, message);
            ConsultSessionRepository.updateSessionFromMessage(context, message);
            if (callback != null) {
                callback.onSendFailure(message, -9,
                        context.getResources().getString(R.string.txt_network_not_available));
            }
            return;
        }
        dispatchMessage(message, callback);
    }

    /**
     * New message distribution
     */
    private boolean notifyNewConsultMessage(final MessageEntity message) {
        ImLog.logWarn(SkynetConsultManager.class, "notifyNewConsultMessage", "msg=" + (message == null ? "" : message.toString()));
        // The boolean from ListenerUtils.dispatch is what checkAndNotifyNewConsultMessage uses to
        // skip unread counting and offline loading; the int each listener returns is ignored here.
        return ListenerUtils.dispatch(newMessageListeners, new ListenerUtils.Notifier<NewMessageListener>() {
            @Override
            public void call(NewMessageListener listener) {
                listener.onNewMessage(message);
            }
        });
    }

    public void setAppContext(Context context) {
        ImLog.logWarn(SkynetConsultManager.class, "setAppContext", "");
        this.context = context;
        // The handler is created once with the offline info handler from getSessionInfo, which
        // also fills the sessionInfo field that saveAndUpdateSession reads directly.
        if (newMessageHandler == null) {
            newMessageHandler = new ConsultNewMessageHandler(context, this, getSessionInfo());
        }
        // Registration runs on every call, not only when the handler is first created.
        ConsultMessageManager.getInstance().addListener(newMessageHandler);
    }

    /**
     * Send a picture message
     */
    public void sendViaHandler(MessageEntity message, SendCallback callback) {
        getSendHandler().sendImageMessage(message, callback);
    }

    /**
     * Send a message
     */
    public void sendUploadMessage(MessageEntity message, SendCallback callback) {
        getSendHandler().sendTextMessage(message, callback);
    }

    public OfflineInfoHandler getSessionInfo() {
        if (sessionInfo == null) {
            // Taken lazily from SimpleImManager's message syncer on first call.
            sessionInfo = SimpleImManager.getInstance().getMessageSyncer();
        }
        return sessionInfo;
    }

    /**
     * New message listener
     */
    public void registerNewConsultMessageListener(NewMessageListener listener) {
        ImLog.logWarn(SkynetConsultManager.class, "registerNewConsultMessageListener",
                "listener=" + String.valueOf(listener));
        ListenerUtils.add(newMessageListeners, listener);
    }

    /**
     * Save update the session
     */
    public void saveAndUpdateSession(MessageEntity message, boolean isOfflineMessage, boolean update) {
        ImLog.logWarn(SkynetConsultManager.class, "saveAndUpdateSession", "");
        ChatDbHelper.updateMessage(context, message);
        ConsultSessionRepository.updateSessionFromMessage(context, message);

        // Only messages with send status 3 update the offline info, keyed by chat type, chance id
        // and message id.
        if (message.getSendStatus() == 3) {
            // The chat type is stored as an ordinal, and a value outside ChatType's range throws.
            sessionInfo.updateOfflineInfoByMsgId(ChatType.values()[message.getChatType()], message.getChanceId(), message.getMessageId());
        }
        // Offline messages skip listener notification; ConsultSendHandler always passes true, so
        // send-state saves never notify.
        if (!isOfflineMessage) {
            checkAndNotifyNewConsultMessage(message);
        }
    }

    /**
     * Check and notify new consult messages
     */
    public void checkAndNotifyNewConsultMessage(final MessageEntity message) {
        ImLog.logWarn(SkynetConsultManager.class, "checkAndNotifyNewConsultMessage", "");
        if (message == null) {
            return;
        }

        // A true result from the listener dispatch ends here, so no unread increment and no
        // offline load happen.
        if (notifyNewConsultMessage(message)) {
            return;
        }

        // Only status 3 raises the session's unread count.
        if (message.getSendStatus() == 3) {
            ConsultSessionRepository.incrementUnreadCount(context, message.getChatType(), message.getChanceId());
        }

        ChatType type = ChatType.values()[message.getChatType()];
        // If stored offline messages exist for this chat type and chance id, a load task is
        // started or updated with the value 50 and no callback.
        if (!CollectionUtils.isEmpty(ChatDbHelper.queryOffLineMessages(context, type, message.getChanceId()))) {
            SimpleImManager.getInstance().startOrUpdateLoadOfflineMsgTask(message.getChanceId(), type, 50, null);
        }
    }

    /**
     * Notify the listeners of offline consult sessions
     */
    public void notifyConsultOfflineSession(final List<ConsultSessionEntity> sessions) {
        ImLog.logWarn(SkynetConsultManager.class, "notifyConsultOfflineSession", "");
        ListenerUtils.notifyAll(consultListeners, new ListenerUtils.Notifier<ConsultManager.ConsultOfflineSessionListener>() {
            @Override
            public void call(ConsultManager.ConsultOfflineSessionListener listener) {
                listener.onOfflineSessions(sessions);
            }
        });
    }

    /**
     * Send an image without content through the image path, everything else as text
     */
    public boolean dispatchMessage(MessageEntity message, SendCallback callback) {
        // Content type 2 with empty content goes to sendImageMessage; type 2 with content and
        // every other type go to sendTextMessage. The result is always true, and a null message
        // throws, so callers such as sendMessage check for null first.
        int imageType = message.getContentType();
        String fromInfo, portrait, fromIdentity, toID, toIdentity, chanceID, massageType;
        fromInfo = "fromID = " + message.getFromImId();
        portrait = "fromPortrait = " + message.getSenderAvatar();
        toIdentity = "toIdentity = " + message.getToIdentity();
        toID = "toID = " + message.getToImId();
        chanceID = "chanceID = " + message.getChanceId();
        fromIdentity = "fromIdentity = " + message.getFromIdentity();
        massageType = "massageType = " + message.getChatType();
        if (imageType == 2) {
            if (TextUtils.isEmpty(message.getContent())) {
                sendViaHandler(message, callback);
            } else {
                sendUploadMessage(message, callback);
            }
        } else {
            sendUploadMessage(message, callback);
        }
        return true;
    }

    /**
     * Create and save a consult system message
     */
    public void sendSystemMessage(int userId, String chanceId, int orderId, String category, String messageContent) {
        // Saved as a non-offline message, so new-message listeners and unread counting run for it.
        saveAndUpdateSession(MessageFactory.createSkynetConsultMessage(userId, chanceId, orderId, category, messageContent), false, true);
    }

    /**
     * Create and save the text message for local storage
     */
    /**
     * Adds the welcome text of a newly assigned counselor to the consult as an incoming message.
     */
    public void addWelcomeMessage(int chanceId, String welcome, int teacherImId, String teacherName, String teacherUrl) {
        MessageEntity message = MessageFactory.createSkynetConsultMessage(chanceId, welcome, teacherImId, teacherName, teacherUrl);
        // Also saved as non-offline, passing false as the update flag.
        saveAndUpdateSession(message, false, false);
    }

    /**
     * Returns the entity after it is saved and, being non-offline, after listeners have been
     * notified.
     */
    public MessageEntity createAndSaveMessage(int userId, int chanceId, int fromUserId, String message) {
        MessageEntity entity = MessageFactory.createSkynetTextMessage(userId, chanceId, fromUserId, message);
        saveAndUpdateSession(entity, false, true);
        return entity;
    }

    /**
     * Request a section of the chat history
     */
    public void startImMessage(ChatType consultFragmentType, int orderId, int lastSequence, String userId, int chanceId, String toId
            , int toIdentity, int peerId, SimpleImManager.MessagesResultCallback callback) {
        // Forwards to SimpleImManager with a fixed 0 as the third argument; results arrive through
        // callback.
        SimpleImManager.getInstance().requestSectionHistoryMsg(consultFragmentType, orderId, 0, lastSequence, userId, chanceId, toId, toIdentity, peerId, callback);
    }

    /**
     * Register a consult notify listener
     */
    public void registerConsultNotifyListener(StoreMarker listener) {
        ImLog.logWarn(SkynetConsultManager.class, "registerConsultNotifyListener", "");
        // ConsultNotifyListener instances register under 2821, the same id
        // ConsultOfflineNotifyHandler returns from getType; any other StoreMarker registers under
        // 0.
        int type = 0;
        if (listener instanceof ConsultNotifyListener) {
            type = 2821;
        }
        notifyHandlers.registerNotifyListener(type, listener);
    }
}
