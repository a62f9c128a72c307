/*
 * Maps MessageWarnEntity objects to rows of the MESSAGE_WARN_ENTITY SQLite table for greenDAO's
 * AbstractDao. The column layout appears in three places that must stay in step: the Properties
 * ordinals, the CREATE TABLE column order that the cursor offsets read, and the 1-based statement
 * slots that bindValues fills. AbstractDao drives the calls. It calls bindValues before an insert
 * or update, updateKeyAfterInsert after an insert, and readKey or readEntity as it walks a query
 * cursor.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.MessageWarnEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_WARN_ENTITY".
 */
public class MessageWarnEntityDao extends AbstractDao<MessageWarnEntity, Long> {

    public static final String TABLENAME = "MESSAGE_WARN_ENTITY";

    /**
     * Properties of entity MessageWarnEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position within this entity's slice of a cursor row. Only
         * Id is flagged as the primary key, and it is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "GROUP_ID");
        public final static Property MsgContentType = new Property(2, int.class, "msgContentType", false, "MSG_CONTENT_TYPE");
        public final static Property MessageId = new Property(3, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property SenderId = new Property(4, int.class, "senderId", false, "SENDER_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property MessageTime = new Property(6, String.class, "messageTime", false, "MESSAGE_TIME");
    }

    public MessageWarnEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageWarnEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CONTENT and MESSAGE_TIME may hold NULL. Every int field is NOT NULL, which is why
        // readEntity reads those columns with getInt and no null check.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_WARN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL," + // 1: groupId
                "\"MSG_CONTENT_TYPE\" INTEGER NOT NULL," + // 2: msgContentType
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 3: messageId
                "\"SENDER_ID\" INTEGER NOT NULL," + // 4: senderId
                "\"CONTENT\" TEXT," + // 5: content
                "\"MESSAGE_TIME\" TEXT);"); // 6: messageTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_WARN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageWarnEntity entity) {
        // Statements are reused between entities, so earlier values are cleared first. Otherwise a
        // null content or messageTime would leave the previous entity's text bound in place of
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on insert SQLite's AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind slots run one ahead of the Property ordinals: ordinal 1 (groupId) goes to slot 2
        // and ordinal 6 (messageTime) to slot 7. Each int is widened to long for binding.
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getMsgContentType());
        stmt.bindLong(4, entity.getMessageId());
        stmt.bindLong(5, entity.getSenderId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(7, messageTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageWarnEntity entity) {
        // This overload binds the same values for a raw Android SQLiteStatement. Any column change
        // must be made in both overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getMsgContentType());
        stmt.bindLong(4, entity.getMessageId());
        stmt.bindLong(5, entity.getSenderId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(7, messageTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 the key
        // is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageWarnEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive columns starting at offset. For example,
        // offset 0 puts groupId at column 1 and messageTime at column 6.
        MessageWarnEntity entity = new MessageWarnEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // groupId
                cursor.getInt(offset + 2), // msgContentType
                cursor.getInt(offset + 3), // messageId
                cursor.getInt(offset + 4), // senderId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // messageTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageWarnEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order and
        // null handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setMsgContentType(cursor.getInt(offset + 2));
        entity.setMessageId(cursor.getInt(offset + 3));
        entity.setSenderId(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessageTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageWarnEntity entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates or deletes
        // through this DAO find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageWarnEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageWarnEntity entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that instances of this entity may be updated.
        return true;
    }

}
