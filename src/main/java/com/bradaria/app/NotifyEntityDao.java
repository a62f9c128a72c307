/*
 * Maps NotifyEntity objects to rows of the NOTIFY_ENTITY table through greenDAO's AbstractDao. The
 * five columns hold a key, two ints, optional text and a long. Their order is shared by the
 * Properties ordinals, the CREATE TABLE statement, the cursor offsets in readEntity and the
 * 1-based slots in bindValues. AbstractDao binds an entity before writing it, stores the new row
 * id after an insert, and rebuilds entities from query cursors.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.NotifyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFY_ENTITY".
 */
public class NotifyEntityDao extends AbstractDao<NotifyEntity, Long> {

    public static final String TABLENAME = "NOTIFY_ENTITY";

    /**
     * Properties of entity NotifyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's index relative to the cursor offset. Time is a long, while
         * type and count are ints.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

    public NotifyEntityDao(DaoConfig config) {
        super(config);
    }

    public NotifyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional IF NOT EXISTS makes table creation a no-op when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONTENT is the only nullable data column. TIME is NOT NULL, so it is always bound and
        // read without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TYPE\" INTEGER NOT NULL," + // 1: type
                "\"COUNT\" INTEGER NOT NULL," + // 2: count
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" INTEGER NOT NULL);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyEntity entity) {
        // Clearing first matters because the statement is reused: a null content would otherwise
        // keep the previous entity's text in slot 4.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The TYPE, COUNT and CONTENT slots take getType2, getTotalCount and getContent2. The
        // readEntity overload that refreshes an instance writes those columns back through
        // setType, setCount and setContent.
        stmt.bindLong(2, entity.getType2());
        stmt.bindLong(3, entity.getTotalCount());
        String content = entity.getContent2();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyEntity entity) {
        // This overload binds the same values into a raw SQLiteStatement and must match the
        // DatabaseStatement version.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType2());
        stmt.bindLong(3, entity.getTotalCount());
        String content = entity.getContent2();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotifyEntity readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset. For example, offset 2 takes the id from column 2
        // and time from column 6.
        NotifyEntity entity = new NotifyEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // count
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotifyEntity entity, int offset) {
        // Refreshes an existing instance field by field from the same columns the constructing
        // overload reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(NotifyEntity entity, long rowId) {
        // Stores the SQLite-assigned row id on the entity, so hasKey is true for it from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotifyEntity entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyEntity entity) {
        // Needs a non-null entity because it calls getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
