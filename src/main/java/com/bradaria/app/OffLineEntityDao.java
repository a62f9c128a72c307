/*
 * Maps OffLineEntity objects to the OFF_LINE_ENTITY table for greenDAO's AbstractDao. Apart from
 * the autoincrement key, all seven columns are NOT NULL ints. Binding therefore fills every slot
 * except a missing id, and reading needs no null checks except for the key. The Properties
 * ordinals, the CREATE TABLE order, the cursor offsets and the bind slots all follow the same
 * sequence from id to count, so adding or moving a field means changing all four together.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.OffLineEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFF_LINE_ENTITY".
 */
public class OffLineEntityDao extends AbstractDao<OffLineEntity, Long> {

    public static final String TABLENAME = "OFF_LINE_ENTITY";

    /**
     * Properties of entity OffLineEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 equal each field's cursor column relative to the offset given to
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, int.class, "sessionId", false, "SESSION_ID");
        public final static Property ChatType = new Property(2, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property CurId = new Property(3, int.class, "curId", false, "CUR_ID");
        public final static Property PullId = new Property(4, int.class, "pullId", false, "PULL_ID");
        public final static Property StartMsgId = new Property(5, int.class, "startMsgId", false, "START_MSG_ID");
        public final static Property LastMsgId = new Property(6, int.class, "lastMsgId", false, "LAST_MSG_ID");
        public final static Property Count = new Property(7, int.class, "count", false, "COUNT");
    }

    public OffLineEntityDao(DaoConfig config) {
        super(config);
    }

    public OffLineEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so an existing table is left untouched instead of
        // causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every data column is NOT NULL, so an insert fails unless all seven int values are bound,
        // which bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SESSION_ID\" INTEGER NOT NULL," + // 1: sessionId
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 2: chatType
                "\"CUR_ID\" INTEGER NOT NULL," + // 3: curId
                "\"PULL_ID\" INTEGER NOT NULL," + // 4: pullId
                "\"START_MSG_ID\" INTEGER NOT NULL," + // 5: startMsgId
                "\"LAST_MSG_ID\" INTEGER NOT NULL," + // 6: lastMsgId
                "\"COUNT\" INTEGER NOT NULL);"); // 7: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table succeeds silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineEntity entity) {
        // The statement is reused across entities. Clearing ensures that an entity with a null id
        // leaves slot 1 as NULL rather than inheriting the previous id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With slot 1 left NULL on insert, AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
        // Slots are ordinal plus one: sessionId (ordinal 1) goes to slot 2 and count (ordinal 7)
        // to slot 8. Ints are widened to long.
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getChatType());
        stmt.bindLong(4, entity.getCurId());
        stmt.bindLong(5, entity.getPullId());
        stmt.bindLong(6, entity.getStartMsgId());
        stmt.bindLong(7, entity.getLastMsgId());
        stmt.bindLong(8, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineEntity entity) {
        // This overload binds the same eight slots into a raw SQLiteStatement. Keep it identical
        // to the DatabaseStatement version.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getChatType());
        stmt.bindLong(4, entity.getCurId());
        stmt.bindLong(5, entity.getPullId());
        stmt.bindLong(6, entity.getStartMsgId());
        stmt.bindLong(7, entity.getLastMsgId());
        stmt.bindLong(8, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, so callers can tell an unsaved row from id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OffLineEntity readEntity(Cursor cursor, int offset) {
        // Consumes eight consecutive columns from offset. With offset 0, sessionId comes from
        // column 1 and count from column 7.
        OffLineEntity entity = new OffLineEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // sessionId
                cursor.getInt(offset + 2), // chatType
                cursor.getInt(offset + 3), // curId
                cursor.getInt(offset + 4), // pullId
                cursor.getInt(offset + 5), // startMsgId
                cursor.getInt(offset + 6), // lastMsgId
                cursor.getInt(offset + 7) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OffLineEntity entity, int offset) {
        // Updates an existing instance in place from the same eight columns, in the same order as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.getInt(offset + 1));
        entity.setChatType(cursor.getInt(offset + 2));
        entity.setCurId(cursor.getInt(offset + 3));
        entity.setPullId(cursor.getInt(offset + 4));
        entity.setStartMsgId(cursor.getInt(offset + 5));
        entity.setLastMsgId(cursor.getInt(offset + 6));
        entity.setCount(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(OffLineEntity entity, long rowId) {
        // After an insert, the new row id becomes the entity's id, so later update or delete calls
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OffLineEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffLineEntity entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks this entity type as updateable for AbstractDao.
        return true;
    }

}
