/*
 * Shared pipeline for the single and group session lists. processResponse reads the array under
 * getListKey() and stops if it is missing. It then saves each entry's last message and user info
 * through ChatDbHelper and calls the onCurrentLoadSuccess hook, where subclasses store sessions,
 * groups and members. Every parse method walks the same array, skips entries its parser rejects,
 * and returns null for a null or empty array. parseSessions additionally filters on session_type.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SessionListProcessor extends BaseProcessor {

    /**
     * The default hook only logs. Subclasses override it to store sessions, members and groups.
     */
    protected void onCurrentLoadSuccess(final JSONArray array) {
        ImLog.logWarn(getClass(), "onCurrentLoadSuccess", "");
    }

    private List<MessageEntity> parseMessages(final JSONArray array) {
        ImLog.logWarn(getClass(), "parseMessagesFromResponse", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<MessageEntity> messageEntityList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            MessageEntity messageEntity = MessageParser.parseLastMessage(array.optJSONObject(i));
            if (messageEntity != null) {
                messageEntityList.add(messageEntity);
            }
        }
        return messageEntityList;
    }

    private List<UserInfoEntity> parseUsers(final JSONArray array) {
        ImLog.logWarn(getClass(), "parseUsersFromResponse", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<UserInfoEntity> userInfos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            UserInfoEntity userInfo = MessageParser.parseLastUserInfo(array.optJSONObject(i));
            if (userInfo != null) {
                userInfos.add(userInfo);
            }
        }
        return userInfos;
    }

    protected List<GroupEntity> parseGroups(final JSONArray array) {
        ImLog.logWarn(getClass(), "parseGroupsFromResponse", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<GroupEntity> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            GroupEntity group = MessageParser.parseGroup(array.optJSONObject(i));
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    protected List<GroupMemberEntity> parseGroupMembers(final JSONArray array) {
        ImLog.logWarn(getClass(), "parseMembersFromResponse", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<GroupMemberEntity> membersList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            GroupMemberEntity member = MessageParser.parseGroupMember(array.optJSONObject(i));
            if (member != null) {
                membersList.add(member);
            }
        }
        return membersList;
    }

    /**
     * Keeps only entries whose session_type equals getSessionType(). Example: with type 2 and
     * entries typed 1, 2 and 2, only the two type-2 entries reach parseSession. A missing
     * session_type reads as 0 and never matches 1 or 2.
     */
    protected List<SessionEntity> parseSessions(final JSONArray array) {
        ImLog.logWarn(getClass(), "parseSessionResp", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<SessionEntity> sessions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject sessionJson = array.optJSONObject(i);
            if (sessionJson == null) {
                continue;
            }

            int sessionType = sessionJson.optInt("session_type");
            if (sessionType != getSessionType()) {
                continue;
            }

            SessionEntity session = MessageParser.parseSession(sessionJson);
            if (session != null) {
                sessions.add(session);
            }
        }

        return sessions;
    }

    /**
     * The shown subclasses return 1 for single chats and 2 for groups.
     */
    protected abstract int getSessionType();

    @Override
    protected void processResponse(JSONObject json) {
        ImLog.logWarn(getClass(), "process", "");
        JSONArray sessionArray = json.optJSONArray(getListKey());
        // Only a missing array stops here. An empty array continues, the parsers return null, and
        // the hook still runs with it.
        if (sessionArray == null) {
            return;
        }

        // Messages and users are saved before the hook runs, so they are stored before any session
        // update the hook performs.
        ChatDbHelper.saveMessages(context, parseMessages(sessionArray));
        ChatDbHelper.saveUserInfos(context, parseUsers(sessionArray));
        onCurrentLoadSuccess(sessionArray);
    }

}
