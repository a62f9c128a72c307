/*
 * Maps chat message rows between the SQLite table CHAT_MESSAGE_TO_USER_ENTITY and
 * ChatMessageToUserEntity objects for greenDAO's AbstractDao. createTable and dropTable manage the
 * schema. The two bindValues overloads copy an entity into statement parameters 1 to 21 for insert
 * and update. readKey and both readEntity forms turn a cursor row back into a key or entity,
 * starting at a given column offset. One column order is shared by the Properties ordinals, the
 * CREATE TABLE list, the bind indexes (ordinal plus one) and the cursor offsets, so all of them
 * must change together. After an insert, the row id that SQLite assigns is written back into the
 * entity as its key.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.ChatMessageToUserEntity;

import org.greenrobot.greendao.Property;

public class ChatMessageToUserEntityDao extends org.greenrobot.greendao.AbstractDao<ChatMessageToUserEntity, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, because those methods
     * hard-code it rather than reading this constant.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_TO_USER_ENTITY";

    /**
     * Properties of entity ChatMessageToUserEntity.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the column's position in createTable and the cursor
         * offset that readEntity reads, and only Id is the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * messageId is a primitive int, so it is always bound and its column is NOT NULL UNIQUE.
         * Properties declared with wrapper types such as Integer, String or Boolean map to
         * nullable columns.
         */
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property MsgLocalId = new Property(2, String.class, "msgLocalId", false, "MSG_LOCAL_ID");
        public final static Property MessageType = new Property(3, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property SendStatues = new Property(4, Integer.class, "sendStatues", false, "SEND_STATUES");
        public final static Property FileLocalPath = new Property(5, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property FromUserId = new Property(7, int.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property FromUserAccount = new Property(8, String.class, "fromUserAccount", false, "FROM_USER_ACCOUNT");
        public final static Property FromUserNickName = new Property(9, String.class, "fromUserNickName", false, "FROM_USER_NICK_NAME");
        public final static Property SendTime = new Property(10, String.class, "sendTime", false, "SEND_TIME");
        public final static Property ToUserId = new Property(11, int.class, "toUserId", false, "TO_USER_ID");
        public final static Property ToUserAccount = new Property(12, String.class, "toUserAccount", false, "TO_USER_ACCOUNT");
        public final static Property ToUserNickName = new Property(13, String.class, "toUserNickName", false, "TO_USER_NICK_NAME");
        public final static Property FileName = new Property(14, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(15, Integer.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileUrl = new Property(16, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Score = new Property(17, Integer.class, "score", false, "SCORE");
        public final static Property FileStatues = new Property(18, Integer.class, "fileStatues", false, "FILE_STATUES");
        /**
         * isFAQ is a Boolean stored in an INTEGER column as 1 or 0, with SQL NULL standing for
         * null.
         */
        public final static Property IsFAQ = new Property(19, Boolean.class, "isFAQ", false, "IS_FAQ");
        public final static Property AvatarUrl = new Property(20, String.class, "avatarUrl", false, "AVATAR_URL");
    }

    public ChatMessageToUserEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing; with false, execSQL fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor positions that readEntity reads from. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert lets SQLite assign the next
        // row id. MESSAGE_ID is UNIQUE, so a second row with the same messageId violates that
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_TO_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL UNIQUE ," + // 1: messageId
                "\"MSG_LOCAL_ID\" TEXT," + // 2: msgLocalId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 3: messageType
                "\"SEND_STATUES\" INTEGER," + // 4: sendStatues
                "\"FILE_LOCAL_PATH\" TEXT," + // 5: fileLocalPath
                "\"CONTENT\" TEXT," + // 6: content
                "\"FROM_USER_ID\" INTEGER NOT NULL ," + // 7: fromUserId
                "\"FROM_USER_ACCOUNT\" TEXT," + // 8: fromUserAccount
                "\"FROM_USER_NICK_NAME\" TEXT," + // 9: fromUserNickName
                "\"SEND_TIME\" TEXT," + // 10: sendTime
                "\"TO_USER_ID\" INTEGER NOT NULL ," + // 11: toUserId
                "\"TO_USER_ACCOUNT\" TEXT," + // 12: toUserAccount
                "\"TO_USER_NICK_NAME\" TEXT," + // 13: toUserNickName
                "\"FILE_NAME\" TEXT," + // 14: fileName
                "\"FILE_SIZE\" INTEGER," + // 15: fileSize
                "\"FILE_URL\" TEXT," + // 16: fileUrl
                "\"SCORE\" INTEGER," + // 17: score
                "\"FILE_STATUES\" INTEGER," + // 18: fileStatues
                "\"IS_FAQ\" INTEGER," + // 19: isFAQ
                "\"AVATAR_URL\" TEXT);"); // 20: avatarUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_TO_USER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database wrapper; the SQLiteStatement
     * overload below does the same for a raw Android statement, and the two must bind identical
     * indexes. Each parameter index is the Property ordinal plus one, so content (ordinal 6) goes
     * to parameter 7 and avatarUrl (ordinal 20) to parameter 21.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ChatMessageToUserEntity entity) {
        // greenDAO reuses statements, so clearing first keeps the previous entity's values out,
        // and any parameter skipped below stays NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so the AUTOINCREMENT key is generated; an id that is
        // already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters cannot return null, so the NOT NULL columns MESSAGE_ID,
        // MESSAGE_TYPE, FROM_USER_ID and TO_USER_ID are bound every time.
        stmt.bindLong(2, entity.getMessageId());

        String msgLocalId = entity.getMsgLocalId();
        if (msgLocalId != null) {
            stmt.bindString(3, msgLocalId);
        }
        stmt.bindLong(4, entity.getMessageType());

        // Wrapper values such as this Integer are bound only when non-null; otherwise the column
        // is stored as NULL.
        Integer sendStatues = entity.getSendStatues();
        if (sendStatues != null) {
            stmt.bindLong(5, sendStatues);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(6, fileLocalPath);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getFromUserId());

        String fromUserAccount = entity.getFromUserAccount();
        if (fromUserAccount != null) {
            stmt.bindString(9, fromUserAccount);
        }

        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(10, fromUserNickName);
        }

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(11, sendTime);
        }
        stmt.bindLong(12, entity.getToUserId());

        String toUserAccount = entity.getToUserAccount();
        if (toUserAccount != null) {
            stmt.bindString(13, toUserAccount);
        }

        String toUserNickName = entity.getToUserNickName();
        if (toUserNickName != null) {
            stmt.bindString(14, toUserNickName);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(15, fileName);
        }

        Integer fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(16, fileSize);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(17, fileUrl);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(18, score);
        }

        Integer fileStatues = entity.getFileStatues();
        if (fileStatues != null) {
            stmt.bindLong(19, fileStatues);
        }

        Boolean isFAQ = entity.isFAQ();
        if (isFAQ != null) {
            // Converts the Boolean to 1 or 0, the form that readEntity turns back with getShort !=
            // 0.
            stmt.bindLong(20, isFAQ ? 1L : 0L);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(21, avatarUrl);
        }
    }

    /**
     * Binds exactly the same values as the DatabaseStatement overload, index for index, for
     * callers that use an Android SQLiteStatement directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageToUserEntity entity) {
        // Clears values left over from the last entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());

        String msgLocalId = entity.getMsgLocalId();
        if (msgLocalId != null) {
            stmt.bindString(3, msgLocalId);
        }
        stmt.bindLong(4, entity.getMessageType());

        Integer sendStatues = entity.getSendStatues();
        if (sendStatues != null) {
            stmt.bindLong(5, sendStatues);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(6, fileLocalPath);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getFromUserId());

        String fromUserAccount = entity.getFromUserAccount();
        if (fromUserAccount != null) {
            stmt.bindString(9, fromUserAccount);
        }

        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(10, fromUserNickName);
        }

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(11, sendTime);
        }
        stmt.bindLong(12, entity.getToUserId());

        String toUserAccount = entity.getToUserAccount();
        if (toUserAccount != null) {
            stmt.bindString(13, toUserAccount);
        }

        String toUserNickName = entity.getToUserNickName();
        if (toUserNickName != null) {
            stmt.bindString(14, toUserNickName);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(15, fileName);
        }

        Integer fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(16, fileSize);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(17, fileUrl);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(18, score);
        }

        Integer fileStatues = entity.getFileStatues();
        if (fileStatues != null) {
            stmt.bindLong(19, fileStatues);
        }

        Boolean isFAQ = entity.isFAQ();
        if (isFAQ != null) {
            stmt.bindLong(20, isFAQ ? 1L: 0L);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(21, avatarUrl);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row, 0 for a plain query, and _id
     * sits at offset + 0. Returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity through the all-fields constructor, whose argument order must match the
     * column order. Nullable columns are checked with isNull first, because getInt and getLong
     * return 0 for NULL, while the four primitive columns are read directly. Example: with offset
     * 0, a value of 1 in column 19 gives isFAQ true, 0 gives false and NULL gives null.
     */
    @Override
    public ChatMessageToUserEntity readEntity(Cursor cursor, int offset) {
        ChatMessageToUserEntity entity = new ChatMessageToUserEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // messageId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgLocalId
                cursor.getInt(offset + 3), // messageType
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sendStatues
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileLocalPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.getInt(offset + 7), // fromUserId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUserAccount
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromUserNickName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sendTime
                cursor.getInt(offset + 11), // toUserId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // toUserAccount
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // toUserNickName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fileName
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // fileSize
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fileUrl
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // score
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // fileStatues
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isFAQ
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // avatarUrl
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the same column positions and null rules as the
     * constructor form, instead of allocating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageToUserEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setMsgLocalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageType(cursor.getInt(offset + 3));
        entity.setSendStatues(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFileLocalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromUserId(cursor.getInt(offset + 7));
        entity.setFromUserAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFromUserNickName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToUserId(cursor.getInt(offset + 11));
        entity.setToUserAccount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setToUserNickName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFileSize(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFileUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScore(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setFileStatues(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFAQ(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setAvatarUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * Receives the row id that SQLite returned for the insert; storing it in the entity lets a
     * later update or delete find the row. Example: the first insert into an empty table gets
     * rowId 1, so the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageToUserEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-tolerant: a null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(ChatMessageToUserEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getId() directly, so a null entity throws
     * NullPointerException. An entity that has not been inserted and has no id gives false.
     */
    @Override
    public boolean hasKey(ChatMessageToUserEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao write generated keys back into entities through
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
