/*
 * migrate runs four passes over one DAO list in fixed order: backup, drop, create, restore. Each
 * pass finishes every table before the next starts. The only state between passes is each table's
 * copy, named with the _TEMP suffix in SQLite's temporary schema of the connection.
 */
package com.bradaria.core.greendao.dao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades tables to the current schema without losing their rows: each table is copied to a
 * temporary table, dropped and created again from its DAO, and the columns that both versions
 * share are copied back; a new primitive column gets 0.
 */
public class DbMigrationHelper {

    private static final String TAG = "DbMigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private static DbMigrationHelper instance;

    private DbMigrationHelper() {
    }

    public static synchronized DbMigrationHelper getInstance() {
        if (instance == null) {
            instance = new DbMigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Backup has to come before dropTable or the rows are gone, and restore after createTable
        // so the new columns exist to insert into.
        backupTables(db, daoClasses);
        // For greenDAO's generated DAOs the flag means IF EXISTS on dropTable and IF NOT EXISTS on
        // createTable; a failing call is only logged by invokeTableMethod.
        invokeTableMethod(db, "dropTable", true, daoClasses);
        invokeTableMethod(db, "createTable", false, daoClasses);
        restoreTables(db, daoClasses);
    }

    private void backupTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            // A table that does not exist yet gets no copy, so restoreTables skips it and it
            // starts empty.
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Removes a copy left from an earlier run on the same connection before making a new
            // one.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
        }
    }

    private void restoreTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, temp);
            List<String> shared = new ArrayList<>();
            List<String> targets = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // e.g. old columns _id and NAME with properties _id, NAME, SCORE (int) and TITLE
            // (String) give targets _id, NAME, SCORE and values _id, NAME, 0; TITLE stays out of
            // the insert, and old columns without a property are dropped.
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                if (oldColumns.contains(property.columnName)) {
                    shared.add(column);
                    targets.add(column);
                    values.add(column);
                } else if (property.type.isPrimitive()) {
                    targets.add(column);
                    values.add("0");
                }
            }
            // With no shared column no rows are copied back, and the copy is still dropped below.
            if (!shared.isEmpty()) {
                String columns = TextUtils.join(",", targets);
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + TextUtils.join(",", values)
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private void invokeTableMethod(Database db, String methodName, boolean flag,
                                   Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // The method must be declared on the DAO class itself and be static, since it is
                // invoked with a null receiver.
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, methodName + " failed for " + daoClass.getSimpleName(), e);
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            // Two counts come back, one from the main schema and one from the temporary one, so
            // this finds a real table as well as a _TEMP copy.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type IN ('table','view') AND name = ?"
                    + " UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?",
                    new String[]{table, table});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    return true;
                }
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String table) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still yields the column names of the copy.
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
