/*
 * Maps MessageExtraEntity objects to rows of MESSAGE_EXTRA_ENTITY for greenDAO's AbstractDao. It
 * uses one column order shared by the Properties ordinals, the table definition, the bind indexes
 * (ordinal plus one) and the cursor offsets. Unlike the message table, MESSAGE_ID here has no
 * unique constraint or index, so several rows may carry the same message id. A null id is left
 * unbound so SQLite assigns one, and updateKeyAfterInsert copies it back.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.MessageExtraEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_EXTRA_ENTITY".
 */
public class MessageExtraEntityDao extends AbstractDao<MessageExtraEntity, Long> {

    public static final String TABLENAME = "MESSAGE_EXTRA_ENTITY";

    /**
     * Properties of entity MessageExtraEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property Degree = new Property(2, int.class, "degree", false, "DEGREE");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        /**
         * The only long-typed value column in these tables. It is bound with bindLong and read
         * with getLong, so a size such as 3000000000 bytes, above Integer.MAX_VALUE, survives a
         * round trip unchanged.
         */
        public final static Property FileSize = new Property(6, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileUrl = new Property(7, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ImgUrl = new Property(8, String.class, "imgUrl", false, "IMG_URL");
    }

    public MessageExtraEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageExtraEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the table is guarded by the prefix, since this table has no index to create.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_EXTRA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 1: messageId
                "\"DEGREE\" INTEGER NOT NULL," + // 2: degree
                "\"REMARK\" TEXT," + // 3: remark
                "\"DURATION\" INTEGER NOT NULL," + // 4: duration
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL," + // 6: fileSize
                "\"FILE_URL\" TEXT," + // 7: fileUrl
                "\"IMG_URL\" TEXT);"); // 8: imgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_EXTRA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageExtraEntity entity) {
        // The statement is reused, so clearing first makes each null string skipped below become
        // SQL NULL instead of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getDegree());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        stmt.bindLong(5, entity.getDuration());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        stmt.bindLong(7, entity.getFileSize());

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(8, fileUrl);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(9, imgUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageExtraEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getDegree());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        stmt.bindLong(5, entity.getDuration());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        stmt.bindLong(7, entity.getFileSize());

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(8, fileUrl);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(9, imgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 within this entity's columns is _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageExtraEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset. With offset 0, fileSize is read from
        // column 6 as a long and imgUrl from column 8.
        MessageExtraEntity entity = new MessageExtraEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // messageId
                cursor.getInt(offset + 2), // degree
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
                cursor.getInt(offset + 4), // duration
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
                cursor.getLong(offset + 6), // fileSize
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // imgUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageExtraEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row. NULL TEXT columns become
        // null fields, never empty strings.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setDegree(cursor.getInt(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setFileUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageExtraEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id and the entity id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageExtraEntity entity) {
        // Returns null for a null entity. hasKey below needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageExtraEntity entity) {
        // True once an id is set, before insert or through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base DAO that these instances may be changed and written back in place.
        return true;
    }

}
