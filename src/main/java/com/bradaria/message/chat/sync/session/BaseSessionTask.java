/*
 * Abstract base for one background HTTP load of session data. start() hands the shared callback to
 * the subclass's loadSessions. On a response, the callback first saves the last messages and users
 * parsed from the array and then calls onLoadSuccess; on an error it calls onLoadFailed.
 * Subclasses choose the request, the session type that parseSessions filters on, and how success
 * and failure reach the ToggleListener. The same response array is parsed once per entity kind, so
 * one element can yield a message, a user, a session, a member and a group.
 */
package com.bradaria.message.chat.sync.session;

import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.callback.ToggleListener;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 文件描述：后台加载session信息的基础任务
 */
public abstract class BaseSessionTask {

    /**
     * Receives the outcome of each load. Subclasses call it from onLoadSuccess and onLoadFailed,
     * and check it for null first.
     */
    protected ToggleListener listener;

    protected SimpleImManager manager;

    /**
     * Shared by every start() call. The base saves run before onLoadSuccess, so anything a
     * subclass writes there lands after the messages and users from the same response.
     */
    protected JsonArrayCallback callback = new JsonArrayCallback() {
        @Override
        public void onResponse(JSONArray response, int msgId) {
            ImLog.logWarn(BaseSessionTask.class, "mReqSessionCallBack", "onResponse=" + (response == null ? "" : response.toString()));
            // 保存消息
            ChatDbHelper.saveMessages(manager.getContext(), parseMessages(response));
            // 保存用户
            ChatDbHelper.saveUserInfos(manager.getContext(), parseUsers(response));
            onLoadSuccess(response);
        }

        @Override
        public void onError(Call request, Exception error, int msgId) {
            // An error writes nothing to the database; only the subclass hook runs.
            onLoadFailed();
        }
    };

    protected BaseSessionTask(SimpleImManager manager, ToggleListener listener) {
        ImLog.logWarn(getClass(), "BaseSessionTask", "constructor");
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Http返回数据解析最后消息
     */
    private List<MessageEntity> parseMessages(JSONArray response) {
        ImLog.logWarn(getClass(), "parseMessagesFromResponse", "");
        // A null or empty array returns null rather than an empty list, so ChatDbHelper receives
        // null. An array whose elements all fail to parse yields an empty list instead.
        if (response == null || response.length() == 0) {
            return null;
        }
        List<MessageEntity> messages = new ArrayList<>();
        JSONObject jsonObject;
        MessageEntity entity;
        for (int i = 0; i < response.length(); i++) {
            jsonObject = response.optJSONObject(i);
            // Elements for which the parser returns null are dropped, so the list can be shorter
            // than the array.
            entity = MessageParser.parseLastMessage(jsonObject);
            if (entity != null) {
                messages.add(entity);
            }
        }
        return messages;
    }

    /**
     * Http消息数据解析最后联系人
     */
    private List<UserInfoEntity> parseUsers(JSONArray response) {
        ImLog.logWarn(getClass(), "parseUsersFromResponse", "");
        if (response == null || response.length() == 0) {
            return null;
        }
        List<UserInfoEntity> user = new ArrayList<>();
        JSONObject jsonObject;
        UserInfoEntity entity;
        for (int i = 0; i < response.length(); i++) {
            jsonObject = response.optJSONObject(i);
            entity = MessageParser.parseLastUserInfo(jsonObject);
            if (entity != null) {
                user.add(entity);
            }
        }
        return user;
    }

    /**
     * Http获取并解析群成员列表信息
     */
    protected List<GroupMemberEntity> parseMembers(JSONArray response) {
        ImLog.logWarn(getClass(), "parseMembersFromResponse", "");
        if (response == null || response.length() == 0) {
            return null;
        }
        List<GroupMemberEntity> members = new ArrayList<>();
        JSONObject jsonObject;
        GroupMemberEntity entity;
        for (int i = 0; i < response.length(); i++) {
            jsonObject = response.optJSONObject(i);
            entity = MessageParser.parseGroupMember(jsonObject);
            if (entity != null) {
                members.add(entity);
            }
        }
        return members;
    }

    /**
     * Http获取并解析至session信息
     */
    protected List<SessionEntity> parseSessions(JSONArray response) {
        ImLog.logWarn(getClass(), "parseSessionsFromResponse", "");
        if (response == null || response.length() == 0) {
            return null;
        }
        List<SessionEntity> sessions = new ArrayList<>();
        JSONObject jsonObject;
        SessionEntity entity;
        for (int i = 0; i < response.length(); i++) {
            jsonObject = response.optJSONObject(i);
            // Unlike the other parsers, this one skips non-object elements before any field
            // lookup.
            if (jsonObject == null) {
                continue;
            }
            // optInt gives 0 when session_type is absent or not a number, so such elements match
            // only a subclass whose type is 0. For example, with type 2, the array
            // [{session_type:2},{session_type:1}] keeps only the first element.
            if (jsonObject.optInt("session_type") == getSessionType()) {
                entity = MessageParser.parseSession(jsonObject);
                if (entity != null) {
                    sessions.add(entity);
                }
            }
        }
        return sessions;
    }

    /**
     * Http加载当前任务成功
     */
    protected void onLoadSuccess(JSONArray response) {
        // The default success hook only logs. Subclasses override it and may call it just for that
        // log line.
        ImLog.logWarn(getClass(), "onCurrentLoadSuccess", "");
    }

    /**
     * Http获取并解析群组信息
     */
    protected List<GroupEntity> parseGroups(JSONArray response) {
        ImLog.logWarn(getClass(), "parseGroupsFromResponse", "");
        if (response == null || response.length() == 0) {
            return null;
        }
        List<GroupEntity> groups = new ArrayList<>();
        JSONObject jsonObject;
        GroupEntity entity;
        for (int i = 0; i < response.length(); i++) {
            jsonObject = response.optJSONObject(i);
            entity = MessageParser.parseGroup(jsonObject);
            if (entity != null) {
                groups.add(entity);
            }
        }
        return groups;
    }

    /**
     * 开始执行Http当前任务
     */
    public void start() {
        // Issues the request through the subclass with the shared callback; the result arrives
        // later in onResponse or onError.
        loadSessions(callback);
    }

    /**
     * Api获取会话信息列表
     */
    protected abstract void loadSessions(JsonArrayCallback callback);

    /**
     * The value compared against each element's session_type in parseSessions and passed to the
     * listener as the type.
     */
    protected abstract int getSessionType();

    /**
     * Http加载当前任务失败
     */
    protected abstract void onLoadFailed();
}
