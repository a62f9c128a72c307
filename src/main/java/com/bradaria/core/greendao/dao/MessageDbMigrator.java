/*
 * Runs data migrations on the message database during a schema upgrade, choosing each step by the
 * old schema version. When upgrading from below 42, migrate converts type -99 messages whose
 * content parses as MessageBodyContent to type 64. From below 44, migrate also appends ":000" to
 * SESSION_ENTITY.LAST_MESSAGE_TIME, and migrateSessionTimes applies the same suffix to
 * MESSAGE_ENTITY.MESSAGE_TIME.
 */
package com.bradaria.core.greendao.dao;

import com.bradaria.app.DaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import com.bradaria.app.MessageEntityDao;
import com.bradaria.core.greendao.imentity.MessageBodyContent;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.JsonUtils;

import java.util.List;

public class MessageDbMigrator {
    public static MessageDbMigrator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void migrateSessionTimes(DaoSession daoSession, int oldVersion, int newVersion) {
        if (oldVersion < 44)
            appendMessageTimeSuffix(daoSession);
    }

    private MessageDbMigrator() {
        // no-op
    }

    private void appendSessionTimeSuffix(DaoSession daoSession) {
        // SQLite's || concatenates text, so a value X becomes X:000 and a NULL stays NULL. Each
        // run appends another suffix, so the version check is what limits this to one pass.
        String statement = "UPDATE SESSION_ENTITY SET LAST_MESSAGE_TIME=LAST_MESSAGE_TIME || \":000\"";
        daoSession.getDatabase().execSQL(statement);
    }

    public void migrate(DaoSession daoSession, int oldVersion, int newVersion) {
        if (oldVersion < 42) {
            MessageEntityDao msgDao = daoSession.getMessageEntityDao();
            fixLegacyEntities(msgDao);
        }

        if (oldVersion < 44)
            appendSessionTimeSuffix(daoSession);
    }

    private void appendMessageTimeSuffix(DaoSession daoSession) {
        String statement = "UPDATE MESSAGE_ENTITY SET MESSAGE_TIME=MESSAGE_TIME || \":000\"";
        daoSession.getDatabase().execSQL(statement);
    }

    /**
     * Rows for which JsonUtils.fromJson returns null keep type -99. e.update() writes through the
     * session that the queried entities are attached to.
     */
    private void fixLegacyEntities(MessageEntityDao dao) {
        QueryBuilder<MessageEntity> q = dao.queryBuilder();
        q.where(MessageEntityDao.Properties.ContentType.eq(-99));

        List<MessageEntity> list = q.list();
        if (CollectionUtils.isEmpty(list))
            return;

        for (MessageEntity e : list) {
            // 内容能解析为消息体的记录，改为类型 64 并更新
            MessageBodyContent content = JsonUtils.fromJson(e.getContent(), MessageBodyContent.class);
            if (content != null) {
                e.setContentType(64);
                e.update();
            }
        }
    }

    /**
     * The JVM initializes this holder once, on first access from getInstance, so the single
     * instance is created lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static final MessageDbMigrator INSTANCE = new MessageDbMigrator();
    }
}
