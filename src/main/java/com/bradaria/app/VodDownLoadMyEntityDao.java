/*
 * Stores DownloadTask objects as rows of one SQLite table with forty columns, by filling in the
 * hooks of greenDAO's AbstractDao. createTable and dropTable build and remove the table. The two
 * bindValues methods copy an entity's fields into the numbered parameters of a prepared statement.
 * readKey and the readEntity methods turn a cursor row back into a key or an entity.
 * updateKeyAfterInsert writes the new row id back into the entity. Four lists must stay in the
 * same order: the ordinals in Properties, the column list in createTable, the bind indexes (one
 * more than the ordinal) and the cursor offsets (equal to the ordinal).
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.DownloadTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOD_DOWN_LOAD_MY_ENTITY".
 */
public class VodDownLoadMyEntityDao extends AbstractDao<DownloadTask, Long> {

    /**
     * The same table name is written out again inside the SQL of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "VOD_DOWN_LOAD_MY_ENTITY";

    /**
     * Properties of entity DownloadTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the field name, whether the
         * column is the primary key, and the column name. Id is the only property marked as key,
         * and it maps to the "_id" column. Each ordinal equals that column's cursor offset in
         * readEntity and is one less than its bind index, so Id is offset 0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The text columns here and below are bound with bindString and read back with getString.
         * A null Java value becomes SQL NULL and comes back as null.
         */
        public final static Property DownLoadId = new Property(1, String.class, "downLoadId", false, "DOWN_LOAD_ID");
        public final static Property DownLoadUrl = new Property(2, String.class, "downLoadUrl", false, "DOWN_LOAD_URL");
        public final static Property UUID = new Property(3, String.class, "UUID", false, "UUID");
        /**
         * NStatus is a boxed Integer, so it can hold null. Compare NLength and NPercent just
         * below, which use primitive types.
         */
        public final static Property NStatus = new Property(4, Integer.class, "nStatus", false, "N_STATUS");
        /**
         * The primitive long and int types match the NOT NULL columns in createTable. This is why
         * bindValues binds these two with no null check and readEntity reads them with no isNull
         * test.
         */
        public final static Property NLength = new Property(5, long.class, "nLength", false, "N_LENGTH");
        public final static Property NPercent = new Property(6, int.class, "nPercent", false, "N_PERCENT");
        /**
         * The reserved numeric and text columns (ordinals 7 to 10) are plain nullable INTEGER and
         * TEXT columns. They are handled exactly like the other optional fields.
         */
        public final static Property NReserved1 = new Property(7, Integer.class, "nReserved1", false, "N_RESERVED1");
        public final static Property NReserved2 = new Property(8, Integer.class, "nReserved2", false, "N_RESERVED2");
        public final static Property SReserved3 = new Property(9, String.class, "sReserved3", false, "S_RESERVED3");
        public final static Property SReserved4 = new Property(10, String.class, "sReserved4", false, "S_RESERVED4");
        /**
         * SAddTime, ReadTime and CourseTime are declared as String, so they are stored as TEXT in
         * whatever form the entity holds them. This class does no date parsing.
         */
        public final static Property SAddTime = new Property(11, String.class, "sAddTime", false, "S_ADD_TIME");
        public final static Property VodSubject = new Property(12, String.class, "vodSubject", false, "VOD_SUBJECT");
        public final static Property NStopStatus = new Property(13, Integer.class, "nStopStatus", false, "N_STOP_STATUS");
        /**
         * SiteId and UserId are Long because they are bound with bindLong and read with getLong.
         * Values beyond the int range therefore survive the round trip.
         */
        public final static Property SiteId = new Property(14, Long.class, "siteId", false, "SITE_ID");
        public final static Property UserId = new Property(15, Long.class, "userId", false, "USER_ID");
        public final static Property ConnectSvr = new Property(16, String.class, "connectSvr", false, "CONNECT_SVR");
        public final static Property NickName = new Property(17, String.class, "nickName", false, "NICK_NAME");
        public final static Property CoursePackageName = new Property(18, String.class, "coursePackageName", false, "COURSE_PACKAGE_NAME");
        public final static Property LocalPath = new Property(19, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Token = new Property(20, String.class, "token", false, "TOKEN");
        public final static Property LiveProvider = new Property(21, String.class, "liveProvider", false, "LIVE_PROVIDER");
        public final static Property CourseId = new Property(22, String.class, "courseId", false, "COURSE_ID");
        /**
         * Boolean properties (IsOpen, WhetherVideoDownload, IsMakeUp) go into INTEGER columns as 1
         * or 0. Null is kept as SQL NULL, so each of them really has three states.
         */
        public final static Property IsOpen = new Property(23, Boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property TotalNumber = new Property(24, String.class, "totalNumber", false, "TOTAL_NUMBER");
        public final static Property TotalTime = new Property(25, Integer.class, "totalTime", false, "TOTAL_TIME");
        public final static Property IsCourseNum = new Property(26, String.class, "isCourseNum", false, "IS_COURSE_NUM");
        public final static Property IsTraining = new Property(27, String.class, "isTraining", false, "IS_TRAINING");
        public final static Property VideoLDownloadLink = new Property(28, String.class, "videoLDownloadLink", false, "VIDEO_L_DOWNLOAD_LINK");
        public final static Property SignalDownloadlink = new Property(29, String.class, "signalDownloadlink", false, "SIGNAL_DOWNLOADLINK");
        /**
         * WhetherVideoDownload is the second of the three Boolean columns. It uses the same 1, 0
         * or NULL encoding as IsOpen.
         */
        public final static Property WhetherVideoDownload = new Property(30, Boolean.class, "whetherVideoDownload", false, "WHETHER_VIDEO_DOWNLOAD");
        public final static Property SignalFilePath = new Property(31, String.class, "signalFilePath", false, "SIGNAL_FILE_PATH");
        /**
         * VideoSizes is a Long, so a size above 2,147,483,647 is stored without overflow.
         */
        public final static Property VideoSizes = new Property(32, Long.class, "videoSizes", false, "VIDEO_SIZES");
        public final static Property IsMakeUp = new Property(33, Boolean.class, "isMakeUp", false, "IS_MAKE_UP");
        public final static Property TeacherName = new Property(34, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property ReadTime = new Property(35, String.class, "readTime", false, "READ_TIME");
        public final static Property CourseTime = new Property(36, String.class, "courseTime", false, "COURSE_TIME");
        public final static Property SubjectName = new Property(37, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property SubjectId = new Property(38, Integer.class, "subjectId", false, "SUBJECT_ID");
        /**
         * IsShowSelect is the last property, at ordinal 39. Any new column must be added after it
         * and take ordinal 40, bind index 41 and cursor offset 40 in every method below.
         */
        public final static Property IsShowSelect = new Property(39, Integer.class, "isShowSelect", false, "IS_SHOW_SELECT");
    }

    /**
     * Passes the table configuration unchanged to AbstractDao. This DAO then works without a
     * session.
     */
    public VodDownLoadMyEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also passes the DaoSession from this package to
     * AbstractDao.
     */
    public VodDownLoadMyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table. With false, SQLite reports an error if
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes
        // SQLite pick the next row id. AUTOINCREMENT also stops ids of deleted rows from being
        // handed out again. Only N_LENGTH and N_PERCENT are NOT NULL; every other column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_DOWN_LOAD_MY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DOWN_LOAD_ID\" TEXT," + // 1: downLoadId
                "\"DOWN_LOAD_URL\" TEXT," + // 2: downLoadUrl
                "\"UUID\" TEXT," + // 3: UUID
                "\"N_STATUS\" INTEGER," + // 4: nStatus
                "\"N_LENGTH\" INTEGER NOT NULL," + // 5: nLength
                "\"N_PERCENT\" INTEGER NOT NULL," + // 6: nPercent
                "\"N_RESERVED1\" INTEGER," + // 7: nReserved1
                "\"N_RESERVED2\" INTEGER," + // 8: nReserved2
                "\"S_RESERVED3\" TEXT," + // 9: sReserved3
                "\"S_RESERVED4\" TEXT," + // 10: sReserved4
                "\"S_ADD_TIME\" TEXT," + // 11: sAddTime
                "\"VOD_SUBJECT\" TEXT," + // 12: vodSubject
                "\"N_STOP_STATUS\" INTEGER," + // 13: nStopStatus
                "\"SITE_ID\" INTEGER," + // 14: siteId
                "\"USER_ID\" INTEGER," + // 15: userId
                "\"CONNECT_SVR\" TEXT," + // 16: connectSvr
                "\"NICK_NAME\" TEXT," + // 17: nickName
                "\"COURSE_PACKAGE_NAME\" TEXT," + // 18: coursePackageName
                "\"LOCAL_PATH\" TEXT," + // 19: localPath
                "\"TOKEN\" TEXT," + // 20: token
                "\"LIVE_PROVIDER\" TEXT," + // 21: liveProvider
                "\"COURSE_ID\" TEXT," + // 22: courseId
                "\"IS_OPEN\" INTEGER," + // 23: isOpen
                "\"TOTAL_NUMBER\" TEXT," + // 24: totalNumber
                "\"TOTAL_TIME\" INTEGER," + // 25: totalTime
                "\"IS_COURSE_NUM\" TEXT," + // 26: isCourseNum
                "\"IS_TRAINING\" TEXT," + // 27: isTraining
                "\"VIDEO_L_DOWNLOAD_LINK\" TEXT," + // 28: videoLDownloadLink
                "\"SIGNAL_DOWNLOADLINK\" TEXT," + // 29: signalDownloadlink
                "\"WHETHER_VIDEO_DOWNLOAD\" INTEGER," + // 30: whetherVideoDownload
                "\"SIGNAL_FILE_PATH\" TEXT," + // 31: signalFilePath
                "\"VIDEO_SIZES\" INTEGER," + // 32: videoSizes
                "\"IS_MAKE_UP\" INTEGER," + // 33: isMakeUp
                "\"TEACHER_NAME\" TEXT," + // 34: teacherName
                "\"READ_TIME\" TEXT," + // 35: readTime
                "\"COURSE_TIME\" TEXT," + // 36: courseTime
                "\"SUBJECT_NAME\" TEXT," + // 37: subjectName
                "\"SUBJECT_ID\" INTEGER," + // 38: subjectId
                "\"IS_SHOW_SELECT\" INTEGER);"); // 39: isShowSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is silently skipped
        // instead of failing. Dropping deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_DOWN_LOAD_MY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTask entity) {
        // Prepared statements are reused, and fields that are null are skipped rather than bound.
        // Clearing first resets every parameter to NULL. Without it, a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();

        // If id is null, parameter 1 stays NULL and an insert lets SQLite pick the key. For
        // example, if the next free id is 7, the row gets _id 7, and updateKeyAfterInsert then
        // stores 7 in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downLoadId = entity.getDownLoadId();
        if (downLoadId != null) {
            stmt.bindString(2, downLoadId);
        }

        String downLoadUrl = entity.getDownLoadUrl();
        if (downLoadUrl != null) {
            stmt.bindString(3, downLoadUrl);
        }

        // The local variable named UUID hides nothing used here, because this class does not
        // import java.util.UUID. It is just the String from getUUID.
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(4, UUID);
        }

        Integer nStatus = entity.getNStatus();
        if (nStatus != null) {
            // The Integer is unboxed and widened to long for bindLong. SQLite INTEGER columns hold
            // 64-bit values, so no precision is lost.
            stmt.bindLong(5, nStatus);
        }
        // NLength and NPercent are primitives, so they are always bound. A new entity whose fields
        // were never set therefore stores 0 rather than NULL and meets the NOT NULL constraints.
        stmt.bindLong(6, entity.getNLength());
        stmt.bindLong(7, entity.getNPercent());

        // The reserved integers follow the same rule as nStatus: bound only when not null,
        // otherwise left as the NULL set by clearBindings.
        Integer nReserved1 = entity.getNReserved1();
        if (nReserved1 != null) {
            stmt.bindLong(8, nReserved1);
        }

        Integer nReserved2 = entity.getNReserved2();
        if (nReserved2 != null) {
            stmt.bindLong(9, nReserved2);
        }

        String sReserved3 = entity.getSReserved3();
        if (sReserved3 != null) {
            stmt.bindString(10, sReserved3);
        }

        String sReserved4 = entity.getSReserved4();
        if (sReserved4 != null) {
            stmt.bindString(11, sReserved4);
        }

        String sAddTime = entity.getSAddTime();
        if (sAddTime != null) {
            stmt.bindString(12, sAddTime);
        }

        String vodSubject = entity.getVodSubject();
        if (vodSubject != null) {
            stmt.bindString(13, vodSubject);
        }

        // nStopStatus is a separate nullable integer from nStatus (index 5), stored at index 14.
        // The two are never merged or checked against each other here.
        Integer nStopStatus = entity.getNStopStatus();
        if (nStopStatus != null) {
            stmt.bindLong(14, nStopStatus);
        }

        // siteId and userId are Long values bound straight through bindLong at indexes 15 and 16.
        Long siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(15, siteId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(16, userId);
        }

        String connectSvr = entity.getConnectSvr();
        if (connectSvr != null) {
            stmt.bindString(17, connectSvr);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }

        String coursePackageName = entity.getCoursePackageName();
        if (coursePackageName != null) {
            stmt.bindString(19, coursePackageName);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(20, localPath);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }

        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(22, liveProvider);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(23, courseId);
        }

        Boolean isOpen = entity.getIsOpen();
        if (isOpen != null) {
            // Boolean true is stored as 1 and false as 0. readEntity turns any non-zero value back
            // into true, so a row edited outside the app to hold 2 still reads as true.
            stmt.bindLong(24, isOpen ? 1L: 0L);
        }

        String totalNumber = entity.getTotalNumber();
        if (totalNumber != null) {
            stmt.bindString(25, totalNumber);
        }

        // totalTime is an Integer bound as a number, while totalNumber just above it is a String
        // bound as text. Their SQL column types differ to match.
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(26, totalTime);
        }

        String isCourseNum = entity.getIsCourseNum();
        if (isCourseNum != null) {
            stmt.bindString(27, isCourseNum);
        }

        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(28, isTraining);
        }

        String videoLDownloadLink = entity.getVideoLDownloadLink();
        if (videoLDownloadLink != null) {
            stmt.bindString(29, videoLDownloadLink);
        }

        String signalDownloadlink = entity.getSignalDownloadlink();
        if (signalDownloadlink != null) {
            stmt.bindString(30, signalDownloadlink);
        }

        Boolean whetherVideoDownload = entity.getWhetherVideoDownload();
        if (whetherVideoDownload != null) {
            // Uses the same 1/0 encoding as isOpen. A null whetherVideoDownload leaves parameter
            // 31 as NULL.
            stmt.bindLong(31, whetherVideoDownload ? 1L: 0L);
        }

        String signalFilePath = entity.getSignalFilePath();
        if (signalFilePath != null) {
            stmt.bindString(32, signalFilePath);
        }

        // videoSizes is a Long, so values above the int range bind without truncation.
        Long videoSizes = entity.getVideoSizes();
        if (videoSizes != null) {
            stmt.bindLong(33, videoSizes);
        }

        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            // isMakeUp is the third Boolean column, stored at index 34 with the same 1/0 encoding.
            stmt.bindLong(34, isMakeUp ? 1L: 0L);
        }

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(35, teacherName);
        }

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(36, readTime);
        }

        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(37, courseTime);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(38, subjectName);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(39, subjectId);
        }

        Integer isShowSelect = entity.getIsShowSelect();
        if (isShowSelect != null) {
            // Index 40 is the last parameter, matching the fortieth column IS_SHOW_SELECT. A new
            // field needs index 41 here and in the SQLiteStatement overload.
            stmt.bindLong(40, isShowSelect);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTask entity) {
        // Repeats the DatabaseStatement overload step for step, but for Android's SQLiteStatement.
        // Any change to the order, null handling or encoding in one must be made in the other, or
        // the two paths will write different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downLoadId = entity.getDownLoadId();
        if (downLoadId != null) {
            stmt.bindString(2, downLoadId);
        }

        String downLoadUrl = entity.getDownLoadUrl();
        if (downLoadUrl != null) {
            stmt.bindString(3, downLoadUrl);
        }

        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(4, UUID);
        }

        Integer nStatus = entity.getNStatus();
        if (nStatus != null) {
            stmt.bindLong(5, nStatus);
        }
        // Same as the other overload: the two NOT NULL primitive columns are bound
        // unconditionally.
        stmt.bindLong(6, entity.getNLength());
        stmt.bindLong(7, entity.getNPercent());

        Integer nReserved1 = entity.getNReserved1();
        if (nReserved1 != null) {
            stmt.bindLong(8, nReserved1);
        }

        Integer nReserved2 = entity.getNReserved2();
        if (nReserved2 != null) {
            stmt.bindLong(9, nReserved2);
        }

        String sReserved3 = entity.getSReserved3();
        if (sReserved3 != null) {
            stmt.bindString(10, sReserved3);
        }

        String sReserved4 = entity.getSReserved4();
        if (sReserved4 != null) {
            stmt.bindString(11, sReserved4);
        }

        String sAddTime = entity.getSAddTime();
        if (sAddTime != null) {
            stmt.bindString(12, sAddTime);
        }

        String vodSubject = entity.getVodSubject();
        if (vodSubject != null) {
            stmt.bindString(13, vodSubject);
        }

        Integer nStopStatus = entity.getNStopStatus();
        if (nStopStatus != null) {
            stmt.bindLong(14, nStopStatus);
        }

        Long siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(15, siteId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(16, userId);
        }

        String connectSvr = entity.getConnectSvr();
        if (connectSvr != null) {
            stmt.bindString(17, connectSvr);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }

        String coursePackageName = entity.getCoursePackageName();
        if (coursePackageName != null) {
            stmt.bindString(19, coursePackageName);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(20, localPath);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }

        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(22, liveProvider);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(23, courseId);
        }

        Boolean isOpen = entity.getIsOpen();
        if (isOpen != null) {
            // The Boolean encoding matches the other overload: 1 for true, 0 for false, NULL when
            // null.
            stmt.bindLong(24, isOpen ? 1L: 0L);
        }

        String totalNumber = entity.getTotalNumber();
        if (totalNumber != null) {
            stmt.bindString(25, totalNumber);
        }

        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(26, totalTime);
        }

        String isCourseNum = entity.getIsCourseNum();
        if (isCourseNum != null) {
            stmt.bindString(27, isCourseNum);
        }

        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(28, isTraining);
        }

        String videoLDownloadLink = entity.getVideoLDownloadLink();
        if (videoLDownloadLink != null) {
            stmt.bindString(29, videoLDownloadLink);
        }

        String signalDownloadlink = entity.getSignalDownloadlink();
        if (signalDownloadlink != null) {
            stmt.bindString(30, signalDownloadlink);
        }

        Boolean whetherVideoDownload = entity.getWhetherVideoDownload();
        if (whetherVideoDownload != null) {
            stmt.bindLong(31, whetherVideoDownload ? 1L: 0L);
        }

        String signalFilePath = entity.getSignalFilePath();
        if (signalFilePath != null) {
            stmt.bindString(32, signalFilePath);
        }

        Long videoSizes = entity.getVideoSizes();
        if (videoSizes != null) {
            stmt.bindLong(33, videoSizes);
        }

        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(34, isMakeUp ? 1L: 0L);
        }

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(35, teacherName);
        }

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(36, readTime);
        }

        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(37, courseTime);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(38, subjectName);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(39, subjectId);
        }

        Integer isShowSelect = entity.getIsShowSelect();
        if (isShowSelect != null) {
            // Last parameter of this overload, kept equal to the DatabaseStatement version.
            stmt.bindLong(40, isShowSelect);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at offset + 0. The offset lets the caller
        // place this entity's columns after other columns in the same cursor. A NULL _id gives a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadTask readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order 0 to 39, each paired with its offset. Every
        // nullable column is checked with isNull first, so a NULL column becomes null instead of a
        // default number. Booleans are rebuilt from getShort != 0; for example, a stored 1 gives
        // true and 0 gives false.
        DownloadTask entity = new DownloadTask( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downLoadId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downLoadUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UUID
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // nStatus
                cursor.getLong(offset + 5), // nLength
                cursor.getInt(offset + 6), // nPercent
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // nReserved1
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // nReserved2
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sReserved3
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sReserved4
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sAddTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vodSubject
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // nStopStatus
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // siteId
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // userId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // connectSvr
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nickName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // coursePackageName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // localPath
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // token
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // liveProvider
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // courseId
                cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isOpen
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // totalNumber
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // totalTime
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // isCourseNum
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // isTraining
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoLDownloadLink
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // signalDownloadlink
                cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // whetherVideoDownload
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // signalFilePath
                cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // videoSizes
                cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // isMakeUp
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // teacherName
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // readTime
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // courseTime
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // subjectName
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // subjectId
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39) // isShowSelect
        );
        // Returns a new object on every call. Loading the same row twice with this method gives
        // two separate DownloadTask instances.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTask entity, int offset) {
        // Fills an existing instance from the row instead of creating one, so callers holding that
        // instance see the fresh values. Every field is assigned, so a NULL column overwrites any
        // earlier value with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownLoadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownLoadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // These two setters take the primitive values directly, matching the NOT NULL columns.
        entity.setNLength(cursor.getLong(offset + 5));
        entity.setNPercent(cursor.getInt(offset + 6));
        entity.setNReserved1(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNReserved2(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSReserved3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSReserved4(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSAddTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVodSubject(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNStopStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSiteId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setConnectSvr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCoursePackageName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocalPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setToken(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLiveProvider(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCourseId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Booleans are decoded the same way as in the constructor-based readEntity: null for NULL,
        // otherwise true for any non-zero value.
        entity.setIsOpen(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setTotalNumber(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTotalTime(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsCourseNum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsTraining(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVideoLDownloadLink(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSignalDownloadlink(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setWhetherVideoDownload(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setSignalFilePath(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVideoSizes(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIsMakeUp(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setTeacherName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setReadTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCourseTime(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSubjectName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSubjectId(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        // The last setter reads offset 39. It must stay in step with the constructor-based
        // readEntity and with bind index 40.
        entity.setIsShowSelect(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadTask entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it in the entity makes later getKey
        // and hasKey calls see the new key, and the returned Long is that same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadTask entity) {
        // Checks for a null entity, so a null argument gives a null key instead of an exception.
        // An entity with no id also gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTask entity) {
        // An entity counts as having a key only when its id is non-null. Unlike getKey, this
        // method needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing DownloadTask instances may be changed in
        // place, for example by readEntity(cursor, entity, offset) and updateKeyAfterInsert.
        return true;
    }

}
