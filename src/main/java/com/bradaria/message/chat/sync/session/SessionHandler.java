/*
 * Schedules the background session loads. loadUnreadSession runs the group unread, single unread
 * and consult unread tasks in turn, each started from the ToggleListener callback when the
 * previous one succeeds. loadAllSession runs only the full group load, and only when no group
 * sessions are stored. A failed task is retried through the Handler after 5000 ms, where what 0,
 * 2, 3 or 4 picks the load. initHandler must run before any load, since the tasks are created
 * there and startCurrentTask calls start on currentTask.
 */
package com.bradaria.message.chat.sync.session;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.callback.ToggleListener;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.StoreBase;
import com.bradaria.message.im.consult.ConsultUnreadSessionTask;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.logic.module.session.listener.SessionLoadListener;

import common.lib.android.base.utils.CollectionUtils;
import common.infra.android.app.util.NetworkUtils;

/**
 * <p>
 * 文件描述：会话列表的后台加载调度
 */
public class SessionHandler extends StoreBase {
    private boolean loading;
    /**
     * The task started last; the callback reads it to decide the next step.
     */
    private BaseSessionTask currentTask;
    private GroupAllSessionTask groupAllTask;
    private SingleUnreadSessionTask singleUnreadTask;
    private GroupUnreadSessionTask groupUnreadTask;
    private ConsultUnreadSessionTask consultTask;

    private SimpleImManager manager;

    private SessionLoadListener listener;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed retries check the network before running. If it is unavailable, the chain
            // stops with loading cleared and no further retry queued.
            if (!isNetworkAvailable()) {
                loading = false;
                return;
            }
            switch (msg.what) {
                case 0:
                    loadGroupAllSession();
                    break;
                case 2:
                    loadGroupUnreadSession();
                    break;
                case 3:
                    loadSingleUnreadSession();
                    break;
                case 4:
                    loadConsultUnreadSession();
                    break;
            }
        }
    };

    /**
     * Dispatches on the class of currentTask instead of the type argument, because the full and
     * unread group tasks both report type 2.
     */
    private ToggleListener callback = new ToggleListener() {
        @Override
        public void onEnabledChanged(int type, boolean isAll) {
            ImLog.logWarn(SessionHandler.class, "SessionLoadCallback", "onLoadSessionCompleted sessionType=" + type + ", isAll=" + isAll);
            // Only the full group load and the consult load end a chain. The other two start the
            // next task and leave loading set.
            if (currentTask instanceof GroupAllSessionTask) {
                setGroupAllSessionReady(true);
                if (listener != null) {
                    listener.onLoadSessionCompleted(type, isAll);
                }
                loading = false;
            } else if (currentTask instanceof GroupUnreadSessionTask) {
                loadSingleUnreadSession();
            } else if (currentTask instanceof SingleUnreadSessionTask) {
                loadConsultUnreadSession();
            } else if (currentTask instanceof ConsultUnreadSessionTask) {
                if (listener != null) {
                    listener.onLoadSessionCompleted(type, isAll);
                }
                loading = false;
            }
        }

        @Override
        public void onDisabledChanged(int type, boolean isAll) {
            ImLog.logError(SessionHandler.class, "SessionLoadCallback", "onLoadSessionFailed sessionType=" + type + ", isAll=" + isAll);
            // Each handled failure queues one delayed retry of the matching load. For example,
            // type 1 with isAll false sends what 3, which reruns the single unread load in 5000
            // ms, and loading stays set meanwhile. Other type and flag pairs queue nothing but
            // still notify the listener.
            if (isAll) {
                if (type == 2) {
                    setGroupAllSessionReady(false);
                    // 延时5s重新加载
                    handler.sendEmptyMessageDelayed(0, 5000L);
                }
            } else {
                if (type == 2) {
                    handler.sendEmptyMessageDelayed(2, 5000L);
                } else if (type == 1) {
                    handler.sendEmptyMessageDelayed(3, 5000L);
                } else if (type == 3) {
                    handler.sendEmptyMessageDelayed(4, 5000L);
                }
            }
            if (listener != null) {
                listener.onLoadSessionFailed(type, isAll);
            }
        }
    };

    public SessionHandler(SimpleImManager manager, SessionLoadListener listener) {
        this.loading = false;
        this.manager = manager;
        this.listener = listener;
        ImLog.logWarn(SessionHandler.class, "SessionHandler", "constructor");
    }

    /**
     * 加载所有的群会话
     */
    private void loadGroupAllSession() {
        ImLog.logWarn(SessionHandler.class, "loadGroupAllSession", "");
        currentTask = groupAllTask;
        startCurrentTask();
    }

    /**
     * 后台拉取所有的群会话未读消息
     */
    private void loadGroupUnreadSession() {
        ImLog.logWarn(SessionHandler.class, "loadGroupUnreadSession", "");
        currentTask = groupUnreadTask;
        startCurrentTask();
    }

    /**
     * 加载离线单聊会话
     */
    private void loadSingleUnreadSession() {
        ImLog.logWarn(SessionHandler.class, "loadSingleUnreadSession", "");
        currentTask = singleUnreadTask;
        startCurrentTask();
    }

    /**
     * 开始执行会话列表网络在加载任务
     */
    private void startCurrentTask() {
        // A second network check, through NetworkUtils, covers starts that do not pass through
        // handleMessage. Failing it also clears loading without queuing a retry.
        if (!NetworkUtils.isConnected(manager.getContext())) {
            loading = false;
            return;
        }
        currentTask.start();
    }

    /**
     * 待拉取的未读群聊会话
     */
    private boolean hasSessionsToLoad() {
        return !CollectionUtils.isEmpty(ChatDbHelper.queryGroupSessions(manager.getContext()));
    }

    /**
     * 网络是否可用
     */
    private boolean isNetworkAvailable() {
        return UserUtils.isNetworkAvailable(manager.getContext());
    }

    /**
     * 加载离线咨询会话
     */
    private void loadConsultUnreadSession() {
        ImLog.logWarn(SessionHandler.class, "loadConsultUnreadSession", "");
        currentTask = consultTask;
        startCurrentTask();
    }

    /**
     * 加载看是否有离线会话
     */
    public boolean hasPendingUnread() {
        return hasSessionsToLoad();
    }

    /**
     * 会话列表是否网络加载中
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 加载所有会话
     */
    public void loadAllSession() {
        ImLog.logWarn(SessionHandler.class, "loadAllSession", "");
        // 如果没有待拉取的未读群聊会话，再拉所有的群信息
        if (!hasSessionsToLoad()) {
            loading = true;
            loadGroupAllSession();
        }
    }

    /**
     * 只拉取未读会话
     */
    public void loadUnreadSession() {
        ImLog.logWarn(SessionHandler.class, "loadUnReadSession", "");
        // Set before the first task starts. It is cleared when the consult task reports success or
        // a network check fails.
        loading = true;
        loadGroupUnreadSession();
    }

    /**
     * 初始化handler
     */
    public StoreBase initHandler() {
        ImLog.logWarn(SessionHandler.class, "initHandler", "");
        // All four tasks share the one callback, which is how their results reach this class.
        groupAllTask = new GroupAllSessionTask(manager, callback);
        singleUnreadTask = new SingleUnreadSessionTask(manager, callback);
        groupUnreadTask = new GroupUnreadSessionTask(manager, callback);
        consultTask = new ConsultUnreadSessionTask(manager, callback);
        return this;
    }

    /**
     * Whether the stored group sessions have been loaded once, as set by setGroupAllSessionReady.
     */
    public boolean isGroupAllSessionReady() {
        // Read from the manager's preferences, so the value outlives this object; it is false when
        // the key was never written.
        return manager.getPreferences().getBoolean("isGroupAllSessionReady", false);
    }

    /**
     * 设置是否已经加载了存量的会话
     */
    public boolean setGroupAllSessionReady(boolean value) {
        ImLog.logWarn(SessionHandler.class, "setGroupAllSessionConfig", "");
        // commit writes synchronously and returns whether the write succeeded.
        return manager.getPreferences().edit().putBoolean("isGroupAllSessionReady", value).commit();
    }
}
