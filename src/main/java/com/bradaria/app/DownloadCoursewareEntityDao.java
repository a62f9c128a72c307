/*
 * Maps CourseDownloadEntity objects to rows of the DOWNLOAD_COURSEWARE_ENTITY table for greenDAO's
 * AbstractDao, which calls back into these methods to bind inserts and updates and to turn query
 * rows into entities. Twenty columns share one order everywhere: the Property ordinals, the CREATE
 * TABLE column list, the 1-based parameter indexes in both bindValues overloads, and the cursor
 * offsets in both readEntity overloads. The nullable Long id is the primary key. When it is null
 * on insert, SQLite assigns one and updateKeyAfterInsert writes it back into the entity. Booleans
 * travel as INTEGER 0 or 1, and any absent wrapper field maps to NULL.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_COURSEWARE_ENTITY".
 */
public class DownloadCoursewareEntityDao extends AbstractDao<CourseDownloadEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, since those build their SQL
     * with their own copy of the name.
     */
    public static final String TABLENAME = "DOWNLOAD_COURSEWARE_ENTITY";

    /**
     * Properties of entity CourseDownloadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position, so the cursor offset is offset +
         * ordinal and the bind index is ordinal + 1. Only Id is flagged as key, and it maps to the
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property BundleId = new Property(4, Integer.class, "bundleId", false, "BUNDLE_ID");
        public final static Property BundleName = new Property(5, String.class, "bundleName", false, "BUNDLE_NAME");
        public final static Property Dsc = new Property(6, String.class, "dsc", false, "DSC");
        public final static Property Dir = new Property(7, String.class, "dir", false, "DIR");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property EndPos = new Property(9, Long.class, "endPos", false, "END_POS");
        public final static Property AddTime = new Property(10, Long.class, "addTime", false, "ADD_TIME");
        public final static Property Size = new Property(11, Long.class, "size", false, "SIZE");
        /**
         * Declared Boolean but stored in an INTEGER column; bindValues and readEntity do the 0/1
         * conversion.
         */
        public final static Property HasOpen = new Property(12, Boolean.class, "hasOpen", false, "HAS_OPEN");
        public final static Property CourseType = new Property(13, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property LiveProvider = new Property(14, String.class, "liveProvider", false, "LIVE_PROVIDER");
        public final static Property IsMakeUp = new Property(15, Boolean.class, "isMakeUp", false, "IS_MAKE_UP");
        public final static Property FileSize = new Property(16, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property SubjectName = new Property(17, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property SubjectId = new Property(18, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property IsShowSelect = new Property(19, Integer.class, "isShowSelect", false, "IS_SHOW_SELECT");
    }

    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public DownloadCoursewareEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to the base class.
     */
    public DownloadCoursewareEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing; with false, execSQL
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order is the schema order that bindValues and readEntity rely on, so adding
        // or moving a column means changing Properties, both bind overloads and both read
        // overloads together. AUTOINCREMENT on _id makes SQLite pick a key larger than any used
        // before whenever the inserted id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_COURSEWARE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"BUNDLE_ID\" INTEGER," + // 4: bundleId
                "\"BUNDLE_NAME\" TEXT," + // 5: bundleName
                "\"DSC\" TEXT," + // 6: dsc
                "\"DIR\" TEXT," + // 7: dir
                "\"STATUS\" INTEGER," + // 8: status
                "\"END_POS\" INTEGER," + // 9: endPos
                "\"ADD_TIME\" INTEGER," + // 10: addTime
                "\"SIZE\" INTEGER," + // 11: size
                "\"HAS_OPEN\" INTEGER," + // 12: hasOpen
                "\"COURSE_TYPE\" TEXT," + // 13: courseType
                "\"LIVE_PROVIDER\" TEXT," + // 14: liveProvider
                "\"IS_MAKE_UP\" INTEGER," + // 15: isMakeUp
                "\"FILE_SIZE\" TEXT," + // 16: fileSize
                "\"SUBJECT_NAME\" TEXT," + // 17: subjectName
                "\"SUBJECT_ID\" INTEGER," + // 18: subjectId
                "\"IS_SHOW_SELECT\" INTEGER);"); // 19: isShowSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping an absent table from failing; without it, execSQL fails when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_COURSEWARE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters from the entity in column order, parameter n taking the
     * field with Property ordinal n - 1. For example, fileSize has ordinal 16 and goes to
     * parameter 17. A null field is skipped rather than bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseDownloadEntity entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below as null does not
        // inherit a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and the AUTOINCREMENT column supplies a
            // fresh key; when set, that exact key is written.
            stmt.bindLong(1, id);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }

        Integer bundleId = entity.getBundleId();
        if (bundleId != null) {
            // Integer fields widen to long for bindLong; readEntity narrows them back with getInt.
            stmt.bindLong(5, bundleId);
        }

        String bundleName = entity.getBundleName();
        if (bundleName != null) {
            stmt.bindString(6, bundleName);
        }

        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(7, dsc);
        }

        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(8, dir);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }

        Long endPos = entity.getEndPos();
        if (endPos != null) {
            stmt.bindLong(10, endPos);
        }

        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(11, addTime);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(12, size);
        }

        Boolean hasOpen = entity.getHasOpen();
        if (hasOpen != null) {
            // True binds as 1 and false as 0; readEntity turns any nonzero stored value back into
            // true.
            stmt.bindLong(13, hasOpen ? 1L: 0L);
        }

        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(14, courseType);
        }

        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(15, liveProvider);
        }

        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(16, isMakeUp ? 1L: 0L);
        }

        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(17, fileSize);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(18, subjectName);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(19, subjectId);
        }

        Integer isShowSelect = entity.getIsShowSelect();
        if (isShowSelect != null) {
            stmt.bindLong(20, isShowSelect);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; the
     * two must stay in step index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseDownloadEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }

        Integer bundleId = entity.getBundleId();
        if (bundleId != null) {
            stmt.bindLong(5, bundleId);
        }

        String bundleName = entity.getBundleName();
        if (bundleName != null) {
            stmt.bindString(6, bundleName);
        }

        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(7, dsc);
        }

        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(8, dir);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }

        Long endPos = entity.getEndPos();
        if (endPos != null) {
            stmt.bindLong(10, endPos);
        }

        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(11, addTime);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(12, size);
        }

        Boolean hasOpen = entity.getHasOpen();
        if (hasOpen != null) {
            stmt.bindLong(13, hasOpen ? 1L: 0L);
        }

        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(14, courseType);
        }

        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(15, liveProvider);
        }

        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(16, isMakeUp ? 1L: 0L);
        }

        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(17, fileSize);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(18, subjectName);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(19, subjectId);
        }

        Integer isShowSelect = entity.getIsShowSelect();
        if (isShowSelect != null) {
            stmt.bindLong(20, isShowSelect);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns. offset lets those columns start
        // anywhere in a wider cursor, and a NULL key comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseDownloadEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twenty consecutive columns starting at offset, with arguments
        // in column order. Each NULL column passes null, so an absent value stays distinct from 0
        // or false.
        CourseDownloadEntity entity = new CourseDownloadEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bundleId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bundleName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dsc
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dir
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // endPos
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // addTime
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // size
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // hasOpen
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // courseType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // liveProvider
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isMakeUp
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fileSize
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // subjectName
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // subjectId
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // isShowSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseDownloadEntity entity, int offset) {
        // Overwrites every field of an existing entity in the same column order, so a NULL column
        // resets the field to null instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBundleId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBundleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDsc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDir(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEndPos(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAddTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSize(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // HAS_OPEN and IS_MAKE_UP are read as shorts and compared with 0: a stored 1 gives true, 0
        // gives false, and NULL gives null.
        entity.setHasOpen(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCourseType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLiveProvider(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsMakeUp(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setFileSize(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSubjectName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSubjectId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsShowSelect(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseDownloadEntity entity, long rowId) {
        // After an insert, the base class passes SQLite's new row id. Storing it in the entity
        // makes later updates and deletes target that row. For an INTEGER PRIMARY KEY column, the
        // row id and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseDownloadEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseDownloadEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. An
        // entity counts as keyed only once its id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that instances of this entity accept writes back into their fields,
        // as updateKeyAfterInsert and the three-argument readEntity perform.
        return true;
    }

}
