/*
 * Maps MessageEntity objects to rows of the MESSAGE_ENTITY table for greenDAO's AbstractDao. It
 * uses one fixed column order shared by the Properties ordinals, the CREATE TABLE text, the bind
 * indexes (ordinal plus one) and the cursor offsets. Unlike the other two DAOs, it keeps the
 * DaoSession it was built with and passes it to each entity through attachEntity. A null id lets
 * SQLite assign the row id, which updateKeyAfterInsert copies back into the entity. MESSAGE_ID
 * carries a UNIQUE constraint, so no two rows can share a message id.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_ENTITY".
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give both the cursor offset and, plus one, the bind index: MessageId is ordinal
         * 1, read at offset + 1 and bound at 2; IsRead is ordinal 21, read at offset + 21 and
         * bound at 22.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property OrderId = new Property(2, int.class, "orderId", false, "ORDER_ID");
        public final static Property MessageType = new Property(3, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property ContentType = new Property(4, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property FromImId = new Property(6, int.class, "fromImId", false, "FROM_IM_ID");
        public final static Property ToImId = new Property(7, int.class, "toImId", false, "TO_IM_ID");
        public final static Property FromIdentity = new Property(8, int.class, "fromIdentity", false, "FROM_IDENTITY");
        public final static Property ToIdentity = new Property(9, int.class, "toIdentity", false, "TO_IDENTITY");
        public final static Property MessageTime = new Property(10, String.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property SendStatus = new Property(11, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ConsultId = new Property(12, int.class, "consultId", false, "CONSULT_ID");
        public final static Property SenderId = new Property(13, int.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(14, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderAvatar = new Property(15, String.class, "senderAvatar", false, "SENDER_AVATAR");
        public final static Property ReceiverId = new Property(16, int.class, "receiverId", false, "RECEIVER_ID");
        public final static Property FilePath = new Property(17, String.class, "filePath", false, "FILE_PATH");
        public final static Property CreateTime = new Property(18, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ChatType = new Property(19, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property SessionId = new Property(20, int.class, "sessionId", false, "SESSION_ID");
        public final static Property IsRead = new Property(21, int.class, "isRead", false, "IS_READ");
    }

    public MessageEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Set only by the two-argument constructor. After the one-argument constructor it stays null,
     * and attachEntity then gives entities a null session.
     */
    private DaoSession daoSession;

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix covers only the table here, since this table has no separate index; the
        // UNIQUE column constraint is created with it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A plain insert of a second row with an existing MESSAGE_ID fails with a constraint
        // error. Only _id and the six TEXT columns may hold NULL; every other INTEGER column is
        // NOT NULL because it comes from a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL UNIQUE ," + // 1: messageId
                "\"ORDER_ID\" INTEGER NOT NULL," + // 2: orderId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 3: messageType
                "\"CONTENT_TYPE\" INTEGER NOT NULL," + // 4: contentType
                "\"CONTENT\" TEXT," + // 5: content
                "\"FROM_IM_ID\" INTEGER NOT NULL," + // 6: fromImId
                "\"TO_IM_ID\" INTEGER NOT NULL," + // 7: toImId
                "\"FROM_IDENTITY\" INTEGER NOT NULL," + // 8: fromIdentity
                "\"TO_IDENTITY\" INTEGER NOT NULL," + // 9: toIdentity
                "\"MESSAGE_TIME\" TEXT," + // 10: messageTime
                "\"SEND_STATUS\" INTEGER NOT NULL," + // 11: sendStatus
                "\"CONSULT_ID\" INTEGER NOT NULL," + // 12: consultId
                "\"SENDER_ID\" INTEGER NOT NULL," + // 13: senderId
                "\"SENDER_NAME\" TEXT," + // 14: senderName
                "\"SENDER_AVATAR\" TEXT," + // 15: senderAvatar
                "\"RECEIVER_ID\" INTEGER NOT NULL," + // 16: receiverId
                "\"FILE_PATH\" TEXT," + // 17: filePath
                "\"CREATE_TIME\" TEXT," + // 18: createTime
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 19: chatType
                "\"SESSION_ID\" INTEGER NOT NULL," + // 20: sessionId
                "\"IS_READ\" INTEGER NOT NULL);"); // 21: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with its rows; the implicit index behind the UNIQUE constraint goes with
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // The statement is reused, so clearing first makes each null string skipped below become
        // SQL NULL instead of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so _id gets NULL and SQLite's AUTOINCREMENT assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are always bound, widened to long, so unset values are stored as 0
        // rather than NULL.
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getOrderId());
        stmt.bindLong(4, entity.getMessageType());
        stmt.bindLong(5, entity.getContentType());

        // Strings are bound only when non-null. These six optional fields are the only columns
        // that can stay NULL after clearBindings.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getFromImId());
        stmt.bindLong(8, entity.getToImId());
        stmt.bindLong(9, entity.getFromIdentity());
        stmt.bindLong(10, entity.getToIdentity());

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(11, messageTime);
        }
        stmt.bindLong(12, entity.getSendStatus());
        stmt.bindLong(13, entity.getConsultId());
        stmt.bindLong(14, entity.getSenderId());

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(15, senderName);
        }

        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(16, senderAvatar);
        }
        stmt.bindLong(17, entity.getReceiverId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(18, filePath);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(19, createTime);
        }
        stmt.bindLong(20, entity.getChatType());
        stmt.bindLong(21, entity.getSessionId());
        stmt.bindLong(22, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getOrderId());
        stmt.bindLong(4, entity.getMessageType());
        stmt.bindLong(5, entity.getContentType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getFromImId());
        stmt.bindLong(8, entity.getToImId());
        stmt.bindLong(9, entity.getFromIdentity());
        stmt.bindLong(10, entity.getToIdentity());

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(11, messageTime);
        }
        stmt.bindLong(12, entity.getSendStatus());
        stmt.bindLong(13, entity.getConsultId());
        stmt.bindLong(14, entity.getSenderId());

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(15, senderName);
        }

        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(16, senderAvatar);
        }
        stmt.bindLong(17, entity.getReceiverId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(18, filePath);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(19, createTime);
        }
        stmt.bindLong(20, entity.getChatType());
        stmt.bindLong(21, entity.getSessionId());
        stmt.bindLong(22, entity.getIsRead());
    }

    @Override
    protected final void attachEntity(MessageEntity entity) {
        // Runs the base hook first, then stores in the entity the session this DAO was created
        // with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 within this entity's columns is _id. A NULL there yields a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset. With offset 0, content is read from
        // column 5 and isRead from column 21; with a larger offset every column shifts by the same
        // amount.
        MessageEntity entity = new MessageEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // messageId
                cursor.getInt(offset + 2), // orderId
                cursor.getInt(offset + 3), // messageType
                cursor.getInt(offset + 4), // contentType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.getInt(offset + 6), // fromImId
                cursor.getInt(offset + 7), // toImId
                cursor.getInt(offset + 8), // fromIdentity
                cursor.getInt(offset + 9), // toIdentity
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // messageTime
                cursor.getInt(offset + 11), // sendStatus
                cursor.getInt(offset + 12), // consultId
                cursor.getInt(offset + 13), // senderId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // senderName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // senderAvatar
                cursor.getInt(offset + 16), // receiverId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // filePath
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // createTime
                cursor.getInt(offset + 19), // chatType
                cursor.getInt(offset + 20), // sessionId
                cursor.getInt(offset + 21) // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row. NULL TEXT columns become
        // null fields, and integer columns are read without a null check because they are NOT
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setOrderId(cursor.getInt(offset + 2));
        entity.setMessageType(cursor.getInt(offset + 3));
        entity.setContentType(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromImId(cursor.getInt(offset + 6));
        entity.setToImId(cursor.getInt(offset + 7));
        entity.setFromIdentity(cursor.getInt(offset + 8));
        entity.setToIdentity(cursor.getInt(offset + 9));
        entity.setMessageTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendStatus(cursor.getInt(offset + 11));
        entity.setConsultId(cursor.getInt(offset + 12));
        entity.setSenderId(cursor.getInt(offset + 13));
        entity.setSenderName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSenderAvatar(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceiverId(cursor.getInt(offset + 16));
        entity.setFilePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChatType(cursor.getInt(offset + 19));
        entity.setSessionId(cursor.getInt(offset + 20));
        entity.setIsRead(cursor.getInt(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it equals the SQLite row id; storing rowId keeps the
        // entity matched to its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageEntity entity) {
        // Returns null for a null entity. hasKey below makes no such check and needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // True once an id exists, whether set before insert or copied back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base DAO that message instances may be changed and written back in place.
        return true;
    }

}
