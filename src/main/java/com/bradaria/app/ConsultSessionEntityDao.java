/*
 * Stores ConsultSessionEntity objects as rows of a 29-column SQLite table and reads them back,
 * keyed by a nullable Long in the "_id" column. createTable and dropTable manage the table itself.
 * The two bindValues overloads write an entity's fields into a prepared statement, and the two
 * readEntity overloads and readKey read a cursor row back into an entity. updateKeyAfterInsert
 * copies the new row id into the entity. Property ordinals, statement bind positions (ordinal + 1)
 * and cursor offsets (offset + ordinal) must all follow the column order in createTable. TopState
 * goes through a converter shared by every read and write path.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.ConsultSessionEntity;

import com.bradaria.core.converter.TopState;
import com.bradaria.core.converter.TopStateConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONSULT_SESSION_ENTITY".
 */
public class ConsultSessionEntityDao extends AbstractDao<ConsultSessionEntity, Long> {

    /**
     * Must equal the quoted table name used in the CREATE and DROP statements below; queries built
     * from Properties refer to this table.
     */
    public static final String TABLENAME = "CONSULT_SESSION_ENTITY";

    /**
     * Properties of entity ConsultSessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position. Id is at ordinal 0, is flagged as
         * the primary key and maps to "_id". Being a Long, it can be null for an entity that has
         * not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, int.class, "orderId", false, "ORDER_ID");
        public final static Property SessionId = new Property(2, int.class, "sessionId", false, "SESSION_ID");
        public final static Property TargetId = new Property(3, int.class, "targetId", false, "TARGET_ID");
        public final static Property ConsultSessionId = new Property(4, int.class, "consultSessionId", false, "CONSULT_SESSION_ID");
        public final static Property ChatType = new Property(5, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property SessionType = new Property(6, int.class, "sessionType", false, "SESSION_TYPE");
        public final static Property SessionStatus = new Property(7, int.class, "sessionStatus", false, "SESSION_STATUS");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property OtherImId = new Property(9, int.class, "otherImId", false, "OTHER_IM_ID");
        public final static Property OtherIdentity = new Property(10, int.class, "otherIdentity", false, "OTHER_IDENTITY");
        public final static Property LastMessageId = new Property(11, int.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        /**
         * String-typed properties map to TEXT columns without NOT NULL, so they may hold null.
         * Every read and write path checks them for null, unlike the int columns.
         */
        public final static Property LastMessage = new Property(12, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property LastMessageTime = new Property(13, String.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        public final static Property UnreadCount = new Property(14, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property ExtraUnreadCount = new Property(15, int.class, "extraUnreadCount", false, "EXTRA_UNREAD_COUNT");
        /**
         * Typed as TopState, not int. It is stored as a nullable INTEGER through
         * topStateConverter, so it is the one non-String field whose column may be NULL.
         */
        public final static Property TopState = new Property(16, TopState.class, "topState", false, "TOP_STATE");
        /**
         * The only long-typed data column. It is bound with bindLong and read with getLong, so
         * values beyond the int range survive; the int columns are read back with getInt.
         */
        public final static Property UpdateTime = new Property(17, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property TeacherName = new Property(18, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property TeacherUrl = new Property(19, String.class, "teacherUrl", false, "TEACHER_URL");
        public final static Property TeacherImId = new Property(20, int.class, "teacherImId", false, "TEACHER_IM_ID");
        public final static Property CurrentAllotImId = new Property(21, int.class, "currentAllotImId", false, "CURRENT_ALLOT_IM_ID");
        public final static Property Welcome = new Property(22, String.class, "welcome", false, "WELCOME");
        public final static Property ChanceId = new Property(23, int.class, "chanceId", false, "CHANCE_ID");
        public final static Property FamilyId = new Property(24, int.class, "familyId", false, "FAMILY_ID");
        public final static Property FamilyName = new Property(25, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property ObjectId = new Property(26, int.class, "objectId", false, "OBJECT_ID");
        public final static Property SecProjName = new Property(27, String.class, "secProjName", false, "SEC_PROJ_NAME");
        /**
         * Ordinal 28 is the last, giving 29 columns. A new column needs the next ordinal plus
         * matching edits in createTable, both bindValues overloads and both readEntity overloads.
         * createTable with IF NOT EXISTS leaves an existing table without the new column.
         */
        public final static Property Json = new Property(28, String.class, "json", false, "JSON");
    }

    /**
     * One converter instance per DAO. Both bindValues overloads turn a TopState into the integer
     * bound for TOP_STATE, and both readEntity overloads turn the stored integer back.
     */
    private final TopStateConverter topStateConverter = new TopStateConverter();

    /**
     * Builds the DAO without a session, from a DaoConfig that already describes this table.
     */
    public ConsultSessionEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Form used by DaoSession, which passes its own cloned DaoConfig and itself so the DAO works
     * inside that session.
     */
    public ConsultSessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table is a no-op. With false, SQLite
        // fails the statement if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here sets every position used below. Primitive-backed columns are NOT NULL,
        // while TEXT columns and TOP_STATE accept NULL. That matches the null checks in bindValues
        // and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"CONSULT_SESSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL," + // 1: orderId
                "\"SESSION_ID\" INTEGER NOT NULL," + // 2: sessionId
                "\"TARGET_ID\" INTEGER NOT NULL," + // 3: targetId
                "\"CONSULT_SESSION_ID\" INTEGER NOT NULL," + // 4: consultSessionId
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 5: chatType
                "\"SESSION_TYPE\" INTEGER NOT NULL," + // 6: sessionType
                "\"SESSION_STATUS\" INTEGER NOT NULL," + // 7: sessionStatus
                "\"STATUS\" INTEGER NOT NULL," + // 8: status
                "\"OTHER_IM_ID\" INTEGER NOT NULL," + // 9: otherImId
                "\"OTHER_IDENTITY\" INTEGER NOT NULL," + // 10: otherIdentity
                "\"LAST_MESSAGE_ID\" INTEGER NOT NULL," + // 11: lastMessageId
                "\"LAST_MESSAGE\" TEXT," + // 12: lastMessage
                "\"LAST_MESSAGE_TIME\" TEXT," + // 13: lastMessageTime
                "\"UNREAD_COUNT\" INTEGER NOT NULL," + // 14: unreadCount
                "\"EXTRA_UNREAD_COUNT\" INTEGER NOT NULL," + // 15: extraUnreadCount
                "\"TOP_STATE\" INTEGER," + // 16: topState
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 17: updateTime
                "\"TEACHER_NAME\" TEXT," + // 18: teacherName
                "\"TEACHER_URL\" TEXT," + // 19: teacherUrl
                "\"TEACHER_IM_ID\" INTEGER NOT NULL," + // 20: teacherImId
                "\"CURRENT_ALLOT_IM_ID\" INTEGER NOT NULL," + // 21: currentAllotImId
                "\"WELCOME\" TEXT," + // 22: welcome
                "\"CHANCE_ID\" INTEGER NOT NULL," + // 23: chanceId
                "\"FAMILY_ID\" INTEGER NOT NULL," + // 24: familyId
                "\"FAMILY_NAME\" TEXT," + // 25: familyName
                "\"OBJECT_ID\" INTEGER NOT NULL," + // 26: objectId
                "\"SEC_PROJ_NAME\" TEXT," + // 27: secProjName
                "\"JSON\" TEXT);"); // 28: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing. With false, SQLite
        // fails the statement for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONSULT_SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConsultSessionEntity entity) {
        // Clears the values left from a previous entity on a reused statement. Any nullable field
        // skipped below then stays NULL. Without this, a null lastMessage would silently reuse the
        // prior row's text.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so it is NULL and SQLite assigns the next key for
        // the INTEGER PRIMARY KEY AUTOINCREMENT column. A set id, such as 7, is bound and targets
        // row 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters can never be null, so these are bound unconditionally. Each value
        // is widened to long for bindLong; position n corresponds to Property ordinal n − 1.
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getSessionId());
        stmt.bindLong(4, entity.getTargetId());
        stmt.bindLong(5, entity.getConsultSessionId());
        stmt.bindLong(6, entity.getChatType());
        stmt.bindLong(7, entity.getSessionType());
        stmt.bindLong(8, entity.getSessionStatus());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getOtherImId());
        stmt.bindLong(11, entity.getOtherIdentity());
        stmt.bindLong(12, entity.getLastMessageId());

        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(13, lastMessage);
        }

        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(14, lastMessageTime);
        }
        stmt.bindLong(15, entity.getUnreadCount());
        stmt.bindLong(16, entity.getExtraUnreadCount());

        // A null TopState leaves parameter 17 NULL. readEntity then maps that NULL back to null
        // rather than passing it to the converter.
        TopState topState = entity.getTopState();
        if (topState != null) {
            stmt.bindLong(17, topStateConverter.convertToDatabaseValue(topState));
        }
        // Bound as a full long, matching the getLong used when reading UPDATE_TIME.
        stmt.bindLong(18, entity.getUpdateTime());

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(19, teacherName);
        }

        String teacherUrl = entity.getTeacherUrl();
        if (teacherUrl != null) {
            stmt.bindString(20, teacherUrl);
        }
        stmt.bindLong(21, entity.getTeacherImId());
        stmt.bindLong(22, entity.getCurrentAllotImId());

        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.bindString(23, welcome);
        }
        stmt.bindLong(24, entity.getChanceId());
        stmt.bindLong(25, entity.getFamilyId());

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(26, familyName);
        }
        stmt.bindLong(27, entity.getObjectId());

        String secProjName = entity.getSecProjName();
        if (secProjName != null) {
            stmt.bindString(28, secProjName);
        }

        String json = entity.getJson();
        if (json != null) {
            // Position 29 is the last parameter and matches JSON at ordinal 28. A new column would
            // take position 30 in both overloads.
            stmt.bindString(29, json);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement. Both must
     * stay identical in positions and null handling, or rows written by the two paths would
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConsultSessionEntity entity) {
        // Clears stale values for the same reason as the other overload, so skipped nullable
        // fields become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getSessionId());
        stmt.bindLong(4, entity.getTargetId());
        stmt.bindLong(5, entity.getConsultSessionId());
        stmt.bindLong(6, entity.getChatType());
        stmt.bindLong(7, entity.getSessionType());
        stmt.bindLong(8, entity.getSessionStatus());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getOtherImId());
        stmt.bindLong(11, entity.getOtherIdentity());
        stmt.bindLong(12, entity.getLastMessageId());

        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(13, lastMessage);
        }

        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(14, lastMessageTime);
        }
        stmt.bindLong(15, entity.getUnreadCount());
        stmt.bindLong(16, entity.getExtraUnreadCount());

        // Null-checked before conversion, exactly as in the other overload.
        TopState topState = entity.getTopState();
        if (topState != null) {
            stmt.bindLong(17, topStateConverter.convertToDatabaseValue(topState));
        }
        stmt.bindLong(18, entity.getUpdateTime());

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(19, teacherName);
        }

        String teacherUrl = entity.getTeacherUrl();
        if (teacherUrl != null) {
            stmt.bindString(20, teacherUrl);
        }
        stmt.bindLong(21, entity.getTeacherImId());
        stmt.bindLong(22, entity.getCurrentAllotImId());

        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.bindString(23, welcome);
        }
        stmt.bindLong(24, entity.getChanceId());
        stmt.bindLong(25, entity.getFamilyId());

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(26, familyName);
        }
        stmt.bindLong(27, entity.getObjectId());

        String secProjName = entity.getSecProjName();
        if (secProjName != null) {
            stmt.bindString(28, secProjName);
        }

        String json = entity.getJson();
        if (json != null) {
            // Final binding, at position 29, mirroring the other overload.
            stmt.bindString(29, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin. For example, at
        // offset 0 the key is read from column 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConsultSessionEntity readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the same order as the columns, each at offset + ordinal. For
        // example, with offset 3, topState comes from column 19. Nullable columns check isNull
        // first, because getInt on a NULL would give 0 and getString would give null. TOP_STATE is
        // converted only when non-null.
        ConsultSessionEntity entity = new ConsultSessionEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // orderId
                cursor.getInt(offset + 2), // sessionId
                cursor.getInt(offset + 3), // targetId
                cursor.getInt(offset + 4), // consultSessionId
                cursor.getInt(offset + 5), // chatType
                cursor.getInt(offset + 6), // sessionType
                cursor.getInt(offset + 7), // sessionStatus
                cursor.getInt(offset + 8), // status
                cursor.getInt(offset + 9), // otherImId
                cursor.getInt(offset + 10), // otherIdentity
                cursor.getInt(offset + 11), // lastMessageId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lastMessage
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastMessageTime
                cursor.getInt(offset + 14), // unreadCount
                cursor.getInt(offset + 15), // extraUnreadCount
                cursor.isNull(offset + 16) ? null : topStateConverter.convertToEntityProperty(cursor.getInt(offset + 16)), // topState
                cursor.getLong(offset + 17), // updateTime
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // teacherName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // teacherUrl
                cursor.getInt(offset + 20), // teacherImId
                cursor.getInt(offset + 21), // currentAllotImId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // welcome
                cursor.getInt(offset + 23), // chanceId
                cursor.getInt(offset + 24), // familyId
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // familyName
                cursor.getInt(offset + 26), // objectId
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // secProjName
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConsultSessionEntity entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based readEntity. It overwrites every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getInt(offset + 1));
        entity.setSessionId(cursor.getInt(offset + 2));
        entity.setTargetId(cursor.getInt(offset + 3));
        entity.setConsultSessionId(cursor.getInt(offset + 4));
        entity.setChatType(cursor.getInt(offset + 5));
        entity.setSessionType(cursor.getInt(offset + 6));
        entity.setSessionStatus(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setOtherImId(cursor.getInt(offset + 9));
        entity.setOtherIdentity(cursor.getInt(offset + 10));
        entity.setLastMessageId(cursor.getInt(offset + 11));
        entity.setLastMessage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastMessageTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUnreadCount(cursor.getInt(offset + 14));
        entity.setExtraUnreadCount(cursor.getInt(offset + 15));
        // A NULL TOP_STATE sets topState to null. Otherwise the stored int is turned back into a
        // TopState by the shared converter.
        entity.setTopState(cursor.isNull(offset + 16) ? null : topStateConverter.convertToEntityProperty(cursor.getInt(offset + 16)));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        entity.setTeacherName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTeacherUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTeacherImId(cursor.getInt(offset + 20));
        entity.setCurrentAllotImId(cursor.getInt(offset + 21));
        entity.setWelcome(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setChanceId(cursor.getInt(offset + 23));
        entity.setFamilyId(cursor.getInt(offset + 24));
        entity.setFamilyName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setObjectId(cursor.getInt(offset + 26));
        entity.setSecProjName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setJson(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConsultSessionEntity entity, long rowId) {
        // Stores SQLite's new row id on the entity and returns it as the key. For example,
        // inserting an entity with a null id that lands in row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConsultSessionEntity entity) {
        // Accepts null and returns null for it. For an entity that was never inserted, the result
        // is also null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConsultSessionEntity entity) {
        // True only once the entity has an id, for example after updateKeyAfterInsert or when it
        // was read from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable, which the setter-based readEntity overload
        // depends on.
        return true;
    }

}
