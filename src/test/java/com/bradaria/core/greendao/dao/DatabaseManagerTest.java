/*
 * Checks DatabaseManager's greenDAO session against a LearnCenter.db that is reset before each
 * test. The first test checks that the session is reused, checks the file path and schema version,
 * and checks that each DAO's table has exactly its declared columns in order. The second inserts
 * one entity per DAO, with a distinct sample value in each field it can fill, and reads it back
 * through reflection. The last builds a version 43 table by hand and checks that opening the
 * session keeps its row, leaves the added column null and brings the version up to
 * DaoMaster.SCHEMA_VERSION.
 */
package com.bradaria.core.greendao.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradaria.app.DaoMaster;
import com.bradaria.app.DaoSession;
import com.bradaria.app.VideoPlayDataEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    /**
     * The Robolectric application context; getDatabasePath under it locates LearnCenter.db.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() throws Exception {
        DbTestSupport.resetDatabaseManager(context);
    }

    @Test
    public void sessionOpensLearnCenterDbWithEveryTable() {
        DaoSession session = DatabaseManager.getDaoSession(context);

        // A second call must return the same instance, so the session is cached after the first.
        assertSame(session, DatabaseManager.getDaoSession(context));
        SQLiteDatabase db = DatabaseManager.getWritableDatabase(context);
        assertEquals(context.getDatabasePath("LearnCenter.db").getPath(), db.getPath());
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // LIMIT 0 returns no rows but still reports the column names; the quotes keep the
            // table name a single identifier.
            try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + dao.getTablename() + "\" LIMIT 0", null)) {
                // List equality also compares order, so each table's columns must follow the DAO's
                // declared column order.
                assertEquals(dao.getTablename(), Arrays.asList(dao.getAllColumns()),
                        Arrays.asList(cursor.getColumnNames()));
            }
        }
    }

    /** Every DAO writes each column from its own field and reads it back into the same field. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void everyDaoStoresAndLoadsItsFields() throws Exception {
        DaoSession session = DatabaseManager.getDaoSession(context);
        for (AbstractDao dao : session.getAllDaos()) {
            // The entity class is the first type argument of the DAO's generic superclass,
            // AbstractDao<entity, key>.
            Class<?> type = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            // Relies on every entity having a no-argument constructor, which is reached through
            // reflection.
            Object entity = type.getDeclaredConstructor().newInstance();
            for (Property property : dao.getProperties()) {
                Object value = sample(type, property);
                // Fields with no sample keep their default value and are skipped again when the
                // row is read back.
                if (value != null) {
                    field(type, property.name).set(entity, value);
                }
            }
            dao.insert(entity);
            // Clearing the session drops its cached entities, so loadAll builds new objects from
            // the stored row instead of returning the inserted one.
            session.clear();

            List<?> loaded = dao.loadAll();
            // The database was reset before the test, so the single insert leaves exactly one row.
            assertEquals(dao.getTablename(), 1, loaded.size());
            for (Property property : dao.getProperties()) {
                Object expected = sample(type, property);
                if (expected != null) {
                    assertEquals(dao.getTablename() + "." + property.name, expected,
                            field(type, property.name).get(loaded.get(0)));
                }
            }
        }
    }

    /**
     * A value per column that no other column of the row has, or null for columns left alone:
     * those of other types, those whose field a converter fills and those whose field has
     * another name.
     */
    private static Object sample(Class<?> type, Property p) throws NoSuchFieldException {
        // The ordinal makes values differ across columns: ordinal 3 gives "v3", 103, 10003L, 3.5
        // or 3.25f.
        Class<?> t = p.type;
        int n = p.ordinal;
        Field f = findField(type, p.name);
        // Comparing boxed types lets an int field match an Integer property; a missing field or a
        // type mismatch yields null, so the column is left alone.
        if (f == null || boxed(f.getType()) != boxed(t)) return null;
        if (t == String.class) return "v" + n;
        if (t == Integer.class || t == int.class) return 100 + n;
        if (t == Long.class || t == long.class) return 10_000L + n;
        // Booleans alternate with the ordinal: even ordinals give true, odd ones give false.
        if (t == Boolean.class || t == boolean.class) return n % 2 == 0;
        if (t == Double.class || t == double.class) return 0.5 + n;
        if (t == Float.class || t == float.class) return 0.25f + n;
        if (t == Short.class || t == short.class) return (short) n;
        // Dates differ from column to column by n milliseconds from a fixed instant.
        if (t == Date.class) return new Date(1_700_000_000_000L + n);
        return null;
    }

    /**
     * Maps the six primitive kinds used above to their wrappers and returns any other type
     * unchanged.
     */
    private static Class<?> boxed(Class<?> t) {
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        return t;
    }

    /**
     * Unlike findField, which returns null when a field is absent, this throws, naming the class
     * and field.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = findField(type, name);
        if (f == null) {
            throw new NoSuchFieldException(type.getName() + "." + name);
        }
        return f;
    }

    private static Field findField(Class<?> type, String name) {
        // Walks up the superclasses so inherited fields are found too; setAccessible allows
        // reading and writing private fields.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    @Test
    public void upgradeKeepsStoredRows() {
        // Builds the old table straight in the file that DatabaseManager opens.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("LearnCenter.db"), null);
        // The table has no short-video id column, so after the upgrade that field must read null.
        old.execSQL("CREATE TABLE \"VIDEO_PLAY_DATA_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " \"COURSE_ID\" TEXT, \"PLAY_POSITION\" INTEGER, \"WATCH_TIME\" INTEGER)");
        ContentValues row = new ContentValues();
        row.put("COURSE_ID", "c-7");
        row.put("PLAY_POSITION", 95);
        old.insert("VIDEO_PLAY_DATA_ENTITY", null, row);
        // Marking the file as version 43 makes the session's opening run the upgrade path to
        // DaoMaster.SCHEMA_VERSION.
        old.setVersion(43);
        // Closed so that DatabaseManager opens the file itself.
        old.close();

        // Getting the session opens the database, which runs the upgrade before loadAll reads.
        VideoPlayDataEntityDao dao = DatabaseManager.getDaoSession(context).getVideoPlayDataEntityDao();

        List<VideoPlayDataEntity> rows = dao.loadAll();
        assertEquals(1, rows.size());
        assertEquals("c-7", rows.get(0).getCourseId());
        // Integer.valueOf matches the boxed Integer returned by getPlayPosition.
        assertEquals(Integer.valueOf(95), rows.get(0).getPlayPosition());
        assertNull(rows.get(0).getShortVideoId());
        assertTrue(DatabaseManager.getWritableDatabase(context).getVersion() == DaoMaster.SCHEMA_VERSION);
    }
}
