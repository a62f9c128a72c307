/*
 * Performs the full load of group sessions. It runs only when the response's load_type is not 1;
 * IMPreLoginHandler writes 0 there when no local sessions exist. For the group session list it
 * writes messages and users, then session records, group members and groups through ChatDbHelper.
 * GroupUnreadSessionProcessor reads the same GROUP_SESSION_LIST key under the opposite load_type.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupAllSessionProcessor extends SessionListProcessor {

    private SimpleImManager imManager;

    public GroupAllSessionProcessor(final SimpleImManager manager) {
        ImLog.logWarn(GroupAllSessionProcessor.class, "GroupAllSessionProcessor", "constructor");
        imManager = manager;
        context = manager.getContext();
    }

    @Override
    protected String getListKey() {
        return IMPreLoginHandler.GROUP_SESSION_LIST;
    }

    @Override
    protected void processResponse(JSONObject json) {
        //load_type为1时，表示是当前用户已有本地数据，保存至本地即可
        //load_type为0时，表示是当前用户本地无数据，需从服务端获取数据库，并同步所有数据及消息记录
        int loadType = json.optInt("load_type");
        // optInt yields 0 for a missing load_type, so a response without it is handled here and
        // not by GroupUnreadSessionProcessor.
        if (loadType == 1) {
            return;
        }

        super.processResponse(json);
    }

    @Override
    protected void onCurrentLoadSuccess(JSONArray array) {
        ImLog.logWarn(GroupAllSessionProcessor.class, "onCurrentLoadSuccess", "");
        super.onCurrentLoadSuccess(array);
        // parseSessions keeps only entries whose session_type is 2. This path stores them with
        // updateSessionRecords, whereas the unread path uses updateSessions.
        ChatDbHelper.updateSessionRecords(imManager.getContext(), parseSessions(array));

        //取群成员信息
        ChatDbHelper.updateGroupMembers(imManager.getContext(), parseGroupMembers(array));
        //取群信息
        ChatDbHelper.updateGroups(imManager.getContext(), parseGroups(array));
    }

    @Override
    protected int getSessionType() {
        // The session_type value that parseSessions requires for group entries.
        return 2;
    }
}
