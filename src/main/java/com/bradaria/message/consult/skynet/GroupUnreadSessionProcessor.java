/*
 * Incremental counterpart of GroupAllSessionProcessor over the same GROUP_SESSION_LIST. It is
 * skipped when load_type is 0. Otherwise the base class saves messages and users, and this class
 * takes the type-2 sessions, syncs them through the manager's message syncer, stores them, stores
 * group members and groups, and finally reports them to the manager as offline sessions.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupUnreadSessionProcessor extends SessionListProcessor {

    private SimpleImManager imManager;

    public GroupUnreadSessionProcessor(final SimpleImManager manager) {
        ImLog.logWarn(GroupUnreadSessionProcessor.class, "GroupUnreadSessionProcessor", "constructor");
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
        // For load_type 0 only GroupAllSessionProcessor acts, and for 1 only this one. A missing
        // load_type reads as 0 and is skipped here.
        if (loadType == 0) {
            return;
        }

        super.processResponse(json);
    }

    @Override
    protected void onCurrentLoadSuccess(JSONArray array) {
        ImLog.logWarn(GroupUnreadSessionProcessor.class, "onCurrentLoadSuccess", "");
        super.onCurrentLoadSuccess(array);

        // The base class already returned on a null array, but an empty array or one with no
        // type-2 entry still reaches here and yields null or an empty list, which is passed on as
        // is.
        List<SessionEntity> sessions = parseSessions(array);

        imManager.getMessageSyncer().syncSessions(sessions);

        ChatDbHelper.updateSessions(imManager.getContext(), sessions);

        //取群成员信息
        ChatDbHelper.updateGroupMembers(imManager.getContext(), parseGroupMembers(array));
        //取群信息
        ChatDbHelper.updateGroups(imManager.getContext(), parseGroups(array));

        // The manager is notified last, after sessions, members and groups are stored.
        imManager.notifyOfflineSession(sessions);
    }

    @Override
    protected int getSessionType() {
        return 2;
    }
}
