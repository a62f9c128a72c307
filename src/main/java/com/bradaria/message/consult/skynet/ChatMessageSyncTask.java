/*
 * Copies single-chat rows out of the ChatMessageEntity table into session, message and user-info
 * records through ChatDbHelper, then deletes those same rows from that table. run() queries the
 * rows whose session type equals ChatType.SINGLE's ordinal. It builds one SessionEntity per row,
 * saves the sessions, the messages and the single-chat sender profiles, and only after that
 * removes the queried rows. Every step uses the context taken from the manager at construction. A
 * null or empty query result writes and deletes nothing.
 */
package com.bradaria.message.consult.skynet;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.app.ChatMessageEntityDao;
import com.bradaria.app.DaoSession;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.ChatMessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultDbTask;
import com.bradaria.message.im.manager.SimpleImManager;
import common.lib.android.base.utils.CollectionUtils;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageSyncTask extends ConsultDbTask {

    private Context context;

    /**
     * Takes the manager's context once, so every ChatDbHelper and DatabaseManager call below uses
     * the same context.
     */
    protected ChatMessageSyncTask(final SimpleImManager manager) {
        super(manager);
        context = manager.getContext();
    }

    /**
     * Builds one session per message row and never deduplicates. Three rows for the same target
     * give three SessionEntity objects, and ChatDbHelper.updateSessionRecords decides how they
     * combine. Sessions are stored first, then the messages, then the sender profiles.
     */
    private void saveSessionsAndMessages(final List<ChatMessageEntity> chatMessageEntities) {
        List<SessionEntity> sessions = new ArrayList<>();
        for (ChatMessageEntity chatMessageEntity : chatMessageEntities) {
            SessionEntity session = new SessionEntity();
            session.setTargetId(chatMessageEntity.getTargetId());
            session.setSessionType(chatMessageEntity.getSessionType());
            session.setSenderId(chatMessageEntity.getSenderId());
            // The session's last content and update time both come from the same row, so each
            // candidate session reflects the message it was built from.
            session.setLastContent(chatMessageEntity.getContent());
            // createTime is a string converted to epoch millis.
            session.setUpdateTime(TimeUtils.toMillis(chatMessageEntity.getCreateTime()));
            sessions.add(session);
        }

        ChatDbHelper.updateSessionRecords(context, sessions);

        ChatDbHelper.saveChatMessages(context, chatMessageEntities);

        saveUserInfos(chatMessageEntities);
    }

    /**
     * Deletes the migrated rows from the legacy chat message table. It does nothing when the list
     * is empty or no DAO session exists, and exceptions are only printed.
     */
    private void saveChatMessages(final List<ChatMessageEntity> chatMessageEntities) {
        if (CollectionUtils.isEmpty(chatMessageEntities)) {
            return;
        }

        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return;
        }
        try {
            // The rows are deleted by entity in one transaction. If this throws, the copies
            // written earlier stay in place, and the rows remain in the table for a later run to
            // query again.
            daoSession.getChatMessageEntityDao().deleteInTx(chatMessageEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only rows whose chat type equals ChatType.SINGLE's ordinal. The query in
     * queryChatMessages filters on session type instead, so a row can be migrated yet give no
     * profile. The list passed to ChatDbHelper may be empty.
     */
    private void saveUserInfos(final List<ChatMessageEntity> chatMessageEntities) {
        if (CollectionUtils.isEmpty(chatMessageEntities)) {
            return;
        }

        List<UserInfoEntity> userInfos = new ArrayList<>();
        for (ChatMessageEntity messageEntity : chatMessageEntities) {
            if (messageEntity.getChatType() != ChatType.SINGLE.ordinal()) {
                continue;
            }
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntity.setNickName(messageEntity.getSenderName());
            userInfoEntity.setHeadImg(messageEntity.getSenderAvatar());
            // The user id is taken from senderId, so it matches the sender name and avatar.
            userInfoEntity.setUserImId(messageEntity.getSenderId());
            userInfoEntity.setSex(messageEntity.getSex());
            userInfos.add(userInfoEntity);
        }
        ChatDbHelper.saveUserInfos(context, userInfos);
    }

    /**
     * Returns null when no DAO session exists. It also returns null when the query throws, because
     * the exception is only printed. Otherwise it returns the rows whose session type equals
     * ChatType.SINGLE's ordinal, which may be an empty list.
     */
    private List<ChatMessageEntity> queryChatMessages() {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return null;
        }

        List<ChatMessageEntity> messageEntities = null;
        try {
            QueryBuilder<ChatMessageEntity> queryBuilder = daoSession.getChatMessageEntityDao().queryBuilder();
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.SessionType.eq(ChatType.SINGLE.ordinal()));
            messageEntities = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageEntities;
    }

    /**
     * Submitted by IMPreLoginHandler to CpuThreadPool, so this runs off the caller's thread.
     */
    @Override
    public void run() {
        List<ChatMessageEntity> messageEntities = queryChatMessages();

        // Sessions and messages are migrated before the legacy rows are deleted.
        if (CollectionUtils.isEmpty(messageEntities)) {
            // A null result (no DAO session or a failed query) and an empty result both end here,
            // with nothing saved or deleted.
            return;
        }

        //1. sessions
        saveSessionsAndMessages(messageEntities);

        //2. messages
        saveChatMessages(messageEntities);
    }

}
