/*
 * Maps SessionEntity objects to rows of the SESSION_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates, loads and refreshes entities.
 * Each of the 25 columns has one fixed position shared by createTable, the Property ordinals, the
 * 1-based statement parameters in bindValues (ordinal plus one) and the cursor columns readEntity
 * reads (offset plus ordinal). The TOP_STATE column goes through one shared TopStateConverter in
 * both directions: a TopState becomes an integer on write and is turned back on read. createTable
 * must run before any other call touches the table.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.SessionEntity;

import com.bradaria.core.converter.TopState;
import com.bradaria.core.converter.TopStateConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION_ENTITY".
 */
public class SessionEntityDao extends AbstractDao<SessionEntity, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL; changing one without the others
     * sends statements to a different table.
     */
    public static final String TABLENAME = "SESSION_ENTITY";

    /**
     * Properties of entity SessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 24 without gaps and follow the column order in createTable, so ordinal
         * n is bound at parameter n + 1 and read at cursor offset + n; for example SessionName,
         * ordinal 4, is bound at 5 and read at offset + 4. Only Id carries the primary-key flag,
         * and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, int.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionType = new Property(2, int.class, "sessionType", false, "SESSION_TYPE");
        public final static Property ChatType = new Property(3, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property SessionName = new Property(4, String.class, "sessionName", false, "SESSION_NAME");
        public final static Property SessionAvatar = new Property(5, String.class, "sessionAvatar", false, "SESSION_AVATAR");
        public final static Property LastMessageId = new Property(6, int.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        public final static Property LastContent = new Property(7, String.class, "lastContent", false, "LAST_CONTENT");
        public final static Property LastMessageTime = new Property(8, String.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        public final static Property UnreadCount = new Property(9, int.class, "unreadCount", false, "UNREAD_COUNT");
        /**
         * Declared with the TopState type yet stored as a nullable INTEGER; the mapping between
         * the two is done by topStateConverter in bindValues and readEntity.
         */
        public final static Property TopState = new Property(10, TopState.class, "topState", false, "TOP_STATE");
        /**
         * The only non-key long column, read with getLong so values beyond the int range come back
         * intact.
         */
        public final static Property UpdateTime = new Property(11, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property SenderId = new Property(12, int.class, "senderId", false, "SENDER_ID");
        public final static Property TargetId = new Property(13, int.class, "targetId", false, "TARGET_ID");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property TeacherName = new Property(15, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property TeacherUrl = new Property(16, String.class, "teacherUrl", false, "TEACHER_URL");
        public final static Property TeacherImId = new Property(17, int.class, "teacherImId", false, "TEACHER_IM_ID");
        public final static Property Welcome = new Property(18, String.class, "welcome", false, "WELCOME");
        public final static Property ChanceId = new Property(19, int.class, "chanceId", false, "CHANCE_ID");
        public final static Property FamilyId = new Property(20, int.class, "familyId", false, "FAMILY_ID");
        public final static Property FamilyName = new Property(21, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property CurrentAllotImId = new Property(22, int.class, "currentAllotImId", false, "CURRENT_ALLOT_IM_ID");
        public final static Property ObjectId = new Property(23, int.class, "objectId", false, "OBJECT_ID");
        public final static Property SecProjName = new Property(24, String.class, "secProjName", false, "SEC_PROJ_NAME");
    }

    /**
     * One instance serves both bindValues overloads and both readEntity methods, and it is only
     * handed non-null values: a null TopState leaves its parameter unbound, and a SQL NULL is read
     * back as null without calling it.
     */
    private final TopStateConverter topStateConverter = new TopStateConverter();

    /**
     * The config supplies the database and column metadata that the base class uses to build and
     * cache its statements.
     */
    public SessionEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also hands the owning DaoSession to the base class.
     */
    public SessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix makes the statement do nothing on an existing table
        // instead of failing; when it is false, running it twice fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order is the contract with Properties, bindValues and readEntity, so
        // inserting a column in the middle shifts every later index in all of them. NOT NULL is
        // set only on columns backed by primitive fields, which bindValues always binds; TEXT
        // columns and TOP_STATE accept NULL. _id is INTEGER PRIMARY KEY, so it aliases the SQLite
        // rowid, and AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SESSION_ID\" INTEGER NOT NULL," + // 1: sessionId
                "\"SESSION_TYPE\" INTEGER NOT NULL," + // 2: sessionType
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 3: chatType
                "\"SESSION_NAME\" TEXT," + // 4: sessionName
                "\"SESSION_AVATAR\" TEXT," + // 5: sessionAvatar
                "\"LAST_MESSAGE_ID\" INTEGER NOT NULL," + // 6: lastMessageId
                "\"LAST_CONTENT\" TEXT," + // 7: lastContent
                "\"LAST_MESSAGE_TIME\" TEXT," + // 8: lastMessageTime
                "\"UNREAD_COUNT\" INTEGER NOT NULL," + // 9: unreadCount
                "\"TOP_STATE\" INTEGER," + // 10: topState
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 11: updateTime
                "\"SENDER_ID\" INTEGER NOT NULL," + // 12: senderId
                "\"TARGET_ID\" INTEGER NOT NULL," + // 13: targetId
                "\"STATUS\" INTEGER NOT NULL," + // 14: status
                "\"TEACHER_NAME\" TEXT," + // 15: teacherName
                "\"TEACHER_URL\" TEXT," + // 16: teacherUrl
                "\"TEACHER_IM_ID\" INTEGER NOT NULL," + // 17: teacherImId
                "\"WELCOME\" TEXT," + // 18: welcome
                "\"CHANCE_ID\" INTEGER NOT NULL," + // 19: chanceId
                "\"FAMILY_ID\" INTEGER NOT NULL," + // 20: familyId
                "\"FAMILY_NAME\" TEXT," + // 21: familyName
                "\"CURRENT_ALLOT_IM_ID\" INTEGER NOT NULL," + // 22: currentAllotImId
                "\"OBJECT_ID\" INTEGER NOT NULL," + // 23: objectId
                "\"SEC_PROJ_NAME\" TEXT);"); // 24: secProjName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails in execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper; the SQLiteStatement overload below repeats the same steps, and the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionEntity entity) {
        // Statements are cached and reused across entities, and null fields are skipped rather
        // than bound as NULL. Clearing first resets every parameter to NULL, so a null field here
        // cannot inherit the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which SQLite turns into a new rowid on insert; an
        // id that is set is written as is and becomes the row's key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters are bound unconditionally to match their NOT NULL columns, so an
        // unset field is stored as 0.
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getChatType());

        String sessionName = entity.getSessionName();
        if (sessionName != null) {
            stmt.bindString(5, sessionName);
        }

        String sessionAvatar = entity.getSessionAvatar();
        if (sessionAvatar != null) {
            stmt.bindString(6, sessionAvatar);
        }
        stmt.bindLong(7, entity.getLastMessageId());

        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(8, lastContent);
        }

        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(9, lastMessageTime);
        }
        stmt.bindLong(10, entity.getUnreadCount());

        TopState topState = entity.getTopState();
        // The TopState is converted to its integer form only when present; a null TopState leaves
        // parameter 11 NULL, which readEntity maps back to null.
        if (topState != null) {
            stmt.bindLong(11, topStateConverter.convertToDatabaseValue(topState));
        }
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getSenderId());
        stmt.bindLong(14, entity.getTargetId());
        stmt.bindLong(15, entity.getStatus());

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(16, teacherName);
        }

        String teacherUrl = entity.getTeacherUrl();
        if (teacherUrl != null) {
            stmt.bindString(17, teacherUrl);
        }
        stmt.bindLong(18, entity.getTeacherImId());

        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.bindString(19, welcome);
        }
        stmt.bindLong(20, entity.getChanceId());
        stmt.bindLong(21, entity.getFamilyId());

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(22, familyName);
        }
        stmt.bindLong(23, entity.getCurrentAllotImId());
        stmt.bindLong(24, entity.getObjectId());

        String secProjName = entity.getSecProjName();
        if (secProjName != null) {
            stmt.bindString(25, secProjName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for base-class paths that hold a raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionEntity entity) {
        // Needed for the same reason as above, because the skipped nulls rely on this reset.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getChatType());

        String sessionName = entity.getSessionName();
        if (sessionName != null) {
            stmt.bindString(5, sessionName);
        }

        String sessionAvatar = entity.getSessionAvatar();
        if (sessionAvatar != null) {
            stmt.bindString(6, sessionAvatar);
        }
        stmt.bindLong(7, entity.getLastMessageId());

        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(8, lastContent);
        }

        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(9, lastMessageTime);
        }
        stmt.bindLong(10, entity.getUnreadCount());

        TopState topState = entity.getTopState();
        if (topState != null) {
            stmt.bindLong(11, topStateConverter.convertToDatabaseValue(topState));
        }
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getSenderId());
        stmt.bindLong(14, entity.getTargetId());
        stmt.bindLong(15, entity.getStatus());

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(16, teacherName);
        }

        String teacherUrl = entity.getTeacherUrl();
        if (teacherUrl != null) {
            stmt.bindString(17, teacherUrl);
        }
        stmt.bindLong(18, entity.getTeacherImId());

        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.bindString(19, welcome);
        }
        stmt.bindLong(20, entity.getChanceId());
        stmt.bindLong(21, entity.getFamilyId());

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(22, familyName);
        }
        stmt.bindLong(23, entity.getCurrentAllotImId());
        stmt.bindLong(24, entity.getObjectId());

        String secProjName = entity.getSecProjName();
        if (secProjName != null) {
            stmt.bindString(25, secProjName);
        }
    }

    /**
     * Reads only the key column, checking isNull first so a NULL _id gives null instead of a
     * number from getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one row by reading column offset + n for ordinal n. The offset lets
     * the base class read this entity from a row whose columns start further in; for example, at
     * offset 3 SESSION_NAME is read from cursor column 7.
     */
    @Override
    public SessionEntity readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, which the entity constructor's parameter list
        // must match. Nullable columns are checked with isNull first so that SQL NULL becomes Java
        // null, while NOT NULL int columns are read directly.
        SessionEntity entity = new SessionEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // sessionId
                cursor.getInt(offset + 2), // sessionType
                cursor.getInt(offset + 3), // chatType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sessionName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sessionAvatar
                cursor.getInt(offset + 6), // lastMessageId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastContent
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastMessageTime
                cursor.getInt(offset + 9), // unreadCount
                cursor.isNull(offset + 10) ? null : topStateConverter.convertToEntityProperty(cursor.getInt(offset + 10)), // topState
                cursor.getLong(offset + 11), // updateTime
                cursor.getInt(offset + 12), // senderId
                cursor.getInt(offset + 13), // targetId
                cursor.getInt(offset + 14), // status
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // teacherName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // teacherUrl
                cursor.getInt(offset + 17), // teacherImId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // welcome
                cursor.getInt(offset + 19), // chanceId
                cursor.getInt(offset + 20), // familyId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // familyName
                cursor.getInt(offset + 22), // currentAllotImId
                cursor.getInt(offset + 23), // objectId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // secProjName
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the row, using the same offsets and null
     * handling as the constructor form; greenDAO uses this when an already loaded entity is
     * refreshed.
     */
    @Override
    public void readEntity(Cursor cursor, SessionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.getInt(offset + 1));
        entity.setSessionType(cursor.getInt(offset + 2));
        entity.setChatType(cursor.getInt(offset + 3));
        entity.setSessionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSessionAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastMessageId(cursor.getInt(offset + 6));
        entity.setLastContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastMessageTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnreadCount(cursor.getInt(offset + 9));
        // TOP_STATE is read as an int and converted only when it is not NULL, mirroring the write
        // path in bindValues.
        entity.setTopState(cursor.isNull(offset + 10) ? null : topStateConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setSenderId(cursor.getInt(offset + 12));
        entity.setTargetId(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setTeacherName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTeacherUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTeacherImId(cursor.getInt(offset + 17));
        entity.setWelcome(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChanceId(cursor.getInt(offset + 19));
        entity.setFamilyId(cursor.getInt(offset + 20));
        entity.setFamilyName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCurrentAllotImId(cursor.getInt(offset + 22));
        entity.setObjectId(cursor.getInt(offset + 23));
        entity.setSecProjName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * Called after an insert with the row id that SQLite returned. Because _id aliases the rowid,
     * that number is the key, and storing it on the entity lets later updates and deletes find the
     * row. Example: inserting into a newly created table with a null id gives rowId 1, so getId()
     * then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(SessionEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted, so the result alone cannot
     * tell the two apart.
     */
    @Override
    public Long getKey(SessionEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity without a null check, so the argument must be
     * non-null; true means the entity already carries an id.
     */
    @Override
    public boolean hasKey(SessionEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class the entity has setters, so it writes keys back through
     * updateKeyAfterInsert and may refresh instances in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
