/*
 * Keeps one process-wide IM session for the app. It drives login and reconnection through the IM
 * SDK singletons and relays SDK events to app listeners. It also wraps group, session, user and
 * history operations that pair an HTTP or IM call with local database writes. setAppContext must
 * come before anything that touches the context. The login path is loginWithDeviceInfo or reLogin,
 * then checkMyImIdAndLogin, startLogin, preloadData, preLoginCallback, ImClient.login and finally
 * loginStatusListener. State lives in unsynchronised fields (isLogining, isImLogout, isKickedOut,
 * isVisible, imUserId, additionInfo), so ordering relies on the callbacks and the main-looper
 * handler. App listeners are held in WeakReference lists, which the notify loops prune as they
 * walk them, and typed group or forbidden events go through ImNotifyHandler by integer type id.
 */
package com.bradaria.message.im.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import chat.im.sdk.base.boot.SdkBootstrap;
import chat.im.sdk.base.api.status.LoginError;
import chat.im.sdk.base.api.callback.DataCallback;
import chat.im.sdk.base.api.callback.ModelCallback;
import com.chat.sdk.core.im.callback.ErrorCallback;
import chat.model.IdPairModel;
import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.api.manager.GroupManager;
import chat.im.sdk.base.api.manager.HeartBeatManager;
import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.api.manager.MessageReceiveManager;
import chat.im.sdk.base.api.manager.ReconnectManager;
import im.manager.SingleChatManager;
import chat.model.BaseModel;
import chat.im.sdk.base.api.model.CustomNotifyModel;
import chat.model.GroupInfoModel;
import chat.model.ResultModel;
import chat.im.sdk.base.api.model.SessionTopModel;
import chat.im.sdk.base.api.model.UserForbiddenModel;
import chat.model.UserShieldStateModel;
import chat.im.sdk.base.proto.GroupBaseInfo;
import chat.im.sdk.base.proto.GroupManagementInfo;
import chat.im.sdk.base.proto.GroupMemberListInfo;
import chat.im.sdk.base.proto.MemberBaseInfo;
import chat.im.sdk.base.proto.MemberIdentityInfo;
import com.chat.sdk.core.proto.IdPairSource;
import common.lib.android.base.utils.CollectionUtils;
import com.chat.sdk.core.util.ListenerUtils;
import common.infra.android.app.util.NetworkUtils;

import com.bradaria.core.AppLifecycle;
import com.bradaria.core.ChatType;
import com.bradaria.core.HeartBeatConfig;
import com.bradaria.core.converter.TopState;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.CustomNotifyEntity;
import com.bradaria.core.greendao.imentity.CustomNotifyMessage;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.SignInCardEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.IdStorage;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.service.MsgSyncEvent;
import com.bradaria.core.utils.CustomNotifyBus;
import com.bradaria.core.utils.DeviceUtils;
import com.bradaria.core.utils.ListUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserTypes;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.internal.imsdk.imservice.service.IMService;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.ConsultDbTask;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.chat.util.HandlerFactory;
import com.bradaria.message.logic.common.NotifyListener;
import com.bradaria.message.consult.SkynetConsultManager;
import com.bradaria.message.group.model.GroupDetailMessage;
import com.bradaria.message.group.model.GroupMembersMessage;
import com.bradaria.message.group.model.GroupUserMessage;
import com.bradaria.message.group.model.ManagerChangeMessage;
import com.bradaria.message.bulletin.manager.BulletinManager;
import com.bradaria.message.logic.module.announcement.callback.BulletinListener;
import com.bradaria.message.group.bulletin.callback.BulletinLoadCallback;
import com.bradaria.message.group.bulletin.callback.BulletinRemoveCallback;
import com.bradaria.message.group.bulletin.callback.BulletinResultCallback;
import com.bradaria.message.text.decrypt.DecryptingTextDecoder;
import com.bradaria.message.group.mention.MentionSender;
import com.bradaria.message.logic.module.mention.callback.MentionListener;
import com.bradaria.message.group.mention.callback.MentionResultCallback;
import com.bradaria.message.handler.GroupOperateMsgHandler;
import com.bradaria.message.handler.HistoryMsgHandler;
import com.bradaria.message.handler.HistoryMsgRequestTask;
import com.bradaria.message.handler.MessageSender;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.handler.MsgFetcher;
import com.bradaria.message.handler.NewMessageHandler;
import com.bradaria.message.handler.OfflineInfoHandler;
import com.bradaria.message.logic.module.notify.ImNotifyHandler;
import com.bradaria.message.offline.OfflineNotifyHandler;
import com.bradaria.message.consult.skynet.IMPreLoginHandler;
import com.bradaria.message.consult.skynet.PreLoginCallback;
import com.bradaria.message.chat.sync.session.SessionHandler;
import com.bradaria.message.logic.module.session.listener.SessionLoadListener;
import com.bradaria.message.provider.SessionListProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the app visibility callbacks because visibility gates startLogin: nothing connects
 * while isVisible is false, and becoming visible posts a login attempt.
 */
public class SimpleImManager implements AppLifecycle.VisibilityListener {

    /**
     * Built eagerly during class initialisation, so the constructor, and with it initAll and every
     * SDK listener registration, runs while context is still null. Code on that path must not
     * dereference context.
     */
    private static final SimpleImManager INSTANCE = new SimpleImManager();

    /**
     * Private so that INSTANCE is the only manager; every SDK registration made in initAll is tied
     * to this one object.
     */
    private SimpleImManager() {
        ImLog.logInfo(SimpleImManager.class, "SimpleImManager", "constructor");
        initAll();
    }

    public static final SimpleImManager getInstance() {
        return INSTANCE;
    }

    /**
     * Created lazily by getMessageSender with the app context, so the first send after
     * setAppContext builds it.
     */
    private MessageSender messageSender;
    /**
     * Offline-segment bookkeeping shared by the receiver, the history loader and load tasks. It is
     * created by getMessageSyncer, which setAppContext calls before anything else reads the field
     * directly.
     */
    private OfflineInfoHandler messageSyncer;
    private GroupOperateMsgHandler groupOperateChecker;
    private SharedPreferences prefs;
    /**
     * Application context from setAppContext. It is null until then, and getPreferences, the DB
     * helpers and the network checks all dereference it.
     */
    private Context context;

    /**
     * Each listener list holds weak references, so registering does not keep a screen alive. The
     * list object is also the lock its notify loop holds, and cleared references are pruned during
     * the walk.
     */
    private final List<WeakReference<NewMessageListener>> newMsgListeners = new ArrayList<>();
    private final List<WeakReference<UserKickedListener>> userKickedListeners = new ArrayList<>();
    private final List<WeakReference<ServerStateListener>> serverStateListeners = new ArrayList<>();
    private final List<WeakReference<OfflineSessionListener>> offlineSessionListeners = new ArrayList<>();
    private final List<WeakReference<LoginStateListener>> loginStateListeners = new ArrayList<>();
    private final List<WeakReference<CustomNotifyListener>> customNotifyListeners = new ArrayList<>();
    private final List<WeakReference<ChatMessageListener>> chatMessageListeners = new ArrayList<>();

    /**
     * Group ids whose member list was fetched from the server since the last reset. A missing key
     * reads as false, which sends requestGroupMember to the network the first time for each group.
     */
    private final SparseBooleanArray groupMemberLoaded = new SparseBooleanArray();

    /**
     * True from loginWithDeviceInfo until the next login success. It decides whether listeners are
     * told loginType 0 (manual) or 1 (automatic), both on success and on failure.
     */
    private boolean isManualLogin = false;
    /**
     * Set when the SDK reports logout and cleared on any login result, reLogin or
     * loginWithDeviceInfo. While it is set, startLogin does nothing and a dropped connection is
     * not retried.
     */
    private boolean isImLogout = false;
    /**
     * Set only when the SDK kicks out this account's own IM id. Like isImLogout it blocks
     * startLogin and the disconnect retry until reLogin or loginWithDeviceInfo clears it.
     */
    private boolean isKickedOut = false;

    /**
     * Cached IM id, where zero or negative means unknown. reset stores -1; getImUserId then falls
     * back to stored user data, but startLogin and checkMyImIdAndLogin read the field directly.
     */
    private int imUserId;
    private int userId;

    /**
     * JSON login extras passed to ImClient.login and returned to the SDK by additionInfoProvider.
     * buildAdditionInfo fills it only while empty, so one value is reused across attempts until
     * handleManualLogin or reset empties it.
     */
    private String additionInfo;
    /**
     * Installed on ImClient in registerImListeners as the decoder the SDK uses for incoming text.
     */
    private DecryptingTextDecoder textDecoder = new DecryptingTextDecoder();

    /**
     * Updated by onAppVisible and onAppInVisible; startLogin returns early while it is false.
     */
    private boolean isVisible = false;
    /**
     * Guards against overlapping login attempts; startLogin sets it just before preloading.
     */
    private boolean isLogining = false;

    /**
     * Used when setupHeartBeat runs before the heartbeat configuration has loaded; once it loads,
     * the configured interval goes to setHeartBeat, which ignores non-positive values.
     */
    private final HeartBeatConfig.LoadListener heartBeatConfigListener = new HeartBeatConfig.LoadListener() {
        @Override
        public void onLoaded() {
            setHeartBeat(HeartBeatConfig.getInstance().getInterval());
        }
    };

    /**
     * Called by the SDK whenever it needs login extras. It builds with loginType 1, but
     * buildAdditionInfo keeps any value already present. Example: after a manual login succeeds,
     * handleManualLogin empties additionInfo, so the next SDK request rebuilds it with loginType 1
     * instead of the 0 used for the manual attempt.
     */
    private final ImClient.AdditionInfoProvider additionInfoProvider = new ImClient.AdditionInfoProvider() {
        @Override
        public String getAdditionInfo() {
            ImLog.logInfo(SimpleImManager.class, "getAdditionInfo", "");
            buildAdditionInfo(UserUtils.getIntUserId(context), UserUtils.getPhone(context), getChannel(), 1);
            return additionInfo;
        }
    };

    /**
     * Receives the SDK's login outcomes. Each of the three paths clears isLogining, so startLogin
     * can run again.
     */
    private final ImClient.LoginListener loginStatusListener = new ImClient.LoginListener() {
        @Override
        public void onLoginFailed(LoginError code) {
            String loginErrorMsg = String.valueOf(code);
            ImLog.logWarn(SimpleImManager.class, "LoginStatusListener", "onLoginFailed code=" + loginErrorMsg + ", login delay for 20s!");
            isImLogout = false;
            isLogining = false;
            // Reports 1 for automatic attempts and 0 for manual ones, matching the values
            // notifyLoginSuccess sends.
            int fakeLogin = !isManualLogin ? 1 : 0;
            // The enum ordinal of LoginError becomes the integer error code that listeners
            // receive.
            int key = code.ordinal();
            notifyLoginFailed(fakeLogin, key, "login failed");
            // Retries after 5000 ms through message 17, which calls ImClient.reLogin directly
            // instead of startLogin, so the preload step is skipped on this retry.
            handler.sendEmptyMessageDelayed(17, 5000L);
        }

        @Override
        public void onLoginSuccess() {
            // A snapshot taken for the log only; the branch below reads the field itself.
            boolean loginType = isManualLogin;
            ImLog.logInfo(SimpleImManager.class, "LoginStatusListener", "onLoginSuccess mIsManualLogin=" + loginType);
            isImLogout = false;
            // Sent on every successful login; if the token is not usable yet,
            // checkAndSendPushToken keeps rescheduling itself every 20 seconds.
            checkAndSendPushToken();
            if (isManualLogin) {
                handleManualLogin();
                // Cleared only after handleManualLogin has run, so any later automatic reconnect
                // reports loginType 1.
                isManualLogin = false;
                notifyLoginSuccess(0);
            } else {
                handleAutoLogin();
                notifyLoginSuccess(1);
            }
            // Takes the id the SDK actually logged in with, replacing whatever was cached before.
            imUserId = ImClient.getInstance().getLoginImId();
            isLogining = false;
        }

        @Override
        public void onLogOut() {
            ImLog.logDebug(SimpleImManager.class, "LoginStatusListener", "onLogOut");
            isLogining = false;
            // Marks the logout as deliberate, so onDisconnectMsgServer will not schedule a
            // reconnect and startLogin stays idle.
            isImLogout = true;
            notifyLogOut();
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, and
     * the platform throws if that thread has no Looper. Every delayed retry and the
     * visibility-driven login therefore run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 17 relogs in through the SDK, 18 runs the full startLogin checks, 19
            // retries sending the push token, and 20 re-runs the group operate-message check.
            // Other codes are ignored.
            switch (msg.what) {
                case 17:
                    ImLog.logInfo(SimpleImManager.class, "mHandler", "handleMessage IM reLogin!");
                    ImClient.getInstance().reLogin();
                    break;
                case 18:
                    ImLog.logInfo(SimpleImManager.class, "mHandler", "handleMessage IM reconnect!");
                    startLogin();
                    break;
                case 19:
                    ImLog.logInfo(SimpleImManager.class, "mHandler", "handleMessage Send push token!");
                    checkAndSendPushToken();
                    break;
                case 20:
                    ImLog.logInfo(SimpleImManager.class, "mHandler", "handleMessage recheck operate message!");
                    checkGroupOperateMsg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Callback from sessionLoader. A completed full load continues with offline notifies and
     * unread sessions, while a completed partial load moves straight on to the IM login.
     */
    private final SessionLoadListener sessionLoadListener = new SessionLoadListener() {
        @Override
        public void onLoadSessionCompleted(int sessionType, boolean isAll) {
            ImLog.logInfo(SimpleImManager.class, "onLoadSessionCompleted", "sessionType=" + sessionType + ", isAll=" + isAll);
            if (isAll) {
                requestOfflineNotify();
                // Runs after the full load so that the unread pass sees every group session the
                // full load stored.
                sessionLoader.loadUnreadSession();
            } else {
                // Logs in with the cached or resolved IM id and the additionInfo built by
                // checkMyImIdAndLogin.
                ImClient.getInstance().login(String.valueOf(getImUserId()), additionInfo);
            }
        }

        @Override
        public void onLoadSessionFailed(int sessionType, boolean isAll) {
            ImLog.logWarn(SimpleImManager.class, "onLoadSessionFailed", "sessionType=" + sessionType + ", isAll=" + isAll);
            // With no network the attempt is abandoned and isLogining is cleared, so a later
            // visibility or reconnect trigger can try again. With a network the flag stays set.
            if (!NetworkUtils.isConnected(context)) {
                isLogining = false;
            }
            // Listeners hear PRE_CONNECT_SERVER only while the SDK does not consider itself logged
            // out.
            if (!ImClient.getInstance().isLogout()) {
                notifyServerDisconnected(ConnectState.PRE_CONNECT_SERVER);
            }
        }
    };

    /**
     * Result of preLoadHelper.startLoading, which startLogin begins. Success moves on to the real
     * SDK login, and failure ends the attempt by clearing isLogining.
     */
    private final PreLoginCallback preLoginCallback = new PreLoginCallback() {
        @Override
        public void onSuccess() {
            ImLog.logInfo(SimpleImManager.class, "onLoadSessionCompleted", "");
            ImClient.getInstance().login(String.valueOf(getImUserId()), additionInfo);
        }

        @Override
        public void onError(int errCode, String errMsg) {
            ImLog.logWarn(SimpleImManager.class, "onLoadFailed", "load login info falied");
            isLogining = false;
            if (!ImClient.getInstance().isLogout()) {
                notifyServerDisconnected(ConnectState.PRE_CONNECT_SERVER);
            }
        }
    };

    /**
     * Result of checkGroupOperateMsg. Success leads on to loadSessions, and failure either gives
     * up when offline or retries every 5 seconds through message 20 until the check passes.
     */
    private final OperateMsgCheckCallback operateMsgListener = new OperateMsgCheckCallback() {
        @Override
        public void onSuccess() {
            ImLog.logInfo(SimpleImManager.class, "onCheckOperateMsgSuccess", "");
            loadSessions();
        }

        @Override
        public void onFailed(int errCode, String errMsg) {
            ImLog.logInfo(SimpleImManager.class, "onCheckOperateMsgFailed", "");
            // Returning here also stops the retry chain; the next startLogin trigger starts over.
            if (!NetworkUtils.isConnected(context)) {
                isLogining = false;
                return;
            }
            handler.sendEmptyMessageDelayed(20, 5000L);
        }
    };

    /**
     * Connection events from the message server. Failures and disconnects are reported to
     * ServerStateListener, and a disconnect may also schedule a new login.
     */
    private final ConnectionClient.ConnectionListener msgServerListener = new ConnectionClient.ConnectionListener() {
        @Override
        public void onConnectMsgServerFailed() {
            ImLog.logWarn(SimpleImManager.class, "onConnectMsgServerFailed", "");
            notifyServerDisconnected(ConnectState.CONNECT_SERVER);
        }

        @Override
        public void onConnectMsgServer() {
            ImLog.logInfo(SimpleImManager.class, "onConnectMsgServer", "");
        }

        @Override
        public void onDisconnectMsgServer() {
            ImLog.logWarn(SimpleImManager.class, "onDisconnectMsgServer", "");
            notifyServerDisconnected(ConnectState.DISCONNECT_SERVER);
            // Reconnects only when the drop was not caused by an SDK logout, by logOut or by this
            // account being kicked. It first makes sure the IM service runs, then calls startLogin
            // 5 seconds later through message 18.
            if (!ImClient.getInstance().isLogout() && !isImLogout && !isKickedOut) {
                checkAndStartIMService();
                ImLog.logDebug(getClass(), "onDisconnectMsgServer", "exception, reLogin!");
                handler.sendEmptyMessageDelayed(18, 5000L);
            }
        }
    };

    /**
     * Results of the SDK's own reconnect attempts. Success is reported as connected with
     * RECONNECT_SERVER, and failure goes to handleReconnectFailed.
     */
    private final ReconnectManager.ReconnectListener reconnectListener = new ReconnectManager.ReconnectListener() {
        @Override
        public void onReconnectSuccess() {
            ImLog.logInfo(SimpleImManager.class, "onReconnectSuccess", "");
            notifyServerConnected(ConnectState.RECONNECT_SERVER);
        }

        @Override
        public void onReconnectFailed() {
            ImLog.logWarn(SimpleImManager.class, "onReconnectFailed", "");
            handleReconnectFailed();
        }
    };

    /**
     * Invoked by the SDK when its reconnect logic needs a full login; that login goes through the
     * same guarded startLogin path.
     */
    private final ReconnectManager.RealReconnectListener realReconnectListener = new ReconnectManager.RealReconnectListener() {
        @Override
        public void onRealReconnect() {
            ImLog.logInfo(SimpleImManager.class, "onRealReconnect", "start real connect！");
            startLogin();
        }
    };

    /**
     * History-load tasks keyed by peer or conversation id. startOrUpdateLoadOfflineMsgTask reuses
     * an entry while it is present, and removeLoadTask drops it.
     */
    private final HashMap<Long, ConsultDbTask> loadTasks = new HashMap<>();

    /**
     * The SDK may report kicks for any IM id. Only a match with this account's id sets
     * isKickedOut, but every kick is forwarded to UserKickedListener.
     */
    private final ImClient.KickedOutListener kickedOutListener = new ImClient.KickedOutListener() {
        @Override
        public void onKickedOut(int userImId) {
            ImLog.logInfo(SimpleImManager.class, "onKickedOut", "userId=" + userImId);
            if (userImId == getImUserId()) {
                isKickedOut = true;
            }

            notifyUserKickedOut(userImId);
        }
    };

    /**
     * Used by requestUserInfoFromServer when the caller passes no callback; the parsed user is
     * only saved to the database and nobody is told.
     */
    private JsonObjectCallback userInfoCallback = new JsonObjectCallback() {
        @Override
        public void onResponse(JSONObject response, int errId) {
            ImLog.logInfo(SimpleImManager.class, "mGetUserInfoInternalCallback", "onResponse  response=" + (response == null ? "" : response.toString()));
            UserInfoEntity userInfo = MessageParser.parseUserInfo(response);
            ChatDbHelper.saveUserInfo(context, userInfo);
        }

        @Override
        public void onError(Call call, Exception e, int errId) {
            ImLog.logError(SimpleImManager.class, "mGetUserInfoInternalCallback", "onError");
            if (e != null) {
                // The Chinese text is the fallback log line when the exception carries no message.
                if (TextUtils.isEmpty(e.getLocalizedMessage())) {
                    Log.e(SimpleImManager.class.getSimpleName(), "获取用户信息失败！");
                } else {
                    Log.e(SimpleImManager.class.getSimpleName(), e.getLocalizedMessage());
                }
            }
        }
    };

    /**
     * The five group listeners follow one pattern: ignore a null payload, wrap it in the matching
     * message model and dispatch it through handleNotify with its own type id and notify set to
     * true.
     */
    private final GroupManager.MemberListListener groupMemberListListener = new GroupManager.MemberListListener() {
        @Override
        public void onGroupMemberListAltered(GroupMemberListInfo memberListInfo) {
            ImLog.logInfo(SimpleImManager.class, "GroupMemberListAlterListener", "onGroupMemberListAltered");
            if (memberListInfo == null) {
                return;
            }
            handleNotify(memberListInfo.getType(), new GroupMembersMessage(memberListInfo), true);
        }
    };

    private final GroupManager.BaseInfoListener groupBaseInfoListener = new GroupManager.BaseInfoListener() {
        @Override
        public void onGroupBaseInfoAltered(GroupBaseInfo groupBaseInfo) {
            ImLog.logInfo(SimpleImManager.class, "GroupBaseInfoAlterListener", "onGroupBaseInfoAltered");
            if (groupBaseInfo == null) {
                return;
            }
            handleNotify(groupBaseInfo.getType(), new GroupDetailMessage(groupBaseInfo), true);
        }
    };

    private final GroupManager.MemberBaseInfoListener memberBaseInfoListener = new GroupManager.MemberBaseInfoListener() {
        @Override
        public void onMemberBaseInfoAltered(MemberBaseInfo memberBaseInfo) {
            ImLog.logInfo(SimpleImManager.class, "MemberBaseInfoAlterListener", "onMemberBaseInfoAltered");
            if (memberBaseInfo == null) {
                return;
            }
            handleNotify(memberBaseInfo.getType(), new GroupUserMessage(memberBaseInfo), true);
        }
    };

    private final GroupManager.IdentityListener identityUpdateListener = new GroupManager.IdentityListener() {
        @Override
        public void onIdentityChanged(MemberIdentityInfo memberIdentityInfo) {
            ImLog.logInfo(SimpleImManager.class, "GroupMemberIdentityUpdateListener", "onIdentityChanged");
            if (memberIdentityInfo == null) {
                return;
            }
            handleNotify(memberIdentityInfo.getType(), new GroupUserMessage(memberIdentityInfo), true);
        }
    };

    private final GroupManager.ManagementListener groupManagementListener = new GroupManager.ManagementListener() {
        @Override
        public void onGroupManagementAltered(GroupManagementInfo groupManagementInfo) {
            ImLog.logInfo(SimpleImManager.class, "GroupManagementAlterListener", "onGroupManagementAltered");
            if (groupManagementInfo == null) {
                return;
            }
            handleNotify(groupManagementInfo.getType(), new ManagerChangeMessage(groupManagementInfo), true);
        }
    };

    /**
     * Single-chat forbidden events carry no type field, so they are dispatched under the fixed id
     * 1858, the same id registerIMOtherListener uses for UserForbiddenNotifyListener.
     */
    private final SingleChatManager.UserForbiddenListener forbiddenListener = new SingleChatManager.UserForbiddenListener() {
        @Override
        public void onUserForbidden(IdPairSource forbiddenInfo) {
            ImLog.logInfo(SimpleImManager.class, "UserForbiddenListener", "onUserForbidden");
            if (forbiddenInfo == null) {
                return;
            }
            handleNotify(1858, new UserForbiddenModel(forbiddenInfo), true);
        }
    };

    /**
     * Routes typed events to listeners registered by id. It is built once in initNotifyHandlers
     * and used without a null check by registerIMOtherListener, registerGroupListener and
     * requestMyForbiddenState.
     */
    private ImNotifyHandler notifyHandler;
    /**
     * Loads sessions and reports back through sessionLoadListener; its group-ready flag decides
     * whether loadSessions does a full or an unread-only pass.
     */
    private SessionHandler sessionLoader;
    private BulletinManager announcementHandler;
    private MentionSender atHandler;
    private NewMessageHandler messageReceiver;
    private MsgFetcher taskHelper;
    private HistoryMsgHandler historyLoader;
    private OfflineNotifyHandler offlineNotifier;

    /**
     * Converts the SDK's custom notify model into a CustomNotifyMessage. The int id widens to
     * long, and the data string is parsed later in handleCustomNotify.
     */
    private MessageReceiveManager.ChatListener customNotifyReceiver = new MessageReceiveManager.ChatListener() {
        @Override
        public void onCustomNotify(CustomNotifyModel notifyModel) {
            CustomNotifyMessage message = new CustomNotifyMessage();
            message.setId((long) notifyModel.getId());
            message.setType(notifyModel.getType());
            message.setData(notifyModel.getData());
            handleCustomNotify(message);
        }
    };

    /**
     * Runs the pre-login loading. It is created once in initBusinessHandlers together with its
     * processor registration, and it reports through preLoginCallback.
     */
    private IMPreLoginHandler preLoadHelper;

    /**
     * Wires this manager into the SDK singletons. It runs from initAll, so a second initAll call
     * adds the same listener objects again.
     */
    private void registerImListeners() {
        ImLog.logInfo(SimpleImManager.class, "initIM", "");
        ImClient.getInstance().addKickedOutListener(kickedOutListener);
        ImClient.getInstance().addLoginListener(loginStatusListener);
        ImClient.getInstance().setTextDecoder(textDecoder);
        ImClient.getInstance().setAdditionInfoProvider(additionInfoProvider);
        // The value 1 is passed straight to the SDK as the client type.
        ImClient.getInstance().setClientType(1);
        ReconnectManager.getInstance().addReconnectListener(reconnectListener);
        ReconnectManager.getInstance().addRealReconnectListener(realReconnectListener);
        ConnectionClient.getInstance().addConnectionListener(msgServerListener);
        // Null on the first run from the constructor; setAppContext creates the receiver and
        // registers it itself.
        if (messageReceiver != null) {
            MessageReceiveManager.getInstance().addMessageListener(messageReceiver);
        }
        MessageReceiveManager.getInstance().addChatListener(customNotifyReceiver);
    }

    private void registerGroupListeners() {
        ImLog.logInfo(SimpleImManager.class, "initIMGroupListeners", "");
        GroupManager.getInstance().addBaseInfoListener(groupBaseInfoListener);
        GroupManager.getInstance().addMemberListListener(groupMemberListListener);
        GroupManager.getInstance().addMemberBaseInfoListener(memberBaseInfoListener);
        GroupManager.getInstance().addIdentityListener(identityUpdateListener);
        GroupManager.getInstance().addManagementListener(groupManagementListener);
    }

    // Applies the configured heart beat interval now, or once the configuration is loaded
    private void setupHeartBeat() {
        ImLog.logInfo(SimpleImManager.class, "initIMHeatBeatConfig", "");
        HeartBeatConfig config = HeartBeatConfig.getInstance();
        if (config.isLoaded()) {
            setHeartBeat(config.getInterval());
        } else {
            config.addLoadListener(heartBeatConfigListener);
        }
    }

    private void registerOtherListeners() {
        ImLog.logInfo(SimpleImManager.class, "initIMOtherListeners", "");
        // The only listener here is forbiddenListener, which feeds single-chat forbidden events
        // into handleNotify.
        SingleChatManager.getInstance().addListener(forbiddenListener);
    }

    /**
     * 初始化notify handlers
     */
    private void initNotifyHandlers() {
        ImLog.logInfo(SimpleImManager.class, "initNotifyHandlers", "");
        // The null check means repeated initAll calls keep the first handler set. One receive
        // handler is created for each type id that registerGroupListener, registerIMOtherListener
        // and handleNotify use.
        if (notifyHandler == null) {
            notifyHandler = new ImNotifyHandler();
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 0));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 1));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 4));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 5));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 10));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 6));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 7));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 9));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 8));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 16));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 14));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 17));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 15));
            notifyHandler.add(HandlerFactory.createReceiveHandler(this, 1858));
        }
    }

    /**
     * Pruning loop shared by every notify method here. A cleared reference is removed and i is
     * stepped back, so the element that shifts into that slot is not skipped. Example: for [A,
     * cleared, B], removal at index 1 leaves [A, B], i goes back to 0 and then up to 1, so B is
     * still called.
     */
    private void notifyLogOut() {
        ImLog.logInfo(SimpleImManager.class, "notifyLogOut", "");
        // The emptiness check happens outside the lock; the loop re-reads size() under the lock on
        // each step.
        if (CollectionUtils.isEmpty(loginStateListeners)) {
            return;
        }
        synchronized (loginStateListeners) {
            for (int i = 0; i < loginStateListeners.size(); i++) {
                WeakReference<LoginStateListener> reference = loginStateListeners.get(i);
                LoginStateListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    loginStateListeners.remove(i);
                    --i;
                    continue;
                }

                listener.onLogOut();
            }
        }
    }

    /**
     * The automatic-login follow-up: refresh this account's forbidden state, then ask for offline
     * notifies.
     */
    private void handleAutoLogin() {
        ImLog.logInfo(SimpleImManager.class, "onAutoFakeLogin", "");
        handleLoginCompleted();
        requestOfflineNotify();
    }

    /**
     * The manual-login follow-up also refreshes the group list into the database. It passes no
     * callback, so results are only stored.
     */
    private void handleManualLogin() {
        ImLog.logInfo(SimpleImManager.class, "onManualLogin", "");
        handleLoginCompleted();
        requestMyGroups((MyGroupsCallback) null);
        // Emptying additionInfo lets buildAdditionInfo rebuild it on the next request, which
        // additionInfoProvider does with loginType 1.
        additionInfo = "";
    }

    private void handleLoginCompleted() {
        requestMyForbiddenState();
    }

    private void checkGroupOperateMsg() {
        ImLog.logInfo(SimpleImManager.class, "performCheckGroupOperateMsg", "");
        // Passes operateMsgListener, so success goes on to loadSessions and failure decides
        // between giving up and the delayed retry.
        getGroupOperateMsgHandler().checkGroupOperateMsg(context, operateMsgListener);
    }

    /**
     * Runs one session pass at a time: it skips if a load is running, does the full load until the
     * group sessions are marked ready, and afterwards only the unread pass. reset clears the ready
     * flag, so the next pass after it is full.
     */
    private void loadSessions() {
        ImLog.logInfo(SimpleImManager.class, "performloadSessions", "");
        if (sessionLoader.isLoading()) {
            return;
        }
        if (!sessionLoader.isGroupAllSessionReady()) {
            sessionLoader.loadAllSession();
            return;
        }
        sessionLoader.loadUnreadSession();
    }

    private void preloadData() {
        ImLog.logInfo(SimpleImManager.class, "performPreLoadTask", "");
        // A second trigger while preloading is already running is dropped; the running load still
        // reports through preLoginCallback.
        if (preLoadHelper.isLoading()) {
            return;
        }
        preLoadHelper.startLoading();
    }

    private void requestOfflineNotify() {
        ImLog.logInfo(SimpleImManager.class, "requestOfflineNotify", "");
        // The request goes to offlineNotifier, which initBusinessHandlers created and initialised.
        offlineNotifier.requestOfflineNotify();
    }

    /**
     * Gate for every login attempt. It proceeds only when the user has not logged out, has not
     * been kicked, has a positive IM id and the app is visible. If the socket is already connected
     * it only reads the login id, and otherwise it preloads unless an attempt is running or the
     * device is offline.
     */
    private void startLogin() {

        boolean isLogout = isImLogout;
        boolean kickedOut = isKickedOut;
        boolean visible = isVisible;
        boolean logining = isLogining;
        ImLog.logInfo(SimpleImManager.class, "startLogin", "mIsIMLogout:" + isLogout + ", kickOut:" + kickedOut + ", visible:" + visible + ", isLogining:" + logining);
        // The flag values are read again here instead of using the logged snapshot, so the log and
        // the decision can differ if a callback runs in between.
        if (!isImLogout && !isKickedOut) {
            if (imUserId <= 0) {
                return;
            }
            if (!isVisible) {
                return;
            }
            if (ConnectionClient.getInstance().isConnected()) {
                // The return value is discarded; a connected socket means no new login is started.
                ImClient.getInstance().getLoginImId();
            } else {
                if (isLogining) {
                    return;
                }
                if (!NetworkUtils.isConnected(context)) {
                    return;
                }
                // Set before preloadData so that concurrent triggers (visibility, reconnect,
                // delayed retries) return early. It is cleared by login success, login failure,
                // logout, failed reconnect or preload failure.
                isLogining = true;
                preloadData();
            }
        }
    }

    /**
     * If the SDK says the account was kicked, listeners are not told about the reconnect failure
     * and isLogining is left as it is. Otherwise they hear RECONNECT_SERVER and the login guard is
     * released.
     */
    private void handleReconnectFailed() {
        ImLog.logInfo(SimpleImManager.class, "handleReconnectFailed", "");
        if (ImClient.getInstance().isKickedOut()) {
            ImLog.logDebug(SimpleImManager.class, "handleReconnectFailed", "kicked out!");
        } else {
            ImLog.logInfo(SimpleImManager.class, "handleReconnectFailed", "RECONNECT_SERVER");
            notifyServerDisconnected(ConnectState.RECONNECT_SERVER);
            isLogining = false;
        }
    }

    /**
     * Registration order: SDK listeners, heartbeat, business handlers, group listeners, the
     * single-chat listener and finally notify handlers. It is called from the constructor and
     * again from checkAndStartIMService after the IM service starts.
     */
    private void initAll() {
        ImLog.logInfo(SimpleImManager.class, "initAll", "");
        registerImListeners();
        setupHeartBeat();
        initBusinessHandlers();
        registerGroupListeners();
        registerOtherListeners();
        initNotifyHandlers();
    }


    /**
     * Each handler is created only once, but register and initHandler run on every call. The
     * preload handler alone skips its registration after the first call.
     */
    private void initBusinessHandlers() {
        ImLog.logInfo(SimpleImManager.class, "initBusinessHandlers", "");
        if (announcementHandler == null) {
            announcementHandler = new BulletinManager(this);
        }
        announcementHandler.register();
        if (atHandler == null) {
            atHandler = new MentionSender(this);
        }
        atHandler.register();
        if (offlineNotifier == null) {
            offlineNotifier = new OfflineNotifyHandler(this);
        }
        offlineNotifier.initHandler();
        if (sessionLoader == null) {
            sessionLoader = new SessionHandler(this, sessionLoadListener);
        }
        sessionLoader.initHandler();
        if (preLoadHelper == null) {
            preLoadHelper = new IMPreLoginHandler(this, preLoginCallback);
            // Once only: a second registration would run every processor twice on one response.
            preLoadHelper.registerProcessors();
        }
    }


    private void setHeartBeat(int interval) {
        ImLog.logInfo(SimpleImManager.class, "setIMHeatBeat", "interval =" + interval);
        // A zero or negative interval, for example from configuration that did not provide one,
        // leaves the SDK's current heartbeat as it is.
        if (interval <= 0) {
            return;
        }
        HeartBeatManager.getInstance().setInterval(interval);
    }

    private void saveChannel(int uploadChannel) {
        // Stored in the ImConfig preferences and read back by getChannel whenever login extras are
        // built.
        getPreferences().edit().putInt("channel", uploadChannel).apply();
    }

    /**
     * Sends the token only when it is non-empty and at least 40 characters long. Otherwise it
     * retries through message 19 every 20 seconds, and each retry reschedules itself until a valid
     * token appears.
     */
    private void checkAndSendPushToken() {
        String pushToken = UserUtils.getPushToken(context);
        ImLog.logInfo(SimpleImManager.class, "checkAndSendPushToken", "pushToken:" + pushToken);
        if (!TextUtils.isEmpty(pushToken) && pushToken.length() >= 40) {
            ImClient.getInstance().sendPushToken(pushToken);
        } else {
            handler.sendEmptyMessageDelayed(19, 20000L);
        }
    }

    private void checkAndStartIMService() {
        ImLog.logInfo(SimpleImManager.class, "checkAndStartIMService", "");
        // IMService.isStarted is a static flag, so the service is started once per process unless
        // a failure here resets it. Without a context nothing happens.
        if(!IMService.isStarted && context != null ){
            try{
                // Starts the SDK, then the service, then marks it started and re-runs initAll so
                // the listeners are registered again.
                SdkBootstrap.init(context);
                Intent innerIntent = new Intent(context, IMService.class);
                context.startService(innerIntent);
                IMService.isStarted = true;
                initAll();
            }catch(Exception e){
                e.printStackTrace();
                // Any exception from the start sequence resets the flag, so the next disconnect or
                // reLogin tries again.
                IMService.isStarted = false;
            }
        }
    }

    private int getChannel() {
        // Falls back to 1 when no channel has been saved by loginWithDeviceInfo.
        return getPreferences().getInt("channel", 1);
    }

    /**
     * Opens the private ImConfig preferences lazily and caches them. It needs setAppContext to
     * have run, because context is dereferenced here.
     */
    public final SharedPreferences getPreferences() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Returns the cached id when it is positive; otherwise reloads it from UserUtils and caches
     * whatever comes back, even a non-positive value.
     */
    public final int getImUserId() {
        if (imUserId <= 0)
            imUserId = UserUtils.getImId(context);
        return imUserId;
    }

    public final int getUserId() {
        if (userId <= 0)
            userId = UserUtils.getIntUserId(context);
        return userId;
    }

    /**
     * Created and initialised with the context on first use; setAppContext calls this, so the
     * field is set early.
     */
    public final OfflineInfoHandler getMessageSyncer() {
        if (messageSyncer == null) {
            messageSyncer = new OfflineInfoHandler();
            messageSyncer.init(context);
        }
        return messageSyncer;
    }


    /**
     * Built on first send with this manager and the app context; all send methods share this one
     * sender.
     */
    private final MessageSender getMessageSender() {
        if (messageSender == null) {
            // 消息发送
            messageSender = new MessageSender(this);
            messageSender.setAppContext(context);
        }
        return messageSender;
    }


    private void gotoAppLogin() {
        ImLog.logInfo(SimpleImManager.class, "gotoAppLogin", "");
        // Opens the app's sign-in screen through the router by path. It is used whenever no usable
        // IM or app user id can be obtained.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/sunlandsigninactivity").navigation();
    }

    /**
     * 获取上下文环境
     */
    public final Context getAppContext() {
        return context;
    }

    /**
     * Creating the history loader also forces the syncer and fetcher into existence, so all three
     * share state.
     */
    public final HistoryMsgHandler getHistoryMsgHandler() {
        if (historyLoader == null) {
            historyLoader = new HistoryMsgHandler(getMessageSyncer(), getMsgFetcher());
            historyLoader.setAppContext(context);
        }
        return historyLoader;
    }

    /**
     * 获取群组最后操作消息校验服务
     */
    public final GroupOperateMsgHandler getGroupOperateMsgHandler() {
        // Lazily built with the context that exists at first use.
        if (groupOperateChecker == null) {
            groupOperateChecker = new GroupOperateMsgHandler(context);
        }
        return groupOperateChecker;
    }


    public final MsgFetcher getMsgFetcher() {
        if (taskHelper == null) {
            taskHelper = new MsgFetcher(this.context);
        }
        return taskHelper;
    }


    /**
     * 获取自己禁言状态
     */
    public final int getForbiddenState() {
        // Reads the forbiddenState key from ImConfig and defaults to 0 when it was never stored.
        return getPreferences().getInt("forbiddenState", 0);
    }

    /**
     * 对IM心跳进行检测
     */
    public void checkOnlineState() {
        ImLog.logInfo(SimpleImManager.class, "checkOnlineState", "");
        // The SDK heartbeat check runs only when DeviceUtils reports an available network.
        if (DeviceUtils.isNetworkAvailable(context)) {
            HeartBeatManager.getInstance().checkHeartBeat();
        }
    }

    /**
     * 注册新消息监听器
     */
    public void registerNewMsgReceiveListener(NewMessageListener listener) {
        ImLog.logInfo(SimpleImManager.class, "registerNewMsgReceiveListener", "");
        // ListenerUtils adds the listener to the weak list; it is called in notifyNewMsgReceived.
        ListenerUtils.register(newMsgListeners, listener);
    }

    /**
     * 注销新消息监听器
     */
    public void unregisterNewMsgReceiveListener(NewMessageListener listener) {
        ImLog.logInfo(SimpleImManager.class, "unregisterNewMsgReceiveListener", "");
        if (listener == null) {
            return;
        }
        synchronized (newMsgListeners) {
            for (int i = 0; i < newMsgListeners.size(); i++) {
                WeakReference<NewMessageListener> reference = newMsgListeners.get(i);
                // Matches by instance. The break stops after one removal.
                if (reference == null || reference.get() == null || reference.get() != listener) {
                    continue;
                }
                newMsgListeners.remove(i);
                break;
            }
        }
    }

    /**
     * 注册
     * 用户被强制退出监听器
     */
    public void registerUserKickedListener(UserKickedListener listener) {
        ImLog.logInfo(SimpleImManager.class, "registerUserKickedListener", "");
        ListenerUtils.register(userKickedListeners, listener);
    }

    /**
     * Calls every live UserKickedListener with the kicked id, whether or not it is this account's;
     * pruning as in notifyLogOut.
     */
    private void notifyUserKickedOut(int userImId) {
        ImLog.logInfo(SimpleImManager.class, "notifyUserKickedOut", "userId=" + userImId);
        if (CollectionUtils.isEmpty(userKickedListeners)) {
            return;
        }
        synchronized (userKickedListeners) {
            for (int i = 0; i < userKickedListeners.size(); i++) {
                WeakReference<UserKickedListener> reference = userKickedListeners.get(i);
                UserKickedListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    userKickedListeners.remove(i);
                    --i;
                    continue;
                }

                listener.onUserKicked(userImId);
            }
        }
    }

    /**
     * Uses the same pruning walk; listeners receive the ConnectState value that triggered the
     * call.
     */
    private void notifyServerConnected(ConnectState state) {
        String type = String.valueOf(state);
        ImLog.logInfo(SimpleImManager.class, "notifyServerConnected", "type=" + type);
        if (CollectionUtils.isEmpty(serverStateListeners)) {
            return;
        }
        synchronized (serverStateListeners) {
            for (int i = 0; i < serverStateListeners.size(); i++) {
                WeakReference<ServerStateListener> reference = serverStateListeners.get(i);
                ServerStateListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    serverStateListeners.remove(i);
                    --i;
                    continue;
                }

                listener.onServerConnected(state);
            }
        }
    }

    /**
     * Called on pre-connect failures, connect failures, disconnects and reconnect failures, each
     * with its own ConnectState.
     */
    private void notifyServerDisconnected(ConnectState state) {
        String type = String.valueOf(state);
        ImLog.logInfo(SimpleImManager.class, "notifyServerDisconnected", "type=" + type);
        if (CollectionUtils.isEmpty(serverStateListeners)) {
            return;
        }
        synchronized (serverStateListeners) {
            for (int i = 0; i < serverStateListeners.size(); i++) {
                WeakReference<ServerStateListener> reference = serverStateListeners.get(i);
                ServerStateListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    serverStateListeners.remove(i);
                    --i;
                    continue;
                }
                listener.onServerDisconnected(state);
            }
        }
    }

    /**
     * 会话请求完毕通知监听器
     */
    public void notifyOfflineSession(List<SessionEntity> sessionEntities) {
        // Public so that session handlers can publish the sessions they loaded; the list is passed
        // through to each live listener unchanged.
        ImLog.logInfo(SimpleImManager.class, "notifyOfflineSession", "");
        if (CollectionUtils.isEmpty(offlineSessionListeners)) {
            return;
        }
        synchronized (offlineSessionListeners) {
            for (int i = 0; i < offlineSessionListeners.size(); i++) {
                WeakReference<OfflineSessionListener> reference = offlineSessionListeners.get(i);
                OfflineSessionListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    offlineSessionListeners.remove(i);
                    --i;
                    continue;
                }

                listener.onOfflineSessions(sessionEntities);
            }
        }
    }

    /**
     * 注册
     * 登录状态变化回调监听器
     */
    public void registerLoginStateListener(LoginStateListener listener) {
        // Listeners get loginType 0 for manual logins and 1 for automatic ones, plus the
        // LoginError ordinal on failure.
        ListenerUtils.register(loginStateListeners, listener);
    }

    private void notifyLoginSuccess(int type) {
        ImLog.logInfo(SimpleImManager.class, "notifyLoginSuccess", "loginType=" + type);
        if (CollectionUtils.isEmpty(loginStateListeners)) {
            return;
        }
        synchronized (loginStateListeners) {
            for (int i = 0; i < loginStateListeners.size(); i++) {
                WeakReference<LoginStateListener> reference = loginStateListeners.get(i);
                LoginStateListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    loginStateListeners.remove(i);
                    --i;
                    continue;
                }

                listener.onLoginSuccess(type);
            }
        }
    }

    private void notifyLoginFailed(int type, int errCode, String errMsg) {
        ImLog.logInfo(SimpleImManager.class, "notifyLoginFailed", "loginType=" + type + ", code=" + errCode + ", errMsg=" + errMsg);
        if (CollectionUtils.isEmpty(loginStateListeners)) {
            return;
        }
        synchronized (loginStateListeners) {
            for (int i = 0; i < loginStateListeners.size(); i++) {
                WeakReference<LoginStateListener> reference = loginStateListeners.get(i);
                LoginStateListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    loginStateListeners.remove(i);
                    --i;
                    continue;
                }

                listener.onLoginFailed(type, errCode, errMsg);
            }
        }
    }

    /**
     * Returns true when at least one listener answered with the message's conversation id, which
     * checkAndNotifyNewMessageReceived treats as the message having been taken. Without listeners
     * it returns false.
     */
    private boolean notifyNewMsgReceived(MessageEntity msg) {
        String messageStr = msg == null ? "" : msg.toString();
        ImLog.logInfo(SimpleImManager.class, "notifyNewMsgReceived", "msg=" + messageStr);
        if (CollectionUtils.isEmpty(newMsgListeners)) {
            return false;
        }
        boolean isShield = false;
        synchronized (newMsgListeners) {
            for (int i = 0; i < newMsgListeners.size(); i++) {
                WeakReference<NewMessageListener> reference = newMsgListeners.get(i);
                NewMessageListener listener = reference == null ? null : reference.get();
                if (listener == null) {
                    newMsgListeners.remove(i);
                    --i;
                    continue;
                }

                // The listener call sits on the left of the OR, so every live listener is called
                // even after an earlier one matched.
                isShield = MessageUtils.getConversationId(msg) == listener.onNewMessage(msg) || isShield;
            }
        }
        return isShield;
    }

    public boolean isOnline() {
        ImLog.logInfo(SimpleImManager.class, "isOnline", "");
        // Reflects only the socket state of ConnectionClient, not whether the IM login finished.
        return ConnectionClient.getInstance().isConnected();
    }

    public void logOut() {
        ImLog.logInfo(SimpleImManager.class, "logOut", "");
        // The SDK logout is expected to fire onLogOut, which sets isImLogout; reset then clears
        // the cached ids, login extras and group member flags.
        ImClient.getInstance().logout();
        reset();
    }

    /**
     * Automatic login: clears the logout and kick flags, makes sure the IM service runs, reloads
     * both ids from stored user data and continues with loginType 1.
     */
    public void reLogin() {
        ImLog.logInfo(SimpleImManager.class, "reLogin", "auto login!");
        isImLogout = false;
        isKickedOut = false;
        checkAndStartIMService();
        imUserId = UserUtils.getImId(context);
        userId = UserUtils.getIntUserId(context);
        checkMyImIdAndLogin(1);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(MessageEntity message, MessageSendCallback callback) {
        // The three send methods only log and delegate to the shared MessageSender; the callback
        // is handed over unchanged.
        String msg = message == null ? "" : message.toString();
        ImLog.logInfo(SimpleImManager.class, "sendTextMessage", "msg=" + msg);
        getMessageSender().sendTextMessage(message, callback);
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(MessageEntity message, MessageSendCallback callback) {
        String msg = message == null ? "" : message.getFilePath();
        ImLog.logInfo(SimpleImManager.class, "sendImageMessage", "imagePath=" + msg);
        getMessageSender().sendImageMessage(message, callback);
    }

    /**
     * 发送语音消息
     */
    public void sendAudioMessage(MessageEntity message, MessageSendCallback callback) {
        String msg = message == null ? "" : message.getFilePath();
        ImLog.logInfo(SimpleImManager.class, "sendAudioMessage", "audioPath=" + msg);
        getMessageSender().sendAudioMessage(message, callback);
    }


    /**
     * Fetches a user by IM id over HTTP. Without a callback the shared userInfoCallback only
     * stores the result. With one, NORMAL users get an extra teacher check through
     * getIsTeacherByUserInfo before they are saved and returned, and other types are saved and
     * returned at once.
     */
    public void requestUserInfoFromServer(int userImId, UserInfoCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestUserInfoFromServer", "userImId=" + userImId);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/queryUserInfoByImId.action");
        builder.addIntParam("imUserId", userImId);
        com.zhy.http.okhttp.request.RequestCall requestCall = builder.build();

        if (callback == null) {
            requestCall.execute(userInfoCallback);
        } else {
            requestCall.execute(new JsonObjectCallback() {
                @Override
                public void onResponse(JSONObject response, int errId) {
                    ImLog.logInfo(SimpleImManager.class, "requestUserInfoFromServer", "onResponse userImId=" + userImId + "response=" + (response == null ? "" : response.toString()));
                    UserInfoEntity userInfo = MessageParser.parseUserInfo(response);
                    // An unparseable response ends here without calling the callback.
                    if (userInfo == null) {
                        return;
                    }
                    if (userInfo.getUserType() == UserTypes.NORMAL) {
                        getIsTeacherByUserInfo(userInfo, callback);
                    } else {
                        ChatDbHelper.saveUserInfo(context, userInfo);
                        callback.onSuccess(userInfo);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int errId) {
                    ImLog.logError(SimpleImManager.class, "requestUserInfoFromServer", "onError userImId=" + userImId);
                    if (e == null || TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(errId, "从服务器请求用户信息失败！");
                    } else {
                        callback.onFailed(errId, e.getLocalizedMessage());
                    }
                }
            });
        }
    }


    /**
     * UserForbiddenNotifyListener instances go to handler id 1858, and every other listener to id
     * 0.
     */
    public void registerIMOtherListener(NotifyListener listener) {
        ImLog.logInfo(SimpleImManager.class, "registerIMOtherListener", "");
        int listenerId;
        if (listener instanceof UserForbiddenNotifyListener) {
            listenerId = 1858;
        } else {
            listenerId = 0;
        }
        notifyHandler.register(listenerId, listener);
    }

    /**
     * 注册
     * 群详细信息改变监听器
     */
    public void registerGroupListener(NotifyListener listener) {
        String type = String.valueOf(listener);
        ImLog.logInfo(SimpleImManager.class, "registerGroupListener", "listener=" + type);
        int listenerId;
        if (listener instanceof GroupMemberListLoadListener) {
            listenerId = 0;
        } else if (listener instanceof GroupMemberListChangeListener) {
            listenerId = 1;
        } else if (listener instanceof GroupCreateListener) {
            listenerId = 4;
        } else if (listener instanceof GroupDismissListener) {
            listenerId = 5;
        } else if (listener instanceof GroupDisturbListener) {
            listenerId = 6;
        } else if (listener instanceof GroupInfoListener) {
            listenerId = 10;
        } else if (listener instanceof MemberForbiddenListener) {
            listenerId = 7;
        } else if (listener instanceof GroupMemberUpdateListener) {
            listenerId = 9;
        } else if (listener instanceof GroupMemberInfoListener) {
            listenerId = 8;
        } else if (listener instanceof MentionListener) {
            listenerId = 16;
        } else if (listener instanceof GroupStateListener) {
            listenerId = 15;
        } else if (listener instanceof BulletinListener) {
            listenerId = 14;
        } else {
            listenerId = 0;
        }
        notifyHandler.register(listenerId, listener);
    }


    /**
     * 加载离线消息
     */
    public void startOrUpdateLoadOfflineMsgTask(long peerId, ChatType chatType, int pageSize,
                  LoadMessagesCallback callback) {
        String type = String.valueOf(chatType);
        ImLog.logInfo(SimpleImManager.class, "startOrUpdateLoadOfflineMsgTask", "peerId=" + peerId + ", chatType=" + type + ", pageSize=" + pageSize);
        // Non-positive ids are ignored, with no callback.
        if (peerId <= 0) {
            return;
        }
        // An existing history task for this id is reused and only its callback is replaced, so one
        // task per id runs while it stays in loadTasks.
        ConsultDbTask task = loadTasks.get(peerId);
        if (task instanceof HistoryMsgRequestTask) {
            ((HistoryMsgRequestTask) task).setLoadCallback(callback);
            return;
        }
        HistoryMsgRequestTask newTask = new HistoryMsgRequestTask(context, this);
        newTask.setOrderId(peerId);
        newTask.setChatType(chatType);
        newTask.setFetcher(getMsgFetcher());
        newTask.setListener(getMessageSyncer());
        newTask.setPageSize(pageSize);
        newTask.setLoadCallback(callback);
        loadTasks.put(peerId, newTask);
        // The new task runs on the CPU thread pool with page size, fetcher and syncer set before
        // it starts.
        CpuThreadPool.getInstance().execute(newTask);
    }

    /**
     * 移除load任务
     */
    public void removeLoadTask(long key) {
        ImLog.logInfo(SimpleImManager.class, "removeLoadTask", "key=" + key);
        // loadTasks is a final field initialised at construction, so the removal itself is what
        // matters here.
        if (loadTasks != null) {
            loadTasks.remove(key);
        }
    }

    /**
     * 获取我的群组列表
     */
    public void requestMyGroups(MyGroupsCallback callback) {
        // Downloads the groups this user belongs to. A non-empty parsed list is written with
        // insertOrReplaceInTx in one transaction and handed to the callback; an empty or
        // unparseable response reports -1. A null callback is allowed.
        ImLog.logInfo(SimpleImManager.class, "requestMyGroups", "");
        RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.MY_GROUPS);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int errId) {
                ImLog.logInfo(SimpleImManager.class, "requestMyGroups", "onResponse: " + (response == null ? "" : response.toString()));
                List<GroupEntity> groups = parseMyGroupResp(response);
                if (CollectionUtils.isEmpty(groups)) {
                    if (callback != null) {
                        callback.onFailed(-1, "No group info found!");
                    }
                } else {
                    DatabaseManager.getDaoSession(context).getGroupEntityDao().insertOrReplaceInTx(groups);
                    if (callback != null) {
                        callback.onSuccess(groups);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int errId) {
                ImLog.logError(SimpleImManager.class, "requestMyGroups", "onError");
                if (callback != null) {
                    if (e == null || TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(errId, "获取我的群组列表失败！");
                    } else {
                        callback.onFailed(errId, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取群组信息
     */
    public void requestGroupInfo(final int groupId, final GroupInfoCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestGroupInfo", "groupId=" + groupId);
        GroupEntity groupInfo = ChatDbHelper.queryGroupById(context, groupId);
        // The local row is returned only when a callback exists. With a null callback the request
        // always goes to the server and just refreshes the database.
        if (!(groupInfo == null || callback == null)) {
            callback.onSuccess(groupInfo);
            return;
        }
        RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.GROUP_INFO);
        builder.addIntParam("member_id", getImUserId());
        builder.addIntParam("group_id", groupId);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                ImLog.logInfo(SimpleImManager.class, "requestGroupInfo", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                // A null body is reported as -1 "empty group info", and a body that does not parse
                // as -1 "parse group failed".
                if (response == null) {
                    if (callback != null) {
                        callback.onFailed(-1, "empty group info");
                    }
                    return;
                }
                GroupEntity groupInfo = MessageParser.parseGroup(response);
                if (groupInfo != null) {
                    ChatDbHelper.insertGroup(context, groupInfo);
                    if (callback != null) {
                        callback.onSuccess(groupInfo);
                    }
                } else if (callback != null) {
                    callback.onFailed(-1, "parse group failed");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ImLog.logError(SimpleImManager.class, "requestGroupInfo", "onError groupId=" + groupId);
                if (callback != null) {
                    if (e == null || TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(id, "获取群信息失败！");
                    } else {
                        callback.onFailed(id, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    // Queries the group info through the IM connection and updates the local group
    public void requestGroupInfoFromIm(int groupId, final GroupInfoRequestCallback callback) {
        // Asks the IM server for group info. Only the description is copied into an existing local
        // group row, and a success carrying a model other than GroupInfoModel calls nothing back.
        GroupManager.getInstance().queryGroupInfo(getImUserId(), groupId, new ModelCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                if (model instanceof GroupInfoModel) {
                    GroupInfoModel infoModel = (GroupInfoModel) model;
                    GroupEntity group = ChatDbHelper.queryGroupById(context, groupId);
                    if (group != null) {
                        group.setGroupDesc(infoModel.getGroupDescription());
                        ChatDbHelper.insertGroup(context, group);
                    }

                    if (callback != null) {
                        callback.onSuccess(infoModel);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 退出群聊
     */
    public void quitGroup(final int groupId, String reason, String tel, final QuitGroupCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "quitGroup", "groupId=" + groupId);
        // Leaves a group through the IM SDK. On a true result the local group and its session are
        // removed before the callback hears success.
        GroupManager.getInstance().quitGroup(groupId, getImUserId(), reason, tel, new ModelCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logInfo(SimpleImManager.class, "quitGroup", "onSuccess groupId=" + groupId);
                // A success model that is not a ResultModel skips both branches and is reported as
                // success with nothing cleared.
                if (model instanceof ResultModel) {
                    boolean result = ((ResultModel) model).isSucceed();
                    if (result) {
                        clearGroupData(groupId);
                    } else {
                        if (callback != null) {
                            callback.onFailed(-1, "quit group failed");
                        }
                        return;
                    }
                }
                // A false server result is reported as failure. Local group data is
                // cleared only on a true result.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ImLog.logError(SimpleImManager.class, "quitGroup", "onFailed groupId=" + groupId + ", errMsg=" + errMsg);
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 清理退出后的群自己的信息
     */
    private void clearGroupData(final int groupId) {
        // The group id doubles as the session id. The session is removed through removeSession
        // with no callback, which may itself ask the server first for some group states.
        long sessionId = groupId;
        ChatDbHelper.removeGroup(context, sessionId);
        removeSession(ChatDbHelper.querySessionById(context, sessionId), null);
    }

    /**
     * 修改群免打扰状态
     */
    public void setGroupDisturb(final long groupId, final int groupState, final GroupDisturbCallback callback) {
        // Sets the group's do-not-disturb state on the server. Any non-error response updates the
        // local group when it exists, refreshes sessions, tells session-list observers through the
        // content URI and reports success.
        ImLog.logInfo(SimpleImManager.class, "setGroupDisturb", "groupId=" + groupId + ", state=" + groupState);
        RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.SET_GROUP_DISTURB);
        builder.addIntParam("member_id", getImUserId());
        builder.addParam("group_id", groupId);
        builder.addIntParam("state", groupState);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                ImLog.logInfo(SimpleImManager.class, "setGroupDisturb", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                GroupEntity groupEntity = ChatDbHelper.queryGroupById(context, groupId);
                if (groupEntity != null) {
                    groupEntity.setDisturbState(groupState);
                    ChatDbHelper.insertGroup(context, groupEntity);
                    ChatDbHelper.refreshSessions(context);
                }
                // The change notice goes out even when the group is not stored locally, so session
                // list observers reload either way.
                context.getContentResolver().notifyChange(SessionListProvider.getContentUri(context), null);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ImLog.logError(SimpleImManager.class, "setGroupDisturb", "onError groupId=" + groupId);
                if (callback != null) {
                    if (e == null || TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(id, "设置群状态失败！");
                    } else {
                        callback.onFailed(id, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * 请求单个群组禁言状态
     */
    public void requestGroupForbiddenStatus(final long groupId, final GroupForbiddenCallback callback) {
        // Reads both the group-wide and this user's forbidden state from one response. optInt
        // yields 0 for a missing key. The callback gets onGroupForbidden and onMemberForbidden
        // only for the rows that exist locally, so it may hear neither.
        ImLog.logInfo(SimpleImManager.class, "requestGroupForbiddenStatus", "groupId=" + groupId);
        RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.GROUP_FORBIDDEN_STATUS);
        builder.addParam("group_id", groupId);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                ImLog.logInfo(SimpleImManager.class, "requestGroupForbiddenStatus", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                if (response == null) {
                    if (callback != null) {
                        callback.onFailed(-1, "response is empty!");
                    }
                    return;
                }

                int forbiddenGroup = response.optInt("group_state");
                GroupEntity group = ChatDbHelper.queryGroupById(context, groupId);
                if (group != null) {
                    group.setForbiddenState(forbiddenGroup);
                    ChatDbHelper.insertGroup(context, group);
                    if (callback != null) {
                        callback.onGroupForbidden(group);
                    }
                }

                int forbiddenMember = response.optInt("member_state");
                // The long group id is narrowed to int for the member lookup.
                GroupMemberEntity groupMember = ChatDbHelper.queryGroupMember(context, (int) groupId, getImUserId());
                if (groupMember != null) {
                    groupMember.setForbiddenState(forbiddenMember);
                    ChatDbHelper.saveGroupMember(context, groupMember);
                    if (callback != null) {
                        callback.onMemberForbidden(groupMember);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ImLog.logError(SimpleImManager.class, "requestGroupForbiddenStatus", "onError groupId=" + groupId);
                if (callback != null) {
                    if (e == null || TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(id, "获取群禁言状态失败！");
                    } else {
                        callback.onFailed(id, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * 更新群内成员昵称
     */
    public void updateMemberNickName(final int userImId, final int groupId, final String newNickName, final NickNameCallback callback) {
        // An empty nickname returns without any callback. Success is reported only for a
        // ResultModel when the member row exists locally, and the callback then receives the
        // member read back after saving.
        ImLog.logInfo(SimpleImManager.class, "updateMemberNickName", "userImId=" + userImId + ", groupId=" + groupId + ", newNickName=" + newNickName);
        if (TextUtils.isEmpty(newNickName)) {
            return;
        }
        GroupManager.getInstance().updateMemberNickName(groupId, userImId, newNickName, new ModelCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logInfo(SimpleImManager.class, "updateMemberNickName", "onSuccess userImId=" + userImId + ", groupId=" + groupId + ", newNickName=" + newNickName);
                if (model instanceof ResultModel) {
                    GroupMemberEntity member = ChatDbHelper.queryGroupMember(context, groupId, userImId);
                    if (member != null) {
                        member.setNickName(newNickName);
                        ChatDbHelper.saveGroupMember(context, member);
                        ChatDbHelper.refreshSessions(context);
                        if (callback != null) {
                            callback.onSuccess(ChatDbHelper.queryGroupMember(context, groupId, userImId));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ImLog.logError(SimpleImManager.class, "updateMemberNickName", "onFailed userImId=" + userImId + ", groupId=" + groupId + ", newNickName=" + newNickName
                        + ", errMsg=" + errMsg);
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 解散群
     */
    public void dismissGroup(final int groupId, final int userImId, String reason, final DismissGroupCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "dismissGroup", "groupId=" + groupId + ", userImId=" + userImId);
        // Dismisses a group through the IM SDK. Only a true ResultModel result leads to local
        // handling and a success callback; a false result reports nothing.
        GroupManager.getInstance().dismissGroup(groupId, userImId, reason, new ModelCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logInfo(SimpleImManager.class, "dismissGroup", "onSuccess groupId=" + groupId + ", userImId=" + userImId);
                if (model instanceof ResultModel) {
                    boolean isDismiss = ((ResultModel) model).isSucceed();
                    if (isDismiss) {
                        handleDismissSuccess(groupId, userImId);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ImLog.logError(SimpleImManager.class, "dismissGroup", "onFailed groupId=" + groupId + ", userImId=" + userImId + ", errMsg=" + errMsg);
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 处理解散群后的信息
     */
    private void handleDismissSuccess(int groupId, int imId) {
        // Dispatches type 5 through handleNotify with notify set, so the dismiss receive handler
        // and its listeners do the local work.
        ImLog.logInfo(SimpleImManager.class, "handleDismissSuccess", "groupId=" + groupId + ", creatorId=" + imId);
        handleNotify(5, new GroupMembersMessage(5, groupId, imId), true);
    }

    /**
     * Delegates to the mention sender created in initBusinessHandlers; the arguments are passed
     * through unchanged.
     */
    public void atGroupMember(int userId, String userName, int msgId, List<Integer> atUserIds, int atType, int groupId, String groupName,
                  final MentionResultCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "atGroupMember", "userId=" + userId + ", userName=" + userName + ", msgId=" + msgId + ", atType=" + atType + ", groupId=" + groupId
                + ", groupName=" + groupName);
        atHandler.sendMention(userId, userName, msgId, atUserIds, atType, groupId, groupName, callback);
    }

    /**
     * 移除群组公告
     */
    public void removeGroupAnnouncement(int userId, int groupId, BulletinLoadCallback callback) {
        // The three bulletin methods delegate to the BulletinManager created in
        // initBusinessHandlers.
        ImLog.logInfo(SimpleImManager.class, "removeGroupAnnouncement", "userId=" + userId + ", groupId=" + groupId);
        announcementHandler.deleteBulletin(userId, groupId, callback);
    }

    /**
     * 更新群公告
     */
    public void updateGroupAnnouncement(int userId, String userName, int groupId, String groupName, String announcement, BulletinResultCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "updateGroupAnnouncement", "userId=" + userId + ", userName=" + userName + ", groupId="
                + groupId + ", groupName=" + groupName + ", announcement=" + announcement);
        announcementHandler.publishBulletin(userId, userName, groupId, announcement, groupName, callback);
    }

    /**
     * 请求群组公告
     */
    public void requestGroupAnnouncement(int groupId, BulletinRemoveCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestGroupAnnouncement", "groupId=" + groupId);
        // getInstance() is this same singleton, so this is this manager's IM id.
        announcementHandler.fetchBulletin(getInstance().getImUserId(), groupId, callback);
    }

    /**
     * 插入一条自己在群中身份变更的提醒
     */
    public void checkMyIdentity(int groupId, List<GroupMemberEntity> members) {
        // Compares this user's stored group role with the freshly fetched list and, when it
        // changed, inserts a local notice message. It must run before the new members are saved,
        // because the stored row is the old role. fetchOrUpdateGroupMember keeps that order.
        ImLog.logInfo(SimpleImManager.class, "checkMyIdentity", "groupId=" + groupId);
        GroupMemberEntity memberEntity = ChatDbHelper.queryGroupMember(context, groupId, getImUserId());
        if (memberEntity == null) {
            return;
        }
        // indexOf finds the matching entry through the entity's equals, so the fresh entry stands
        // in for the stored one.
        int index = members.indexOf(memberEntity);
        if (index == -1) {
            return;
        }
        GroupMemberEntity groupMember = members.get(index);
        if (groupMember == null || memberEntity.getGroupRole() == groupMember.getGroupRole()) {
            return;
        }
        String identity = MessageUtils.getLabelByDegree(context, groupMember.getGroupRole());
        // A role with no label produces no notice.
        if (TextUtils.isEmpty(identity)) {
            return;
        }

        MessageEntity message;
        // Roles up to 8 use the set-up text, which needs the group name, so a missing local group
        // drops the notice. Higher roles use the other text, which needs only the label.
        if (groupMember.getGroupRole() <= 8) {
            GroupEntity group = ChatDbHelper.queryGroupById(context, groupMember.getGroupId());
            if (group == null) {
                return;
            }

            message = MessageFactory.createDecoratedMessage(context, ChatType.GROUP, groupId,
                    context.getResources().getString(R.string.format_msg_group_identity_set_up_mine, group.getGroupName(), identity));
        } else {
            message = MessageFactory.createDecoratedMessage(context, ChatType.GROUP, groupId,
                    context.getResources().getString(R.string.format_msg_group_identity_calculate_mine, identity));
        }
        if (message != null) {
            // Sent through the normal new-message path, so it counts as unread unless a listener
            // takes it.
            checkAndNotifyNewMessageReceived(message);
        }
    }

    /**
     * 获取UserInfoEntity
     */
    public void requestUserInfoByImId(int imId, UserInfoCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestUserInfoByImId", "userImId=" + imId);
        UserInfoEntity userInfo = ChatDbHelper.queryUserByImId(context, imId);
        // A stored user counts as present only with a positive app user id; otherwise the server
        // path runs, including its teacher check for NORMAL users.
        if (userInfo == null || userInfo.getUserId() <= 0) {
            requestUserInfoFromServer(imId, callback);
        } else if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }

    /**
     * 从数据库获取群成员
     */
    public void getMembersFromDb(int groupId, GroupMemberCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "getMembersFromDb", "groupId=" + groupId);
        // Without a callback there is nothing to report, so the database is not even read.
        if (callback == null) {
            return;
        }
        List<GroupMemberEntity> memberEntity = ChatDbHelper.queryGroupMembers(context, groupId);
        if (!CollectionUtils.isEmpty(memberEntity)) {
            callback.onSuccess(memberEntity);
        } else {
            callback.onFailed(-1, "get group member from database failed!");
        }
    }

    /**
     * 解析群成员请求返回数据
     */
    public List<GroupMemberEntity> parseMemberResp(int groupId, JSONArray response) {
        // Parses each member object into both a group member and a user record. The user records
        // are saved in one batch and the members are returned unsaved. Returns null for a null or
        // empty array, and an empty list when no element parses.
        ImLog.logInfo(SimpleImManager.class, "parseMemberResp", "groupId=" + groupId);
        if (response == null || response.length() == 0) {
            return null;
        }
        List<GroupMemberEntity> members = new ArrayList<>();
        List<UserInfoEntity> userInfos = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject jsonMember = response.optJSONObject(i);
            if (jsonMember == null) {
                continue;
            }

            GroupMemberEntity member = MessageParser.parseGroupMemberForGroup(groupId, jsonMember);
            if (member != null) {
                members.add(member);
            }

            UserInfoEntity userInfo = MessageParser.parseUserInfoSimple(jsonMember);
            if (userInfo != null) {
                userInfos.add(userInfo);
            }
        }

        ChatDbHelper.saveUserInfos(context, userInfos);
        return members;
    }


    /**
     * With update set, it always goes to the server, even for a non-positive id or a null
     * callback. Otherwise it needs a positive id and a callback, and reads the database once this
     * group has been loaded from the server since the last reset.
     */
    public void requestGroupMember(int groupId, boolean update, GroupMemberCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestGroupMember", "groupId=" + groupId + ", forceUpdate=" + update);
        if (update) {
            fetchOrUpdateGroupMember(groupId, callback);
        } else {
            if (groupId <= 0) {
                return;
            }
            if (callback == null) {
                return;
            }
            if (groupMemberLoaded.get(groupId)) {
                getMembersFromDb(groupId, callback);
            } else {
                fetchOrUpdateGroupMember(groupId, callback);
            }
        }
    }

    /**
     * 获取我的群信息
     */
    private List<GroupEntity> parseMyGroupResp(JSONArray response) {
        // Returns null for a null or empty array and skips entries that are not objects or do not
        // parse.
        ImLog.logInfo(SimpleImManager.class, "parseMyGroupResp", "");
        if (response == null || response.length() == 0) {
            return null;
        }
        List<GroupEntity> myGroups = new ArrayList<GroupEntity>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject groupJson = response.optJSONObject(i);
            if (groupJson == null) {
                continue;
            }
            GroupEntity group = MessageParser.parseGroup(groupJson);
            if (group != null) {
                myGroups.add(group);
            }
        }
        return myGroups;
    }

    /**
     * 设置屏蔽对方消息的状态
     */
    public void setShieldUserState(int peerId, int state, ShieldUserCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "setShieldUserState", "peerId=" + peerId + ", state=" + state);
        // Success is reported only when the SDK returns a ResultModel; other models call nothing
        // back.
        SingleChatManager.getInstance().setShieldUserState(getImUserId(), peerId, state, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logInfo(SimpleImManager.class, "setShieldUserState", "onSuccess peerId=" + peerId + ", state=" + state);
                if (callback == null) {
                    return;
                }

                if (model instanceof ResultModel) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ImLog.logError(SimpleImManager.class, "setShieldUserState", "onFailed peerId=" + peerId + ", state=" + state + ", errMsg=" + errMsg);
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 获取用户屏蔽消息状态
     */
    public void getUserShieldState(int peerId, UserShieldStateCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "getUserShieldState", ", peerId=" + peerId);
        // Only a UserShieldStateModel result reaches the callback; errors are passed through with
        // their code.
        SingleChatManager.getInstance().getUserShieldState(getImUserId(), peerId, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logInfo(SimpleImManager.class, "getUserShieldState", "onSuccess peerId=" + peerId);
                if (callback == null) {
                    return;
                }
                if (model instanceof UserShieldStateModel) {
                    callback.onSuccess((UserShieldStateModel) model);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ImLog.logError(SimpleImManager.class, "getUserShieldState", "onFailed peerId=" + peerId + ", errMsg=" + errMsg);
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 对对方进行举报
     */
    public void requestReportUser(int userId, String userName, int userReportId, String reportsName, int[] reportsArray,
                  ActionCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestReportUser",
                "userId=" + userId + ", userNick=" + userName + ", reportedUserId=" + userReportId + ", reportedUserNick=" + reportsName);
        // MessageApi performs the report request and talks to the callback directly.
        MessageApi.reportUser(context, userId, userName, userReportId,
                reportsName, reportsArray, callback);
    }

    /**
     * Offline messages are written to the message table first, then the session is saved from the
     * message. Messages that are not updates go on to the new-message path.
     */
    public void saveAndUpdateSession(MessageEntity message, boolean updateMsg, boolean offlineMsg) {
        ImLog.logInfo(SimpleImManager.class, "saveAndUpdateSession", "");
        if (offlineMsg) {
            ChatDbHelper.updateMessage(context, message);
        }
        ChatDbHelper.saveSessionWithMessage(context, message);
        // Status 3 moves the offline segment of the conversation through messageSyncer. That field is created by
        // getMessageSyncer, which setAppContext calls.
        if (message.getSendStatus() == 3) {
            // message.getChatType() is used as a ChatType ordinal, so a value outside the enum
            // throws ArrayIndexOutOfBoundsException.
            messageSyncer.updateOfflineInfoByMsgId(ChatType.values()[message.getChatType()],
                    MessageUtils.getConversationId(message), message.getMessageId());
        }
        if (!updateMsg) {
            checkAndNotifyNewMessageReceived(message);
        }
    }


    /**
     * Decides whether an incoming message should count as unread. Null messages, content type 14
     * and messages a listener takes are skipped. Otherwise the session unread count goes up, and
     * if offline gaps are stored for that conversation a history task with page size 50 is started
     * or updated.
     */
    public void checkAndNotifyNewMessageReceived(MessageEntity message) {
        String msgId = message == null ? "" : String.valueOf(message.getMessageId());
        ImLog.logInfo(SimpleImManager.class, "checkAndNotifyNewMessageReceived", "msgId=" + msgId);
        if (message == null || message.getContentType() == 14
                || notifyNewMsgReceived(message)) {
            return;
        }

        final long conversationId = MessageUtils.getConversationId(message);
        ChatDbHelper.incrementSessionUnread(context, conversationId);
        final ChatType chatType = ChatType.values()[message.getChatType()];
        List<OffLineEntity> messages = ChatDbHelper.queryOffLineMessages(context, chatType, conversationId);
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        startOrUpdateLoadOfflineMsgTask(conversationId, chatType, 50, new LoadMessagesCallback() {
            @Override
            public void onLoadAllOfflineMsg() {
                // The EventBus event carries the conversation id, so subscribers can reload once
                // every offline gap has been filled; the other two callbacks do nothing.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MsgSyncEvent(conversationId));
            }

            @Override
            public void onGetMessageFailed(int errCode, String errMsg) {
            }

            @Override
            public void onGetMessageSuccess(List<MessageEntity> messages) {
            }
        });
    }

    public void getHistoryMsg(ChatType chatType, int peerId, int specialImId, int startMsgId, String startMsgTime, int page, int pageSize, MessagesResultCallback callback) {
        String msgType = String.valueOf(chatType);
        ImLog.logInfo(SimpleImManager.class, "getHistoryMsg", "chatType=" + msgType + ", peerId=" + peerId + ", specialImId=" + specialImId + ", startMsgId=" + startMsgId + ", startMsgTime=" + startMsgTime
                + ", page=" + page + ", pageSize=" + pageSize);
        // Delegates with endMsgId -1 and endMsgTime null, which leaves the range open at the end.
        requestSectionHistoryMsg(chatType, peerId, specialImId, startMsgId, startMsgTime, -1, null, page, pageSize, callback);
    }

    /**
     * 获取历史消息分段
     */
    public void requestSectionHistoryMsg(ChatType chatType, int peerId, int specialImId, int startMsgId, String startMsgTime,
                  int endMsgId, String endMsgTime, int page, int pageSize, MessagesResultCallback callback) {
        String msgType = String.valueOf(chatType);
        ImLog.logDebug(SimpleImManager.class, "requestSectionHistoryMsg", "chatType=" + msgType + ", peerId=" + peerId + ", specialImId=" + specialImId + ", startMsgId=" + startMsgId + ", startMsgTime="
                + startMsgTime + ", endMsgId" + endMsgId + ", endMsgTime=" + endMsgTime + ", page=" + page + ", pageSize=" + pageSize);
        // A positive special id selects the special history path, which takes no end bounds;
        // otherwise the normal path receives the whole range.
        if (specialImId > 0) {
            getHistoryMsgHandler().fetchSpecialHistoryMsg(chatType, peerId, specialImId, startMsgId, startMsgTime, page, pageSize, callback);
        } else {
            getHistoryMsgHandler().fetchNormalHistoryMsg(chatType, peerId, startMsgId, startMsgTime, endMsgId, endMsgTime, page, pageSize, callback);
        }
    }

    /**
     * 获取群组成员
     */
    private void fetchOrUpdateGroupMember(final int groupId, final GroupMemberCallback callback) {
        // Fetches the member list from the server. A non-empty result runs the identity check,
        // replaces the stored members, marks the group loaded and is returned. An empty result or
        // a network error falls back to the database, which fails only when the database has no
        // members either.
        ImLog.logInfo(SimpleImManager.class, "fetchOrUpdateGroupMember", "groupId=" + groupId);
        RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.GROUP_MEMBERS);
        builder.addIntParam("group_id", groupId);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                ImLog.logInfo(SimpleImManager.class, "fetchOrUpdateGroupMember", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                List<GroupMemberEntity> members = parseMemberResp(groupId, response);
                if (CollectionUtils.isEmpty(members)) {
                    getMembersFromDb(groupId, callback);
                } else {
                    checkMyIdentity(groupId, members);
                    ChatDbHelper.updateGroupMembers(context, members);
                    groupMemberLoaded.put(groupId, true);
                    if (callback != null) {
                        callback.onSuccess(members);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ImLog.logError(SimpleImManager.class, "fetchOrUpdateGroupMember", "onError groupId=" + groupId + ", get group member failed!");
                getMembersFromDb(groupId, callback);
            }
        });
    }

    public void sendMessage(MessageEntity message, MessageSendCallback callback) {
        // The message goes through the sender's sendRevokeMessage path.
        getMessageSender().sendRevokeMessage(message, callback);
    }


    //异常日志上报接口
    private String getErrorUploadKey(int code) {
        // Maps error code -19 to one preference key and -23 to another; any other code gives an
        // empty key, which uploadImError treats as nothing to upload.
        String key = "";
        switch (code) {
            case -19:
                key = "myErrorFirstImid";
                break;
            case -23:
                key = "myErrorSecondImid";
                break;
        }
        return key;
    }

    /**
     * Returns 1 when the lowest bit is set and 0 otherwise. Example: 7 gives 1 and 6 gives 0; -3
     * gives 1 because two's complement keeps the low bit of odd negatives.
     */
    public final int getLowBit(int i) {
        int key = 0;

        if ((i & 1) == 1)
            key = 1;

        if ((i & 1) == 1)
            key = 1;

        return key;
    }


    /**
     * Uploads an IM id problem once per code. The preference flag is written only in the success
     * callback, so a failed upload is retried the next time the same code comes up.
     */
    private void uploadImError(final int code, final int id) {
        String key = getErrorUploadKey(code);

        if (TextUtils.isEmpty(key)) return;

        boolean sent = getPreferences().getBoolean(key, false);
        if (sent) {
            // 已经上传一次就不再上传
            return;
        }
        IMErrorUploadService.reportProblemWithImId(context, code, id, new IMErrorUploadService.UploadCallback() {
            @Override
            public void success() {
                getPreferences().edit().putBoolean(key, true).apply();
            }
        });
    }

    public void requestMyForbiddenState() {
        ImLog.logInfo(SimpleImManager.class, "requestMyForbiddenState", "");
        // An IdPairModel result is dispatched under id 1858 with notify set; errors are only
        // logged.
        SingleChatManager.getInstance().getUserForbiddenState(getImUserId(), new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                ImLog.logInfo(SimpleImManager.class, "requestMyForbiddenState", "onSuccess");
                if (model instanceof IdPairModel) {
                    notifyHandler.handle(1858, model, true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ImLog.logError(SimpleImManager.class, "requestMyForbiddenState", "onFailed errMsg=" + errMsg);
            }
        });
    }

    /**
     * Clears per-account state after logout: the group-ready flag, so the next session pass is
     * full, both cached ids set to -1, the login extras, stored IM info and the group member
     * flags.
     */
    public void reset() {
        ImLog.logInfo(SimpleImManager.class, "reset", "");
        SessionHandler loader = sessionLoader;
        if (loader != null) {
            loader.setGroupAllSessionReady(false);
        }
        imUserId = -1;
        userId = -1;
        additionInfo = "";
        UserUtils.clearImInfo(context);
        SparseBooleanArray loaded = groupMemberLoaded;
        if (loaded != null) {
            loaded.clear();
        }
    }

    // Logs in directly when the IM id is known, otherwise resolves it from the app user id first
    private void checkMyImIdAndLogin(int loginType) {
        ImLog.logInfo(SimpleImManager.class, "checkMyImIdAndLogin", "loginType=" + loginType);
        int currentImId = imUserId;
        if (currentImId <= 0) {
            // Reports -19 before trying to resolve the id, using the upload-once rule in
            // uploadImError.
            uploadImError(-19, currentImId);
            int currentUserId = userId;
            if (currentUserId <= 0) {
                // Without an app user id there is nothing to resolve the IM id from, so the app's
                // sign-in screen is opened instead.
                gotoAppLogin();
                return;
            }
            requestUserImIdByUserId(currentUserId, new ImIdCallback() {
                @Override
                public void onSuccess(int imId) {
                    int appUserId = userId;
                    ImLog.logWarn(SimpleImManager.class, "requestUserImIdByUserId", "onSuccess userId=" + appUserId + ", ImId=" + imId);
                    if (imId <= 0) {
                        uploadImError(-23, imUserId);
                        gotoAppLogin();
                        return;
                    }
                    // The resolved id is stored and cached before the extras are built and
                    // startLogin runs, since startLogin returns early while imUserId is not
                    // positive.
                    UserUtils.saveImId(context, String.valueOf(imId));
                    imUserId = imId;
                    buildAdditionInfo(UserUtils.getIntUserId(context), UserUtils.getPhone(context), getChannel(), loginType);
                    startLogin();
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    int appUserId = userId;
                    ImLog.logError(SimpleImManager.class, "requestUserImIdByUserId", "onFailed userId=" + appUserId + ", " + errMsg);
                    gotoAppLogin();
                }
            });
        } else {
            // buildAdditionInfo keeps any existing value, so loginType only takes effect when the
            // extras are empty.
            buildAdditionInfo(UserUtils.getIntUserId(context), UserUtils.getPhone(context), getChannel(), loginType);
            startLogin();
        }
    }

    /**
     * Must run before the login calls and anything else that uses context. It gives the SDK the
     * device info, creates the message receiver once and registers it with MessageReceiveManager
     * on every call.
     */
    public void setAppContext(Context appContext) {
        ImLog.logInfo(SimpleImManager.class, "setAppContext", "");
        context = appContext;
        ImClient.getInstance().setDeviceInfo(DeviceUtils.getDeviceInfo(context));
        if (messageReceiver == null) {
            messageReceiver = new NewMessageHandler(appContext, this, getMessageSyncer());
        }
        MessageReceiveManager.getInstance().addMessageListener(messageReceiver);
    }

    /**
     * Manual login: clears the logout and kick flags, takes both ids from the caller, saves the
     * channel and continues with loginType 0. isManualLogin stays true until the next login
     * success.
     */
    public void loginWithDeviceInfo(int imId, int appUserId, String phone, int channel) {
        ImLog.logInfo(SimpleImManager.class, "loginWithDeviceInfo", "manual login!");
        isManualLogin = true;
        isImLogout = false;
        isKickedOut = false;
        imUserId = imId;
        userId = appUserId;
        saveChannel(channel);
        checkMyImIdAndLogin(0);
    }

    // Builds the extra login info once; it is cleared after a manual login
    private void buildAdditionInfo(int appUserId, String phone, int channel, int loginType) {
        String emptyPackage = "";
        // An existing value wins; example: after a manual attempt built extras with loginType 0, a
        // reLogin before any success still sends loginType 0.
        if (!TextUtils.isEmpty(additionInfo)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userId", appUserId);
            object.put("phone", phone);
            // The empty string is the default passed to IdStorage for the device id.
            object.put("deviceId", IdStorage.Provider.getDeviceId(context, ""));
            object.put("channel", channel);
            object.put("loginType", loginType);
            object.put("package", context != null ? context.getPackageName() : emptyPackage);
            object.put("oaid", IdStorage.Provider.getOaid(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        additionInfo = object.toString();
    }

    @Override
    public void onAppVisible() {
        // A repeated visible event while connected is ignored. Otherwise the flag is set and
        // message 18 runs startLogin on the handler thread.
        if (isVisible && ConnectionClient.getInstance().isConnected()) {
            return;
        }
        ImLog.logInfo(SimpleImManager.class, "onAppVisible", "App become visible");
        isVisible = true;
        handler.sendEmptyMessage(18);
    }

    @Override
    public void onAppInVisible() {
        // Only flips the flag; an existing connection is left alone, but startLogin will not start
        // a new one while the app is invisible.
        if (isVisible) {
            isVisible = false;
            ImLog.logDebug(SimpleImManager.class, "onAppInVisible", "App become invisible!");
        }
    }

    public void registerOfflineSessionListener(OfflineSessionListener listener) {
        ListenerUtils.register(offlineSessionListeners, listener);
    }

    public void handleNotify(int type, BaseModel model, boolean notify) {
        ImLog.logInfo(SimpleImManager.class, "handleNotify", "type=" + type);
        // Reads the field into a local once and skips dispatch while the notify handler does not
        // exist yet.
        ImNotifyHandler notifier = this.notifyHandler;
        if (notifier != null) {
            notifier.handle(type, model, notify);
        }
    }

    // Group sessions in some states are removed on the server first, all others only locally
    public void removeSession(SessionEntity session, RemoveSessionCallback callback) {
        if (session == null) {
            if (callback != null) {
                callback.onFailed(-1, "No session found!");
            }
            return;
        }
        long sessionId = session.getSessionId();
        ImLog.logInfo(SimpleImManager.class, "removeSession", "sessionId=" + sessionId);
        // Single-chat sessions are removed locally only and report success straight away.
        if (session.getSessionType() == ChatType.SINGLE.ordinal()) {
            removeLocalSessionInfo(session);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (session.getSessionType() == ChatType.GROUP.ordinal()) {
            GroupEntity group = ChatDbHelper.queryGroupById(context, session.getSessionId());
            // Groups with status 2 or type 2 or 3 are removed on the server first. Any response
            // then removes local data as well as the group row.
            if (group != null && (group.getGroupStatus() == 2 || group.getGroupType() == 2 || group.getGroupType() == 3)) {
                RequestBuilder builder = MessageApi.newSignedRequest(ApiUrls.REMOVE_SESSION);
                builder.addParam("object_id", session.getSessionId());
                builder.addIntParam("session_type", MessageUtils.getIMSessionType(session.getSessionType()));
                builder.build().execute(new JsonObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        ImLog.logInfo(SimpleImManager.class, "removeSession", "onResponse sessionId=" + session.getSessionId() + ", response=" + (response == null ? "" : response.toString()));
                        removeLocalSessionInfo(session);
                        ChatDbHelper.removeGroup(context, session.getSessionId());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        long errorSessionId = session.getSessionId();
                        ImLog.logError(SimpleImManager.class, "removeSession", "onError sessionId=" + errorSessionId);
                        // On a request error with network available, the local data is still
                        // removed and success reported. Only an offline failure is passed to the
                        // callback, with the Chinese fallback text when the exception has no
                        // message.
                        if (NetworkUtils.isConnected(context)) {
                            removeLocalSessionInfo(session);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                        if (callback != null) {
                            if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                                callback.onFailed(id, e.getLocalizedMessage());
                            } else {
                                callback.onFailed(id, "删除会话失败");
                            }
                        }
                    }
                });
                return;
            }
        }
        // Other session types, and groups not matching the server case or missing locally, are
        // removed locally only.
        removeLocalSessionInfo(session);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void unregisterCustomNotifyListener(CustomNotifyListener listener) {
        // ListenerUtils removes the listener from the weak list that handleCustomNotify and
        // handleCustomNotifyList walk.
        ListenerUtils.unregister(customNotifyListeners, listener);
    }

    public Context getContext() {
        return context;
    }

    public void registerChatMessageListener(ChatMessageListener listener) {
        ListenerUtils.register(chatMessageListeners, listener);
    }

    public void unregisterChatMessageListener(ChatMessageListener listener) {
        ListenerUtils.unregister(chatMessageListeners, listener);
    }

    /**
     * Social messages (sign-in cards) loaded at login go to the chat message listeners as one
     * batch.
     */
    public void handleNewMessages(final List<SignInCardEntity> messages) {
        if (ListUtils.isEmpty(messages)) {
            return;
        }
        // Each live listener gets the same list through onMessages.
        ListenerUtils.forEach(chatMessageListeners, new ListenerUtils.Action<ChatMessageListener>() {
            @Override
            public void call(ChatMessageListener listener) {
                listener.onMessages(messages);
            }
        });
    }

    /**
     * Deletes the session row, then for group sessions the group row and its members, then every
     * message of that chat type and id. The session type is used as a ChatType ordinal and the id
     * is narrowed to int.
     */
    private void removeLocalSessionInfo(SessionEntity session) {
        ImLog.logInfo(SimpleImManager.class, "removeLocalSessionInfo", "");
        ChatDbHelper.deleteSession(context, session);
        if (session.getSessionType() == ChatType.GROUP.ordinal()) {
            ChatDbHelper.removeGroup(context, session.getSessionId());
            List<GroupMemberEntity> members = ChatDbHelper.queryGroupMembers(context, (int) session.getSessionId());
            ChatDbHelper.deleteGroupMembers(context, members);
        }
        List<MessageEntity> messages = ChatDbHelper.queryMessagesByType(context, ChatType.values()[session.getSessionType()],
                (int) session.getSessionId());
        ChatDbHelper.deleteMessages(context, messages);
    }

    public void getIsTeacherByUserInfo(UserInfoEntity userInfo, UserInfoCallback callback) {
        if (userInfo == null) {
            return;
        }
        int infoUserId = userInfo.getUserId();
        ImLog.logInfo(SimpleImManager.class, "getIsTeacherByUserInfo", "userId=" + infoUserId);
        // Asks the server whether this user is a teacher, then updates the type, saves the user
        // and calls back.
        MessageApi.queryIsTeacher(userInfo.getUserId(), new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                ImLog.logInfo(SimpleImManager.class, "getIsTeacherByUserInfo", "onResponse userId=" + userInfo.getUserId() + ", response=" + (response == null ? "" : response.toString()));
                // An empty response calls no callback. getInt throws when "isTeacher" is absent,
                // which is reported as a failure. A value of 1 upgrades the user to TEACHER before
                // saving.
                if (response != null && response.length() >= 1) {
                    try {
                        if (response.getInt("isTeacher") == 1) {
                            userInfo.setUserType(UserTypes.TEACHER);
                        }
                        ChatDbHelper.saveUserInfo(context, userInfo);
                        if (callback != null) {
                            callback.onSuccess(userInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(id, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                int errorUserId = userInfo.getUserId();
                ImLog.logError(SimpleImManager.class, "getIsTeacherByUserInfo", "onError userId=" + errorUserId);
                // A null exception ends here without calling the callback.
                if (e == null) {
                    return;
                }
                String errorInfo = "queryIsTeacherByUserId error: " + e.getMessage();
                if (callback != null) {
                    callback.onFailed(id, e.getMessage());
                }
            }
        });
    }

    /**
     * Resolves an app user id to an IM id over HTTP. A null body and a missing or non-positive
     * imUserId are both reported through onFailed; only a positive id reaches onSuccess.
     */
    public void requestUserImIdByUserId(int appUserId, ImIdCallback callback) {
        ImLog.logInfo(SimpleImManager.class, "requestUserImIdByUserId", "userId=" + appUserId);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/queryImUserIdByUserId.action");
        builder.addIntParam("userId", appUserId);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ImLog.logError(SimpleImManager.class, "requestUserImIdByUserId", "onError userId=" + appUserId);
                if (callback != null) {
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onFailed(id, "获取用户IMID失败！");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                ImLog.logInfo(SimpleImManager.class, "requestUserImIdByUserId", "onResponse userId=" + appUserId + ", response=" + (response == null ? "" : response.toString()));
                if (response == null) {
                    if (callback != null) {
                        callback.onFailed(id, "response is null");
                    }
                    return;
                }
                // optInt yields 0 when the key is missing, which the positivity check below treats
                // as failure.
                int imId = response.optInt("imUserId");
                if (callback == null) {
                    return;
                }
                if (imId > 0) {
                    callback.onSuccess(imId);
                } else {
                    callback.onFailed(id, "parse user im id is empty");
                }
            }
        });
    }

    /**
     * The three methods below wrap group events into message models and dispatch them through
     * handleNotify with the caller's notify flag.
     */
    public void setMemberKickedState(int creatorId, int groupId, List<Integer> memberIds, boolean notify) {
        ImLog.logInfo(SimpleImManager.class, "setMemberKickedState", "creatorId=" + creatorId + ", groupId=" + groupId);
        handleNotify(1, new GroupMembersMessage(1, creatorId, groupId, memberIds), notify);
    }

    public void saveGroupDismissedState(int creatorId, int groupId, boolean notify) {
        ImLog.logInfo(SimpleImManager.class, "saveGroupDismissedState", "creatorId=" + creatorId + ", groupId=" + groupId);
        handleNotify(5, new GroupMembersMessage(5, creatorId, groupId, null), notify);
    }

    public void saveMemberForbiddenState(int creatorId, int groupId, int memberId, int state, boolean notify) {
        ImLog.logInfo(SimpleImManager.class, "saveMemberForbiddenState",
                "creatorId=" + creatorId + ", groupId=" + groupId + ", userId=" + memberId + ", state=" + state);
        // The member's nickname and role come from the local row, so a member missing locally
        // produces no event.
        GroupMemberEntity member = ChatDbHelper.queryGroupMember(context, groupId, memberId);
        if (member != null) {
            handleNotify(7, new GroupUserMessage(7, creatorId, groupId, memberId, member.getNickName(), member.getGroupRole(), state), notify);
        }
    }

    /**
     * Writes the new top state and update time locally first, so local readers see it at once; the
     * server result is only passed on to the callback. An unknown session returns without any
     * callback.
     */
    public void setSessionTopState(int sessionId, TopState topState, RequestCallback<SessionTopModel> callback) {
        SessionEntity session = ChatDbHelper.querySessionById(context, (long) sessionId);
        if (session == null) {
            return;
        }
        session.setTopState(topState);
        session.setUpdateTime(System.currentTimeMillis());
        ChatDbHelper.updateSession(context, session);
        GroupManager.getInstance().updateSessionTopState(getImUserId(), sessionId, topState.getId(), new DataCallback<SessionTopModel>() {
            @Override
            public void onSuccess(SessionTopModel result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    public void handleCustomNotifyList(List<CustomNotifyEntity> notifies) {
        if (ListUtils.isEmpty(notifies)) {
            return;
        }
        // Consult notifies are stored first, then listeners get the whole list, then
        // CustomNotifyBus dispatches all of them.
        handleConsultNotifies(notifies);
        ListenerUtils.forEach(customNotifyListeners, new ListenerUtils.Action<CustomNotifyListener>() {
            @Override
            public void call(CustomNotifyListener listener) {
                listener.onNotifyList(notifies);
            }
        });
        CustomNotifyBus.Companion.dispatchAll(notifies);
    }

    public void handleCustomNotify(CustomNotifyMessage message) {
        if (message == null) {
            return;
        }
        // The message data is parsed into an entity; data that does not parse stops here, and
        // neither listeners nor the bus see it.
        CustomNotifyEntity notify = CustomNotifyEntity.Companion.parse(message.getData());
        if (notify == null) {
            return;
        }
        // Same order as the list variant: consult handling, then listeners, then the bus.
        handleConsultNotify(notify);
        ListenerUtils.forEach(customNotifyListeners, new ListenerUtils.Action<CustomNotifyListener>() {
            @Override
            public void call(CustomNotifyListener listener) {
                listener.onNotify(notify);
            }
        });
        CustomNotifyBus.Companion.dispatch(notify);
    }

    private void handleConsultNotifies(List<CustomNotifyEntity> notifies) {
        for (CustomNotifyEntity notify : notifies) {
            handleConsultNotify(notify);
        }
    }

    // Stores the counselor assignment of a consult notify and shows its welcome text
    private void handleConsultNotify(CustomNotifyEntity notify) {
        if ("SKYNET_COUNSELOR".equals(notify.getType())) {
            notify.getContent();
            try {
                JSONObject object = new JSONObject(notify.getContent());
                int chanceId = object.optInt("chanceId");
                int allotImId = object.optInt("currentAllotImid");
                // optInt gives 0 for a missing key, so a notify without chanceId or
                // currentAllotImid changes nothing.
                if (chanceId == 0 || allotImId == 0) {
                    return;
                }
                String teacherName = object.optString("teacherName");
                String teacherUrl = object.optString("teacherUrl");
                String welcome = object.optString("welcome");
                ConsultSessionEntity session = ConsultSessionRepository.queryConsultSession(context,
                        ChatType.SKYNET_CONSULT.ordinal(), chanceId);
                // A new consult session starts with status 0; an existing one keeps its status and
                // only gets its teacher fields overwritten.
                if (session == null) {
                    session = new ConsultSessionEntity();
                    session.setChanceId(chanceId);
                    session.setStatus(0);
                    session.setSessionType(Integer.valueOf(ChatType.SKYNET_CONSULT.ordinal()));
                }
                session.setTeacherImId(allotImId);
                session.setTeacherName(teacherName);
                session.setTeacherUrl(teacherUrl);
                session.setWelcome(welcome);
                ConsultSessionRepository.insertConsultSession(context, session);
                // A welcome message is added only when the welcome text is non-empty.
                if (!TextUtils.isEmpty(welcome)) {
                    SkynetConsultManager.getInstance().addWelcomeMessage(chanceId, welcome, allotImId, teacherName, teacherUrl);
                }
            } catch (JSONException e) {
                // Content that is not valid JSON is only printed, and listeners and the bus still
                // receive the notify afterwards.
                e.printStackTrace();
            }
        }
    }

    public void registerCustomNotifyListener(CustomNotifyListener listener) {
        ListenerUtils.register(customNotifyListeners, listener);
    }

    public interface ForbiddenStateListener extends NotifyListener {
        void onStateChanged(int state);
    }

    public interface GroupMemberJoinListener extends NotifyListener {
        void onMemberInfoChanged(GroupMemberEntity member);
    }

    public interface GroupMemberListUpdateListener extends NotifyListener {
        void onMembersQuit(List<GroupMemberEntity> members);
    }

    public interface GroupMemberRemoveListener extends NotifyListener {
        void onMemberForbidChanged(GroupMemberEntity member);
    }

    /**
     * handleNewMessages delivers batches through onMessages.
     */
    public interface ChatMessageListener {
        void onMessage(SignInCardEntity message);

        void onMessages(List<SignInCardEntity> messages);
    }

    /**
     * onNotify receives a single parsed notify from handleCustomNotify, and onNotifyList the whole
     * batch from handleCustomNotifyList.
     */
    public interface CustomNotifyListener {
        void onNotify(CustomNotifyEntity notify);

        void onNotifyList(List<CustomNotifyEntity> notifies);
    }

    /**
     * An abstract inner class rather than an interface, and not static, so each instance is bound
     * to a SimpleImManager instance; setSessionTopState uses it for the server result.
     */
    public abstract class RequestCallback<T> {
        public abstract void onFailed(int errCode, String errMsg);

        public abstract void onSuccess(T result);
    }

    /**
     * Registered by registerIMOtherListener under id 1858, the id the forbidden events use.
     */
    public interface UserForbiddenNotifyListener extends NotifyListener {
        void onUserForbidden(int state);
    }

    public interface GroupStateListener extends NotifyListener {
        void onGroupStateChanged(GroupEntity group);
    }

    public interface GroupMemberInfoListener extends NotifyListener {
        void onMemberInfoChanged(GroupMemberEntity member);
    }

    public interface GroupMemberUpdateListener extends NotifyListener {
        void onMemberUpdated(GroupMemberEntity member);
    }

    public interface MemberForbiddenListener extends NotifyListener {
        void onMemberForbiddenChanged(GroupMemberEntity member);
    }

    public interface GroupInfoListener extends NotifyListener {
        void onGroupInfoChanged(GroupEntity group);
    }

    public interface GroupDisturbListener extends NotifyListener {
        void onGroupDisturbChanged(GroupEntity group);
    }

    public interface GroupDismissListener extends NotifyListener {
        void onGroupDismissed(GroupEntity group);
    }

    public interface GroupCreateListener extends NotifyListener {
        void onGroupCreated(List<GroupMemberEntity> members);
    }

    public interface GroupMemberListChangeListener extends NotifyListener {
        void onMemberListChanged(List<GroupMemberEntity> members);
    }

    public interface GroupMemberListLoadListener extends NotifyListener {
        void onMemberListLoaded(List<GroupMemberEntity> members);
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface UserShieldStateCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(UserShieldStateModel state);
    }

    public interface ShieldUserCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface UserKickedListener {
        void onUserKicked(int userImId);
    }

    public interface MessageCallback {
        void onSuccess(MessageEntity message);

        void onFailed(MessageEntity message, int errCode, String errMsg);
    }

    public interface MessageSendCallback extends MessageSendBase {
        void onProgress(float progress);

        void onSuccess(MessageEntity message);

        void onFailed(MessageEntity message, int errCode, String errMsg);
    }

    /**
     * Declares no methods; MessageSendCallback extends it.
     */
    public interface MessageSendBase {}

    public interface OfflineMsgCallback extends MessagesResultCallback {
        void onCompleted();
    }

    public interface MessagesResultCallback {
        void onGetMessageFailed(int errCode, String errMsg);

        void onGetMessageSuccess(List<MessageEntity> messages);
    }

    /**
     * A history load that first walks the stored offline gaps; onLoadAllOfflineMsg tells that no
     * gap is left.
     */
    public interface LoadMessagesCallback extends MessagesResultCallback {
        void onLoadAllOfflineMsg();
    }

    public interface DismissGroupCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface NickNameCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(GroupMemberEntity member);
    }

    public interface GroupForbiddenCallback {
        void onFailed(int errCode, String errMsg);

        void onGroupForbidden(GroupEntity group);

        void onMemberForbidden(GroupMemberEntity member);
    }

    public interface GroupDisturbCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface QuitGroupCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface GroupInfoRequestCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(GroupInfoModel groupInfo);
    }

    public interface GroupInfoCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(GroupEntity group);
    }

    public interface MyGroupsCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(List<GroupEntity> groups);
    }

    public interface ImIdCallback {
        void onSuccess(int imId);

        void onFailed(int errCode, String errMsg);
    }

    public interface UserInfoCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(UserInfoEntity userInfo);
    }

    public interface GroupMemberCallback {
        void onFailed(int errCode, String errMsg);

        void onSuccess(List<GroupMemberEntity> members);
    }

    /**
     * Returning the message's conversation id tells notifyNewMsgReceived that this listener took
     * the message, so it is not counted as unread; any other value leaves it to the unread path.
     */
    public interface NewMessageListener {
        int onNewMessage(MessageEntity message);
    }

    public interface RemoveSessionCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface OfflineSessionListener {
        void onOfflineSessions(List<SessionEntity> sessions);
    }

    /**
     * loginType is 0 for a manual login and 1 for an automatic one; errCode on failure is the
     * LoginError ordinal.
     */
    public interface LoginStateListener {
        void onLogOut();

        void onLoginSuccess(int loginType);

        void onLoginFailed(int loginType, int errCode, String errMsg);
    }

    public interface ServerStateListener {
        void onServerDisconnected(ConnectState state);

        void onServerConnected(ConnectState state);
    }

    /**
     * PRE_CONNECT_SERVER comes from preload or session-load failures, CONNECT_SERVER from a failed
     * server connect, and DISCONNECT_SERVER from a dropped connection. RECONNECT_SERVER is sent as
     * connected after a reconnect succeeds and as disconnected after one fails.
     */
    public enum ConnectState {
        PRE_CONNECT_SERVER,
        CONNECT_SERVER,
        RECONNECT_SERVER,
        DISCONNECT_SERVER
    }

    /**
     * Implemented by operateMsgListener, which checkGroupOperateMsg passes to the group
     * operate-message handler.
     */
    public interface OperateMsgCheckCallback {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }
}
