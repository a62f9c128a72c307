/*
 * Drives the pre-login load of IM data. startLoading checks availability, chooses a load type from
 * whether sessions or consult sessions exist locally, and reports it through
 * MessageApi.reportLoginType. That load type is written into the JSON response, which is then
 * handed to every registered processor in registration order; each processor reads its own list
 * key. A failed request schedules a retry through the handler after 5000 ms, and the retry
 * re-checks the network first. registerProcessors must run before a response arrives, or the loop
 * has nothing to call.
 */
package com.bradaria.message.consult.skynet;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.StoreBase;
import com.bradaria.message.im.manager.CpuThreadPool;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.core.utils.UserUtils;
import common.lib.android.base.utils.CollectionUtils;
import common.lib.android.base.utils.StateUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IMPreLoginHandler extends StoreBase  {

    /**
     * The list-key constants are public, non-final static fields that the processors read in
     * getListKey.
     */
    public static String OPERATE_MESSAGE_LIST = "operate_message_list";

    /**群聊会话列表*/
    public static String GROUP_SESSION_LIST = "group_session_list";
    /**单聊会话列表*/
    public static String SINGLE_SESSION_LIST = "single_session_list";
    /**在线问会话列表*/
    public static String CONSULT_SESSION_LIST = "consult_session_list";
    /**退款会话列表*/
    public static String REFUND_CONSULT_SESSION_LIST = "refund_consult_session_list";
    /**天网会话列表*/
    public static String SKYNET_CONSULT_SESSION_LIST = "skynet_consult_session_list";

    public static String PROCESSOR_TYPE_SOCIAL_MSG = "socialMsg";
    /**社交消息列表*/
    public static String SOCIAL_MSG = "socialMsg";

    private SimpleImManager imManager;
    private PreLoginCallback callback;
    /**
     * Set true by performLoading. It is cleared after a response, when the context is unavailable,
     * or when a retry finds no network. After onError it stays true while the retry is pending.
     */
    private boolean loading = false;
    private List<BaseProcessor> processors = new ArrayList<>();
    /**加载类型**/
    private int loadType = 1;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (!isConnected()) {
                loading = false;
                return;
            }

            if (msg.what == 0) {
                startLoading();
            }
        }
    };

    private final JsonCallback3 preLoginCallback = new JsonCallback3() {

        @Override
        public void onResponse(JSONObject response, int id) {
            ImLog.logWarn(IMPreLoginHandler.class, "mReqPreLoginCallback", "response=" + (response == null ? "" : response.toString()));
            // onSuccess fires only for a non-null response. loading is cleared whether or not the
            // response was processed.
            if (processPreLoginResponse(response) && callback != null) {
                callback.onSuccess();
            }
            loading = false;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ImLog.logWarn(IMPreLoginHandler.class, "onError", "");
            super.onError(call, e, id);
            // The retry is queued before the callback hears about the error, so a retry is pending
            // even if the callback does nothing.
            handler.sendEmptyMessageDelayed(0, 5000);

            if (callback != null) {
                callback.onError(id, "load login info failed!");
            }
        }
    };


    public IMPreLoginHandler(final SimpleImManager manager, final PreLoginCallback cb) {
        ImLog.logWarn(IMPreLoginHandler.class, "IMPreLoginHandler", "constructor 1");
        imManager = manager;
        callback = cb;
    }

    /**
     * 本地是否已有会话数据（普通会话或咨询会话）
     */
    private boolean needsLoading() {
        return !CollectionUtils.isEmpty(ChatDbHelper.querySessions(imManager.getContext()))
                || !com.bradaria.core.utils.CollectionUtils.isEmpty(
                ConsultSessionRepository.queryAllConsultSessions(imManager.getContext()));
    }

    private boolean isConnected() {
        return UserUtils.isNetworkConnected(imManager.getContext());
    }

    private void performLoading() {
        ImLog.logWarn(IMPreLoginHandler.class, "performLoading", "");
        loading = true;

        // 本地无会话数据时全量加载，并先同步本地单聊消息
        if (!needsLoading()) {
            loadType = 0;
            runSingleMessageSync();
        } else {
            loadType = 1;
        }

        MessageApi.reportLoginType(imManager.getContext(), loadType, preLoginCallback);
    }

    private void runSingleMessageSync() {
        CpuThreadPool.getInstance().execute(new ChatMessageSyncTask(imManager));
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * When StateUtils reports the context unavailable, no request is sent and loading is cleared.
     */
    public void startLoading() {
        ImLog.logWarn(IMPreLoginHandler.class, "startLoading", "");
        if (!StateUtils.isAvailable(imManager.getContext())) {
            loading = false;
            return;
        }
        performLoading();
    }

    /**
     * Returns this for chaining. Registration order is processing order, so operate messages are
     * applied before the session lists are processed. Calling it twice registers every processor
     * twice.
     */
    public StoreBase registerProcessors() {
        ImLog.logWarn(IMPreLoginHandler.class, "IMPreLoginHandler", "constructor 1");
        processors.add(new GroupOperateMsgsProcessor(imManager));
        processors.add(new GroupAllSessionProcessor(imManager));
        processors.add(new GroupUnreadSessionProcessor(imManager));
        processors.add(new SingleUnreadSessionProcessor(imManager));
        processors.add(new ConsultUnreadSessionProcessor(imManager));
        processors.add(new RefundUnreadSessionProcessor(imManager));
        processors.add(new SocialMsgProcessor(imManager));
        processors.add(new SkynetSessionProcessor(imManager));

        return this;
    }

    private boolean processPreLoginResponse(JSONObject json) {
        ImLog.logWarn(IMPreLoginHandler.class, "processPreLoginResp", "");
        if (json == null) {
            return false;
        }

        try {
            // The group processors branch on this value. A JSONException is only printed, and the
            // loop still runs.
            json.put("load_type", loadType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行各种类型会话的转换
        for (BaseProcessor processor : processors) {
            processor.processResponse(json);
        }
        return true;
    }

}
