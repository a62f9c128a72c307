/*
 * Defines schema version 44 for a set of 23 DAO-backed tables. It creates or drops all of them
 * through each DAO's static createTable and dropTable, and registers every DAO class so its
 * DaoConfig is in daoConfigMap. newSession hands that map to a DaoSession, which builds the DAOs.
 * OpenHelper creates all tables when a database is first created, and DevOpenHelper rebuilds them
 * on a version change.
 */
package com.bradaria.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bradaria.core.greendao.dao.DatabaseOpenHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the "LearnCenter.db" schema (version 44): creates and drops the tables and opens
 * {@link DaoSession} sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to every OpenHelper. DevOpenHelper.onUpgrade receives
     * the old number and this one.
     */
    public static final int SCHEMA_VERSION = 44;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO receives the same ifNotExists flag. A new table needs a line here, in
        // dropAllTables, in the constructor's registrations and in DaoSession.
        ChatMessageEntityDao.createTable(db, ifNotExists);
        ChatMessageToUserEntityDao.createTable(db, ifNotExists);
        ConcernedAlbumsEntityDao.createTable(db, ifNotExists);
        ConsultFaqEntityDao.createTable(db, ifNotExists);
        ConsultSessionEntityDao.createTable(db, ifNotExists);
        DownloadCoursewareEntityDao.createTable(db, ifNotExists);
        DownloadIndexEntityDao.createTable(db, ifNotExists);
        ExamAnswerStoreEntityDao.createTable(db, ifNotExists);
        ExamPaperEntityDao.createTable(db, ifNotExists);
        FaqQuestionEntityDao.createTable(db, ifNotExists);
        FaqRelationEntityDao.createTable(db, ifNotExists);
        GroupBulletinEntityDao.createTable(db, ifNotExists);
        GroupEntityDao.createTable(db, ifNotExists);
        GroupMemberEntityDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        MessageExtraEntityDao.createTable(db, ifNotExists);
        MessageWarnEntityDao.createTable(db, ifNotExists);
        NotifyEntityDao.createTable(db, ifNotExists);
        OffLineEntityDao.createTable(db, ifNotExists);
        SessionEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
        VideoPlayDataEntityDao.createTable(db, ifNotExists);
        VodDownLoadMyEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Each DAO receives the same ifExists flag. With true, tables missing from an older
        // database are skipped instead of failing the statement.
        ChatMessageEntityDao.dropTable(db, ifExists);
        ChatMessageToUserEntityDao.dropTable(db, ifExists);
        ConcernedAlbumsEntityDao.dropTable(db, ifExists);
        ConsultFaqEntityDao.dropTable(db, ifExists);
        ConsultSessionEntityDao.dropTable(db, ifExists);
        DownloadCoursewareEntityDao.dropTable(db, ifExists);
        DownloadIndexEntityDao.dropTable(db, ifExists);
        ExamAnswerStoreEntityDao.dropTable(db, ifExists);
        ExamPaperEntityDao.dropTable(db, ifExists);
        FaqQuestionEntityDao.dropTable(db, ifExists);
        FaqRelationEntityDao.dropTable(db, ifExists);
        GroupBulletinEntityDao.dropTable(db, ifExists);
        GroupEntityDao.dropTable(db, ifExists);
        GroupMemberEntityDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        MessageExtraEntityDao.dropTable(db, ifExists);
        MessageWarnEntityDao.dropTable(db, ifExists);
        NotifyEntityDao.dropTable(db, ifExists);
        OffLineEntityDao.dropTable(db, ifExists);
        SessionEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
        VideoPlayDataEntityDao.dropTable(db, ifExists);
        VodDownLoadMyEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and master over a writable database. It returns a
        // session with the default Session identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so the Database-based
        // constructor can be used.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass adds a DaoConfig for that DAO to daoConfigMap. DaoSession looks up
        // every config by DAO class, so a DAO missing here leaves nothing for it to clone.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatMessageEntityDao.class);
        registerDaoClass(ChatMessageToUserEntityDao.class);
        registerDaoClass(ConcernedAlbumsEntityDao.class);
        registerDaoClass(ConsultFaqEntityDao.class);
        registerDaoClass(ConsultSessionEntityDao.class);
        registerDaoClass(DownloadCoursewareEntityDao.class);
        registerDaoClass(DownloadIndexEntityDao.class);
        registerDaoClass(ExamAnswerStoreEntityDao.class);
        registerDaoClass(ExamPaperEntityDao.class);
        registerDaoClass(FaqQuestionEntityDao.class);
        registerDaoClass(FaqRelationEntityDao.class);
        registerDaoClass(GroupBulletinEntityDao.class);
        registerDaoClass(GroupEntityDao.class);
        registerDaoClass(GroupMemberEntityDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(MessageExtraEntityDao.class);
        registerDaoClass(MessageWarnEntityDao.class);
        registerDaoClass(NotifyEntityDao.class);
        registerDaoClass(OffLineEntityDao.class);
        registerDaoClass(SessionEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
        registerDaoClass(VideoPlayDataEntityDao.class);
        registerDaoClass(VodDownLoadMyEntityDao.class);
    }

    public DaoSession newSession() {
        // Uses IdentityScopeType.Session, so within that session loads of the same key return the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope. For example, IdentityScopeType.None turns off caching,
        // so each load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Supplies SCHEMA_VERSION so subclasses only need the context and database name.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so creating a table that already exists fails instead of being
            // skipped.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with ifExists true, then recreates through onCreate, so all stored rows are
            // lost. Dropping must come first, because onCreate creates without IF NOT EXISTS.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
