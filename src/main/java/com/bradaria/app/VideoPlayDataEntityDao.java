/*
 * Maps VideoPlayDataEntity objects to rows of VIDEO_PLAY_DATA_ENTITY for greenDAO's AbstractDao.
 * Every field is a boxed type or String and every column is nullable, so each bind and each read
 * is guarded: a null field leaves its parameter NULL after clearBindings, and a NULL column reads
 * back as null. The key property is videoId, stored in _id, so a videoId supplied by the caller
 * becomes the SQLite rowid, while a null one gets a new number. Positions follow ordinal n,
 * parameter n + 1, cursor column offset + n.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.VideoPlayDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_PLAY_DATA_ENTITY".
 */
public class VideoPlayDataEntityDao extends AbstractDao<VideoPlayDataEntity, Long> {

    public static final String TABLENAME = "VIDEO_PLAY_DATA_ENTITY";

    /**
     * Properties of entity VideoPlayDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * videoId is the key and maps to _id, not to a VIDEO_ID column, so queries on it address
         * _id. Ordinals run 0 to 18 in createTable order.
         */
        public final static Property VideoId = new Property(0, Long.class, "videoId", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        /**
         * Typed Integer rather than int, so an unknown position is stored as NULL instead of 0.
         */
        public final static Property PlayPosition = new Property(2, Integer.class, "playPosition", false, "PLAY_POSITION");
        public final static Property Period = new Property(3, Integer.class, "period", false, "PERIOD");
        public final static Property PlayTotalTime = new Property(4, Integer.class, "playTotalTime", false, "PLAY_TOTAL_TIME");
        /**
         * The only Long besides the key; it is bound and read as a 64-bit value.
         */
        public final static Property WatchTime = new Property(5, Long.class, "watchTime", false, "WATCH_TIME");
        public final static Property TotalTime = new Property(6, Integer.class, "totalTime", false, "TOTAL_TIME");
        public final static Property CourseName = new Property(7, String.class, "courseName", false, "COURSE_NAME");
        public final static Property SubjectsName = new Property(8, String.class, "subjectsName", false, "SUBJECTS_NAME");
        public final static Property TeacherUnitId = new Property(9, String.class, "teacherUnitId", false, "TEACHER_UNIT_ID");
        public final static Property QuizzesGroupId = new Property(10, String.class, "quizzesGroupId", false, "QUIZZES_GROUP_ID");
        public final static Property LiveProvider = new Property(11, String.class, "liveProvider", false, "LIVE_PROVIDER");
        /**
         * Declared as String and stored as TEXT, unlike IsMakeUp, which is a Boolean kept in an
         * INTEGER column.
         */
        public final static Property IsTraining = new Property(12, String.class, "isTraining", false, "IS_TRAINING");
        public final static Property IsMakeUp = new Property(13, Boolean.class, "isMakeUp", false, "IS_MAKE_UP");
        public final static Property TeacherName = new Property(14, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property CreateTime = new Property(15, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CourseTime = new Property(16, String.class, "courseTime", false, "COURSE_TIME");
        public final static Property PdfUrl = new Property(17, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property ShortVideoId = new Property(18, Integer.class, "shortVideoId", false, "SHORT_VIDEO_ID");
    }

    public VideoPlayDataEntityDao(DaoConfig config) {
        super(config);
    }

    public VideoPlayDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, including its columns, so a
        // changed column list here does not reach an existing database through this call.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column carries NOT NULL, which matches the boxed field types. _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so it aliases the rowid and the ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: videoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"PLAY_POSITION\" INTEGER," + // 2: playPosition
                "\"PERIOD\" INTEGER," + // 3: period
                "\"PLAY_TOTAL_TIME\" INTEGER," + // 4: playTotalTime
                "\"WATCH_TIME\" INTEGER," + // 5: watchTime
                "\"TOTAL_TIME\" INTEGER," + // 6: totalTime
                "\"COURSE_NAME\" TEXT," + // 7: courseName
                "\"SUBJECTS_NAME\" TEXT," + // 8: subjectsName
                "\"TEACHER_UNIT_ID\" TEXT," + // 9: teacherUnitId
                "\"QUIZZES_GROUP_ID\" TEXT," + // 10: quizzesGroupId
                "\"LIVE_PROVIDER\" TEXT," + // 11: liveProvider
                "\"IS_TRAINING\" TEXT," + // 12: isTraining
                "\"IS_MAKE_UP\" INTEGER," + // 13: isMakeUp
                "\"TEACHER_NAME\" TEXT," + // 14: teacherName
                "\"CREATE_TIME\" TEXT," + // 15: createTime
                "\"COURSE_TIME\" TEXT," + // 16: courseTime
                "\"PDF_URL\" TEXT," + // 17: pdfUrl
                "\"SHORT_VIDEO_ID\" INTEGER);"); // 18: shortVideoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Fails when the table is missing unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters 1 to 19 for inserts and updates; the SQLiteStatement overload repeats each
     * step and must stay the same.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayDataEntity entity) {
        // Every field here is optional, so this reset is what makes a skipped null reach the
        // database as NULL on a reused statement.
        stmt.clearBindings();

        Long videoId = entity.getVideoId();
        // A videoId that is set is written into _id, so inserting two entities with the same
        // videoId makes the second conflict with the first on the primary key; a null videoId lets
        // SQLite pick the next id.
        if (videoId != null) {
            stmt.bindLong(1, videoId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            // The value is unboxed only after the null check, so a null Integer never reaches
            // bindLong.
            stmt.bindLong(3, playPosition);
        }

        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(4, period);
        }

        Integer playTotalTime = entity.getPlayTotalTime();
        if (playTotalTime != null) {
            stmt.bindLong(5, playTotalTime);
        }

        Long watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindLong(6, watchTime);
        }

        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(7, totalTime);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(8, courseName);
        }

        String subjectsName = entity.getSubjectsName();
        if (subjectsName != null) {
            stmt.bindString(9, subjectsName);
        }

        String teacherUnitId = entity.getTeacherUnitId();
        if (teacherUnitId != null) {
            stmt.bindString(10, teacherUnitId);
        }

        String quizzesGroupId = entity.getQuizzesGroupId();
        if (quizzesGroupId != null) {
            stmt.bindString(11, quizzesGroupId);
        }

        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(12, liveProvider);
        }

        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(13, isTraining);
        }

        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            // Stored as 1 for true and 0 for false, since SQLite has no boolean column type.
            stmt.bindLong(14, isMakeUp ? 1L: 0L);
        }

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(15, teacherName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(16, createTime);
        }

        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(17, courseTime);
        }

        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(18, pdfUrl);
        }

        Integer shortVideoId = entity.getShortVideoId();
        if (shortVideoId != null) {
            stmt.bindLong(19, shortVideoId);
        }
    }

    /**
     * Raw SQLiteStatement variant of the method above, with the same order and null guards.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayDataEntity entity) {
        // Cleared for the same reason as above.
        stmt.clearBindings();

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(1, videoId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(3, playPosition);
        }

        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(4, period);
        }

        Integer playTotalTime = entity.getPlayTotalTime();
        if (playTotalTime != null) {
            stmt.bindLong(5, playTotalTime);
        }

        Long watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindLong(6, watchTime);
        }

        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(7, totalTime);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(8, courseName);
        }

        String subjectsName = entity.getSubjectsName();
        if (subjectsName != null) {
            stmt.bindString(9, subjectsName);
        }

        String teacherUnitId = entity.getTeacherUnitId();
        if (teacherUnitId != null) {
            stmt.bindString(10, teacherUnitId);
        }

        String quizzesGroupId = entity.getQuizzesGroupId();
        if (quizzesGroupId != null) {
            stmt.bindString(11, quizzesGroupId);
        }

        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(12, liveProvider);
        }

        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(13, isTraining);
        }

        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(14, isMakeUp ? 1L: 0L);
        }

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(15, teacherName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(16, createTime);
        }

        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(17, courseTime);
        }

        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(18, pdfUrl);
        }

        Integer shortVideoId = entity.getShortVideoId();
        if (shortVideoId != null) {
            stmt.bindLong(19, shortVideoId);
        }
    }

    /**
     * Reads the key from column offset + 0, which is _id holding videoId.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a new entity from the row, reading column offset + n for ordinal n; with offset 0,
     * PLAY_POSITION is column 2 and SHORT_VIDEO_ID is column 18.
     */
    @Override
    public VideoPlayDataEntity readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull before reading, because getInt and getLong return primitives
        // and would otherwise give the boxed fields a number where the row has none. Example: a
        // NULL PERIOD gives period null, not 0.
        VideoPlayDataEntity entity = new VideoPlayDataEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // videoId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // playPosition
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // period
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // playTotalTime
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // watchTime
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // courseName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subjectsName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teacherUnitId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // quizzesGroupId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // liveProvider
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isTraining
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isMakeUp
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // teacherName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createTime
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // courseTime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pdfUrl
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // shortVideoId
        );
        return entity;
    }

    /**
     * Overwrites all 19 fields of an existing instance with the same offsets and null checks as
     * the constructor form, so a NULL column clears the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, VideoPlayDataEntity entity, int offset) {
        // videoId is set from _id like any other field, so a refresh replaces it with the stored
        // key.
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPeriod(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPlayTotalTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWatchTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTotalTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCourseName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubjectsName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeacherUnitId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuizzesGroupId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLiveProvider(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsTraining(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any non-zero value reads as true, so a row written with 1 comes back true and one
        // written with 0 comes back false; a NULL stays null.
        entity.setIsMakeUp(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setTeacherName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCourseTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPdfUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setShortVideoId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
    }

    /**
     * Stores the inserted rowid into videoId, which is the _id column. When the caller supplied a
     * videoId, rowId equals it; otherwise it is the id SQLite assigned.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideoPlayDataEntity entity, long rowId) {
        entity.setVideoId(rowId);
        return rowId;
    }

    /**
     * Returns videoId, or null for a null entity; a null result also means the entity has no key
     * yet.
     */
    @Override
    public Long getKey(VideoPlayDataEntity entity) {
        if (entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; returns true when videoId is set, whether by the caller or by an
     * earlier insert.
     */
    @Override
    public boolean hasKey(VideoPlayDataEntity entity) {
        return entity.getVideoId() != null;
    }

    /**
     * Lets the base class write the new videoId back through updateKeyAfterInsert and refresh
     * instances in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
