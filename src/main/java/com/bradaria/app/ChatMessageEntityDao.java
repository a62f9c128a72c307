/*
 * Maps ChatMessageEntity objects to rows of the CHAT_MESSAGE_ENTITY table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates and loads entities. The column
 * layout is fixed in four places that must agree: the Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues overloads, and the cursor offsets in
 * both readEntity methods. The key is the nullable Long id, which is filled from the row id after
 * an insert.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.ChatMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MESSAGE_ENTITY".
 */
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * This is the same table name that createTable and dropTable quote.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_ENTITY";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor position relative to
         * offset and is one less than the bind index: SenderName has ordinal 6, is bound at 7 and
         * is read at offset+6. Id maps to "_id" and is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property SessionType = new Property(2, int.class, "sessionType", false, "SESSION_TYPE");
        public final static Property ChatType = new Property(3, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property TargetId = new Property(4, int.class, "targetId", false, "TARGET_ID");
        public final static Property SenderId = new Property(5, int.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(6, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderAvatar = new Property(7, String.class, "senderAvatar", false, "SENDER_AVATAR");
        public final static Property Sex = new Property(8, int.class, "sex", false, "SEX");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property ContentType = new Property(10, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property SendStatus = new Property(12, int.class, "sendStatus", false, "SEND_STATUS");
    }

    public ChatMessageEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and no SQL error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite choose the id when none is bound. int fields are NOT NULL
        // columns, while String fields are TEXT columns that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 1: messageId
                "\"SESSION_TYPE\" INTEGER NOT NULL," + // 2: sessionType
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 3: chatType
                "\"TARGET_ID\" INTEGER NOT NULL," + // 4: targetId
                "\"SENDER_ID\" INTEGER NOT NULL," + // 5: senderId
                "\"SENDER_NAME\" TEXT," + // 6: senderName
                "\"SENDER_AVATAR\" TEXT," + // 7: senderAvatar
                "\"SEX\" INTEGER NOT NULL," + // 8: sex
                "\"CONTENT\" TEXT," + // 9: content
                "\"CONTENT_TYPE\" INTEGER NOT NULL," + // 10: contentType
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"SEND_STATUS\" INTEGER NOT NULL);"); // 12: sendStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Clearing first matters because null fields are skipped, not bound. Without it, a reused
        // statement would keep the previous entity's value for that parameter; after clearing, the
        // parameter is NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert gets a fresh id from AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getChatType());
        stmt.bindLong(5, entity.getTargetId());
        stmt.bindLong(6, entity.getSenderId());

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(7, senderName);
        }

        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(8, senderAvatar);
        }
        stmt.bindLong(9, entity.getSex());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        stmt.bindLong(11, entity.getContentType());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getSendStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        // This binds exactly as the DatabaseStatement overload does, for the platform statement
        // type, so the two overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getChatType());
        stmt.bindLong(5, entity.getTargetId());
        stmt.bindLong(6, entity.getSenderId());

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(7, senderName);
        }

        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(8, senderAvatar);
        }
        stmt.bindLong(9, entity.getSex());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        stmt.bindLong(11, entity.getContentType());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getSendStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column at offset, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so the same code reads a row whose entity columns
        // start later in the cursor; with offset 4, content is read from column 13. String columns
        // are checked for NULL first, and int columns are read directly.
        ChatMessageEntity entity = new ChatMessageEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // messageId
                cursor.getInt(offset + 2), // sessionType
                cursor.getInt(offset + 3), // chatType
                cursor.getInt(offset + 4), // targetId
                cursor.getInt(offset + 5), // senderId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderAvatar
                cursor.getInt(offset + 8), // sex
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
                cursor.getInt(offset + 10), // contentType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
                cursor.getInt(offset + 12) // sendStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // Fills an existing instance field by field, using the same offsets as the constructing
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setSessionType(cursor.getInt(offset + 2));
        entity.setChatType(cursor.getInt(offset + 3));
        entity.setTargetId(cursor.getInt(offset + 4));
        entity.setSenderId(cursor.getInt(offset + 5));
        entity.setSenderName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.getInt(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContentType(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSendStatus(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it lets the entity carry its key after
        // insert, and it is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessageEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
