/*
 * Maps GroupBulletinEntity objects to rows of GROUP_BULLETIN_ENTITY and back for greenDAO. The
 * Properties ordinals, the CREATE TABLE columns, the bind indices and the cursor reads all follow
 * one column order, from _id at 0 to UPDATE_TIME at 9. A statement parameter is that index plus
 * one; a cursor column is that index plus the caller's offset. The id is a nullable Long, so an
 * entity without one is inserted with a NULL key, SQLite assigns the id, and updateKeyAfterInsert
 * writes it back into the entity.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_BULLETIN_ENTITY".
 */
public class GroupBulletinEntityDao extends AbstractDao<GroupBulletinEntity, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_BULLETIN_ENTITY";

    /**
     * Properties of entity GroupBulletinEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal. true marks the primary key, and
         * "_id" is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "GROUP_ID");
        public final static Property Announcement = new Property(2, String.class, "announcement", false, "ANNOUNCEMENT");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Flags = new Property(4, int.class, "flags", false, "FLAGS");
        public final static Property CreatorId = new Property(5, int.class, "creatorId", false, "CREATOR_ID");
        public final static Property PublisherId = new Property(6, int.class, "publisherId", false, "PUBLISHER_ID");
        public final static Property UserId = new Property(7, int.class, "userId", false, "USER_ID");
        public final static Property PublishTime = new Property(8, String.class, "publishTime", false, "PUBLISH_TIME");
        /**
         * updateTime is a primitive long and is never null, in line with its NOT NULL column.
         */
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public GroupBulletinEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupBulletinEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BULLETIN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL," + // 1: groupId
                "\"ANNOUNCEMENT\" TEXT," + // 2: announcement
                "\"CONTENT\" TEXT," + // 3: content
                "\"FLAGS\" INTEGER NOT NULL," + // 4: flags
                "\"CREATOR_ID\" INTEGER NOT NULL," + // 5: creatorId
                "\"PUBLISHER_ID\" INTEGER NOT NULL," + // 6: publisherId
                "\"USER_ID\" INTEGER NOT NULL," + // 7: userId
                "\"PUBLISH_TIME\" TEXT," + // 8: publishTime
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 9: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BULLETIN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBulletinEntity entity) {
        // Null fields are skipped below rather than bound. Clearing first leaves those parameters
        // as SQL NULL instead of keeping a value from the previous entity bound to a reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL, and the AUTOINCREMENT key has SQLite assign a
        // new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int getters are bound with bindLong, which widens them without loss.
        stmt.bindLong(2, entity.getGroupId());

        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(3, announcement);
        }

        String content = entity.getContent();
        if (content != null) {
            // Parameter 4 is column ordinal 3. readEntity reads the same value back at offset + 3.
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getFlags());
        stmt.bindLong(6, entity.getCreatorId());
        stmt.bindLong(7, entity.getPublisherId());
        stmt.bindLong(8, entity.getUserId());

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(9, publishTime);
        }
        // Parameter 10 is the last column, so the statement needs exactly ten placeholders.
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBulletinEntity entity) {
        // Same bindings as the DatabaseStatement version, but for a raw SQLiteStatement. A change
        // to one must be made to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());

        String announcement = entity.getAnnouncement();
        if (announcement != null) {
            stmt.bindString(3, announcement);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getFlags());
        stmt.bindLong(6, entity.getCreatorId());
        stmt.bindLong(7, entity.getPublisherId());
        stmt.bindLong(8, entity.getUserId());

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(9, publishTime);
        }
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is checked for NULL, so an unset id comes back as null and not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupBulletinEntity readEntity(Cursor cursor, int offset) {
        // Nullable TEXT and key columns are tested with isNull. NOT NULL integer columns are read
        // directly, so a NULL there would come back as 0.
        GroupBulletinEntity entity = new GroupBulletinEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // announcement
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.getInt(offset + 4), // flags
                cursor.getInt(offset + 5), // creatorId
                cursor.getInt(offset + 6), // publisherId
                cursor.getInt(offset + 7), // userId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // publishTime
                cursor.getLong(offset + 9) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupBulletinEntity entity, int offset) {
        // Fills an existing entity in place, with the same column reads as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setAnnouncement(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFlags(cursor.getInt(offset + 4));
        entity.setCreatorId(cursor.getInt(offset + 5));
        entity.setPublisherId(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getInt(offset + 7));
        entity.setPublishTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupBulletinEntity entity, long rowId) {
        // rowId is the SQLite row id, and for an INTEGER PRIMARY KEY column it equals _id. The
        // entity is updated so a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupBulletinEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupBulletinEntity entity) {
        // A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be written back with UPDATE using their key.
        return true;
    }

}
