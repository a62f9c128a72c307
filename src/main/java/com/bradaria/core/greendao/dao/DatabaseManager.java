/*
 * Lazily builds one process-wide greenDAO DaoMaster and DaoSession over the database file
 * "LearnCenter.db" and hands them out through static getters. getDaoSession creates the master
 * through getDaoMaster when needed and then opens a session from it. getWritableDatabase calls
 * getDaoSession first so that the master exists before the raw SQLiteDatabase is unwrapped. When
 * the schema version changes, the nested open helper first migrates the listed entity tables
 * through DbMigrationHelper and then runs two MessageDbMigrator steps on the same database.
 */
package com.bradaria.core.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bradaria.app.ChatMessageEntityDao;
import com.bradaria.app.ConsultSessionEntityDao;
import com.bradaria.app.DaoMaster;
import com.bradaria.app.DaoSession;
import com.bradaria.app.DownloadCoursewareEntityDao;
import com.bradaria.app.DownloadIndexEntityDao;
import com.bradaria.app.ExamAnswerStoreEntityDao;
import com.bradaria.app.GroupEntityDao;
import com.bradaria.app.GroupMemberEntityDao;
import com.bradaria.app.MessageEntityDao;
import com.bradaria.app.MessageExtraEntityDao;
import com.bradaria.app.MessageWarnEntityDao;
import com.bradaria.app.OffLineEntityDao;
import com.bradaria.app.SessionEntityDao;
import com.bradaria.app.UserInfoEntityDao;
import com.bradaria.app.VideoPlayDataEntityDao;
import com.bradaria.app.VodDownLoadMyEntityDao;
import com.bradaria.core.utils.DensityUtils;

import org.greenrobot.greendao.database.Database;
import com.bradaria.core.greendao.dao.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理类
 *
 */
public class DatabaseManager {

    public DatabaseManager() {

    }

    /**
     * Shared by every caller in the process; once set, neither field is ever reset to null here.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DatabaseOpenHelper helper = new DbOpenHelper(context, "LearnCenter.db", null);
            // getWritableDb opens or creates the file, so any onCreate or onUpgrade work runs at
            // this point, before the master is stored.
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        //!!!在获取daoSession的时候便是初始化DB
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            // Reused on later calls, so every manager built on this class shares one session and
            // its entity cache.
            daoSession = daoMaster.newSession();
        }

        // The QueryBuilder logging flags are static and global, and they are set on every call,
        // not only the first. DownloadCoursewareManager's constructor sets them back to false, so
        // the last of the two to run decides whether SQL is logged.
        if(DensityUtils.isDebuggable(context)){
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }

        return daoSession;
    }

    public static SQLiteDatabase getWritableDatabase(Context context) {
        //!!!在获取daoSession的时候便是初始化DB
        getDaoSession(context);
        // The cast holds because the database comes from the Android-backed open helper, whose
        // wrapper holds a SQLiteDatabase.
        return (SQLiteDatabase) daoMaster.getDatabase().getRawDatabase();
    }

    /**
     * 数据库版本升级时的处理
     */
    private static class DbOpenHelper extends DaoMaster.OpenHelper{

        DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Table migration for these entity DAOs runs first, so the message migrators that
            // follow work on the upgraded tables. Each of the two migrator calls builds its own
            // DaoMaster and session over the same db.
            DbMigrationHelper.getInstance().migrate(db,VodDownLoadMyEntityDao.class,
                    DownloadIndexEntityDao.class,
                    VideoPlayDataEntityDao.class,
                    DownloadCoursewareEntityDao.class,
                    ExamAnswerStoreEntityDao.class,
                    SessionEntityDao.class,
                    ConsultSessionEntityDao.class,
                    ChatMessageEntityDao.class,
                    MessageEntityDao.class,
                    MessageExtraEntityDao.class,
                    GroupMemberEntityDao.class,
                    UserInfoEntityDao.class,
                    MessageWarnEntityDao.class,
                    OffLineEntityDao.class,
                    GroupEntityDao.class);
            MessageDbMigrator.getInstance().migrate(new DaoMaster(db).newSession(), oldVersion, newVersion);
            MessageDbMigrator.getInstance().migrateSessionTimes(new DaoMaster(db).newSession(), oldVersion, newVersion);
        }
    }
}
