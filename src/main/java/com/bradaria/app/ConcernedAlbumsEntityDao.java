/*
 * Stores album records in the table CONCERNED_ALBUMS_ENTITY for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into statement parameters 1 to 12, and
 * readKey and readEntity load rows back from a cursor at a given column offset. Every column
 * except the _id key is nullable, so each wrapper value is bound only when non-null and read back
 * as null when its column is NULL. The id that SQLite assigns on insert is written into the entity
 * as its Long key.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;

import org.greenrobot.greendao.Property;

public class ConcernedAlbumsEntityDao extends org.greenrobot.greendao.AbstractDao<ConcernedAlbumsEntity, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "CONCERNED_ALBUMS_ENTITY";

    /**
     * Properties of entity ConcernedAlbumsEntity.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 equal the column positions in createTable and the cursor offsets; only
         * Id is the primary key, kept in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every non-key property uses a wrapper type, so none of these columns is declared NOT
         * NULL.
         */
        public final static Property AlbumParentId = new Property(1, Integer.class, "albumParentId", false, "ALBUM_PARENT_ID");
        public final static Property AlbumChildId = new Property(2, Integer.class, "albumChildId", false, "ALBUM_CHILD_ID");
        public final static Property AlbumIcon = new Property(3, String.class, "albumIcon", false, "ALBUM_ICON");
        public final static Property AlbumName = new Property(4, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property AlbumDesp = new Property(5, String.class, "albumDesp", false, "ALBUM_DESP");
        public final static Property AlbumMasterTotalNum = new Property(6, Integer.class, "albumMasterTotalNum", false, "ALBUM_MASTER_TOTAL_NUM");
        public final static Property AlbumReplyTotalNum = new Property(7, Integer.class, "albumReplyTotalNum", false, "ALBUM_REPLY_TOTAL_NUM");
        public final static Property AlbumNewMasterNum = new Property(8, Integer.class, "albumNewMasterNum", false, "ALBUM_NEW_MASTER_NUM");
        public final static Property AlbumParentName = new Property(9, String.class, "albumParentName", false, "ALBUM_PARENT_NAME");
        public final static Property IsMyMajor = new Property(10, Integer.class, "isMyMajor", false, "IS_MY_MAJOR");
        public final static Property AlbumFavFlag = new Property(11, Integer.class, "albumFavFlag", false, "ALBUM_FAV_FLAG");
    }

    public ConcernedAlbumsEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, execSQL fails if the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT and no other column has constraints, so rows
        // with repeated album values are all accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CONCERNED_ALBUMS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALBUM_PARENT_ID\" INTEGER," + // 1: albumParentId
                "\"ALBUM_CHILD_ID\" INTEGER," + // 2: albumChildId
                "\"ALBUM_ICON\" TEXT," + // 3: albumIcon
                "\"ALBUM_NAME\" TEXT," + // 4: albumName
                "\"ALBUM_DESP\" TEXT," + // 5: albumDesp
                "\"ALBUM_MASTER_TOTAL_NUM\" INTEGER," + // 6: albumMasterTotalNum
                "\"ALBUM_REPLY_TOTAL_NUM\" INTEGER," + // 7: albumReplyTotalNum
                "\"ALBUM_NEW_MASTER_NUM\" INTEGER," + // 8: albumNewMasterNum
                "\"ALBUM_PARENT_NAME\" TEXT," + // 9: albumParentName
                "\"IS_MY_MAJOR\" INTEGER," + // 10: isMyMajor
                "\"ALBUM_FAV_FLAG\" INTEGER);"); // 11: albumFavFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCERNED_ALBUMS_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Each parameter index is the column position plus one: ALBUM_PARENT_ID is position 1 and
     * parameter 2, and ALBUM_FAV_FLAG is position 11 and parameter 12. Each index is filled from
     * the getter called in that step, and the SQLiteStatement overload below must use the same
     * getter for each index.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ConcernedAlbumsEntity entity) {
        // Clears the reused statement so values from an earlier entity cannot leak into the
        // parameters skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable value is skipped when null, which leaves its parameter NULL after
        // clearBindings.
        Integer albumParentId = entity.getTargetId();
        if (albumParentId != null) {
            stmt.bindLong(2, albumParentId);
        }

        Integer albumChildId = entity.getType();
        if (albumChildId != null) {
            stmt.bindLong(3, albumChildId);
        }

        String albumIcon = entity.getAlbumImage();
        if (albumIcon != null) {
            stmt.bindString(4, albumIcon);
        }

        String albumName = entity.getName();
        if (albumName != null) {
            stmt.bindString(5, albumName);
        }

        String albumDesp = entity.getGroupName();
        if (albumDesp != null) {
            stmt.bindString(6, albumDesp);
        }

        Integer albumMasterTotalNum = entity.getCount();
        if (albumMasterTotalNum != null) {
            stmt.bindLong(7, albumMasterTotalNum);
        }

        Integer albumReplyTotalNum = entity.getSortOrder();
        if (albumReplyTotalNum != null) {
            stmt.bindLong(8, albumReplyTotalNum);
        }

        Integer albumNewMasterNum = entity.getStatus();
        if (albumNewMasterNum != null) {
            stmt.bindLong(9, albumNewMasterNum);
        }

        String albumParentName = entity.getRemark();
        if (albumParentName != null) {
            stmt.bindString(10, albumParentName);
        }

        Integer isMyMajor = entity.getPosition();
        if (isMyMajor != null) {
            stmt.bindLong(11, isMyMajor);
        }

        Integer albumFavFlag = entity.getFlag();
        if (albumFavFlag != null) {
            stmt.bindLong(12, albumFavFlag);
        }
    }

    /**
     * Android SQLiteStatement version that binds the same twelve parameters as the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConcernedAlbumsEntity entity) {
        // Resets earlier bindings so skipped parameters end up NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer albumParentId = entity.getTargetId();
        if (albumParentId != null) {
            stmt.bindLong(2, albumParentId);
        }

        Integer albumChildId = entity.getType();
        if (albumChildId != null) {
            stmt.bindLong(3, albumChildId);
        }

        String albumIcon = entity.getAlbumImage();
        if (albumIcon != null) {
            stmt.bindString(4, albumIcon);
        }

        String albumName = entity.getName();
        if (albumName != null) {
            stmt.bindString(5, albumName);
        }

        String albumDesp = entity.getGroupName();
        if (albumDesp != null) {
            stmt.bindString(6, albumDesp);
        }

        Integer albumMasterTotalNum = entity.getCount();
        if (albumMasterTotalNum != null) {
            stmt.bindLong(7, albumMasterTotalNum);
        }

        Integer albumReplyTotalNum = entity.getSortOrder();
        if (albumReplyTotalNum != null) {
            stmt.bindLong(8, albumReplyTotalNum);
        }

        Integer albumNewMasterNum = entity.getStatus();
        if (albumNewMasterNum != null) {
            stmt.bindLong(9, albumNewMasterNum);
        }

        String albumParentName = entity.getRemark();
        if (albumParentName != null) {
            stmt.bindString(10, albumParentName);
        }

        Integer isMyMajor = entity.getPosition();
        if (isMyMajor != null) {
            stmt.bindLong(11, isMyMajor);
        }

        Integer albumFavFlag = entity.getFlag();
        if (albumFavFlag != null) {
            stmt.bindLong(12, albumFavFlag);
        }
    }

    /**
     * Reads the key from offset + 0, where offset is the first column of this entity in the cursor
     * row; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Passes the twelve columns, in position order, to the entity's all-fields constructor; any
     * NULL column becomes a null argument rather than the 0 that getInt would return. Example: a
     * row with only _id 7 set yields an entity with id 7 and every other field null.
     */
    @Override
    public ConcernedAlbumsEntity readEntity(Cursor cursor, int offset) {
        ConcernedAlbumsEntity entity = new ConcernedAlbumsEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // albumParentId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // albumChildId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // albumIcon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // albumName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // albumDesp
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // albumMasterTotalNum
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // albumReplyTotalNum
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // albumNewMasterNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // albumParentName
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isMyMajor
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // albumFavFlag
        );
        return entity;
    }

    /**
     * Fills an existing entity from positions offset + 0 to offset + 11 through the setter called
     * in each step, setting null wherever the column is NULL, instead of creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, ConcernedAlbumsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSortOrder(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAlbumImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
    }

    /**
     * Writes the row id from the insert into the entity, so later updates and deletes address that
     * row; for example, a rowId of 12 makes getId() return 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(ConcernedAlbumsEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(ConcernedAlbumsEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId() on the entity without a null check, so a null entity throws
     * NullPointerException; an entity without an id gives false.
     */
    @Override
    public boolean hasKey(ConcernedAlbumsEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that inserted entities can take their generated key through
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
